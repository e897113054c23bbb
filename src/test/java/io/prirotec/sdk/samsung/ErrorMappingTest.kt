/*
 * Checks how failures reach callers of NorleVex. Availability error codes 3000 to 3003 become the
 * library's Samsung Health exceptions when permissions are requested. Any other code is passed
 * through as the original HealthDataException, both by the request and by the availability check,
 * and no permission activity is started. A users API host that cannot be resolved makes user
 * registration fail with SHTimeoutException and leaves no user ID stored.
 */
package io.prirotec.sdk.samsung

import android.app.Application
import com.samsung.android.sdk.health.data.HealthDataService
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import kotlinx.coroutines.runBlocking
import norlevex.PolicyDefaults
import norlevex.RookApiClient
import norlevex.RookUserApi
import norlevex.RookUserManager
import norlevex.SdkComponents
import norlevex.UpdateUserIdUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Samsung Health error codes and host-lookup failures, as the library turns them into its exceptions. */
@RunWith(RobolectricTestRunner::class)
class ErrorMappingTest {
    private lateinit var app: Application
    private lateinit var sdk: NorleVex

    @Before
    fun setUp() {
        app = TestHost.newApp() as Application
        sdk = NorleVex(app)
    }

    @Test
    fun requestPermissionsMapsCodes3000To3003AndPassesOtherCodesThrough() = runBlocking {
        // One permission is enough, since each request fails at the availability check before
        // permissions matter.
        val asked = setOf(SamsungHealthPermission.STEPS)
        val expected = mapOf(
            3000 to SamsungHealthNotInstalledException::class.java, 3001 to SamsungHealthOutdatedException::class.java,
            3002 to SamsungHealthDisabledException::class.java, 3003 to SamsungHealthNotReadyException::class.java,
        )
        // Each code is set on HealthDataService before its request, and the failure must be an
        // instance of the exception type mapped to that code.
        for ((code, type) in expected) {
            HealthDataService.setAvailabilityError(code)
            assertTrue("$code", type.isInstance(sdk.requestSamsungHealthPermissions(asked).exceptionOrNull()))
        }
        // 4000 lies outside the mapped range, so the exception keeps its original type and error
        // code.
        HealthDataService.setAvailabilityError(4000)
        assertEquals(4000, (sdk.requestSamsungHealthPermissions(asked).exceptionOrNull() as HealthDataException).errorCode)
        // Not an availability answer: the availability check passes it on as a failure.
        assertEquals(4000, (sdk.checkSamsungHealthAvailability().exceptionOrNull() as HealthDataException).errorCode)
        // None of the failed requests may have started the permission activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun userRegistrationWhoseHostDoesNotResolveFailsAsTimeout() = runBlocking {
        // Initializing first stores the configuration the preference repository and the remote
        // logger rely on.
        sdk.initRook(TestHost.configuration)
        val components = SdkComponents.getInstance(app)
        // A host missing from the stand-in's hosts file: the lookup fails locally.
        val usersApi = RookApiClient("https://api.unlisted.example/", PolicyDefaults.defaultPolicy)
            .retrofit.create(RookUserApi::class.java)
        // The manager is wired as UseCaseProvider wires it, but over a client pointed at the
        // unresolvable host.
        val manager = RookUserManager(usersApi, components.preferenceRepository.value, components.remoteLogger.awaitValue())

        // The failed host lookup surfaces as SHTimeoutException through the use case's Result.
        assertTrue(UpdateUserIdUseCase(manager).updateUserId("user-offline").exceptionOrNull() is SHTimeoutException)
        // registerUser stores the ID only after the server accepts it, so a failed registration
        // leaves getUserID null.
        assertNull(sdk.getUserID())
    }
}
