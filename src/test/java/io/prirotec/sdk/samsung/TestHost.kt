package io.prirotec.sdk.samsung

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.samsung.android.sdk.health.data.HealthDataService
import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase
import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase
import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import io.prirotec.sdk.samsung.stub.server.StubBackendServer
import norlevex.SdkComponents

/** The host app the tests play: one backend stand-in per JVM, and a fresh SDK state per test. */
object TestHost {
    const val CLIENT_UUID = "client-uuid-test"
    const val SECRET_KEY = "secret-key-test"
    val configuration = SHConfiguration(CLIENT_UUID, SECRET_KEY, SHEnvironment.SANDBOX)

    val server: StubBackendServer by lazy { StubBackendServer(CLIENT_UUID, SECRET_KEY).start() }

    /** Drops the SDK's process-wide singletons and the Samsung Health stand-in's state; WorkManager runs in test mode. */
    fun newApp(): Context {
        server
        val context = ApplicationProvider.getApplicationContext<Context>()
        SdkComponents.instance = null
        RookSecretsDatabase.instance = null
        RookRegistryDatabase.instance = null
        HealthDataService.reset()
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        return context
    }
}
