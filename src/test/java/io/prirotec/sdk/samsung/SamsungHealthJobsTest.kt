/*
 * Checks the Samsung Health side of NorleVex through the HealthDataService controls available to
 * tests: setAvailabilityError and setPermissionAnswer. The availability check turns codes 3000 to
 * 3003 into availability values instead of failures. A permission request starts
 * RequestSamsungHealthPermissionsActivity, which finishes and broadcasts the outcome. The full
 * check needs every asked permission, while the partial check needs any one of them.
 */
package io.prirotec.sdk.samsung

import android.app.Application
import android.os.Looper
import com.samsung.android.sdk.health.data.HealthDataService
import com.samsung.android.sdk.health.data.permission.AccessType
import com.samsung.android.sdk.health.data.permission.Permission
import com.samsung.android.sdk.health.data.request.DataTypes
import io.prirotec.sdk.samsung.client.permission.RequestSamsungHealthPermissionsActivity
import io.prirotec.sdk.samsung.domain.enums.SHRequestPermissionsStatus
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthAvailability
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission.Companion.ACTION_SAMSUNG_HEALTH_PERMISSIONS
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission.Companion.EXTRA_SAMSUNG_HEALTH_PERMISSIONS_GRANTED
import io.prirotec.sdk.samsung.domain.enums.SamsungHealthPermission.Companion.EXTRA_SAMSUNG_HEALTH_PERMISSIONS_PARTIALLY_GRANTED
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each test starts from a new app and NorleVex instance, so no grant or availability error carries
 * over between tests.
 */
@RunWith(RobolectricTestRunner::class)
class SamsungHealthJobsTest {
    private lateinit var app: Application
    private lateinit var sdk: NorleVex
    /**
     * Two permissions are asked for, so a grant of only one of them separates the full check from
     * the partial one.
     */
    private val asked = setOf(SamsungHealthPermission.HEART_RATE, SamsungHealthPermission.STEPS)

    @Before
    fun setUp() {
        app = TestHost.newApp() as Application
        sdk = NorleVex(app)
    }

    /** Plays the user in the permission activity the SDK started; returns the broadcast it sent. */
    private fun answerTheStartedActivity(): android.content.Intent {
        val started = shadowOf(app).nextStartedActivity
        // Fails unless the request started exactly the SDK's permission activity.
        assertEquals(RequestSamsungHealthPermissionsActivity::class.java.name, started.component!!.className)
        // The activity is built from the started intent so it sees the permissions the request put
        // there.
        val activity = Robolectric.buildActivity(RequestSamsungHealthPermissionsActivity::class.java, started).setup().get()
        // Running the main looper lets the activity's posted work finish before its state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // single fails if the activity sent no permissions broadcast or sent more than one.
        return shadowOf(app).broadcastIntents.single { it.action == ACTION_SAMSUNG_HEALTH_PERMISSIONS }
    }

    @Test
    fun checkSamsungHealthAvailabilityFollowsTheStoreState() = runBlocking {
        // With no availability error set, the store reports INSTALLED.
        assertEquals(SamsungHealthAvailability.INSTALLED, sdk.checkSamsungHealthAvailability().getOrThrow())
        val expected = mapOf(
            3000 to SamsungHealthAvailability.NOT_INSTALLED, 3001 to SamsungHealthAvailability.OUTDATED,
            3002 to SamsungHealthAvailability.DISABLED, 3003 to SamsungHealthAvailability.NOT_READY,
        )
        // Unlike a permission request, the availability check answers these codes with a value
        // instead of a failure; for example, 3002 yields DISABLED.
        for ((code, availability) in expected) {
            HealthDataService.setAvailabilityError(code)
            assertEquals(availability, sdk.checkSamsungHealthAvailability().getOrThrow())
        }
    }

    @Test
    fun checkSamsungHealthPermissionsNeedsAllAndPartiallyNeedsAny() = runBlocking {
        // Before any grant, both checks report false.
        assertFalse(sdk.checkSamsungHealthPermissions(asked).getOrThrow())
        assertFalse(sdk.checkSamsungHealthPermissionsPartially(asked).getOrThrow())

        // The answer grants read access to heart rate only, one of the two asked permissions.
        HealthDataService.setPermissionAnswer(setOf(Permission.of(DataTypes.HEART_RATE, AccessType.READ)))
        sdk.requestSamsungHealthPermissions(asked)
        answerTheStartedActivity()

        // One of two granted makes the full check false and the partial check true.
        assertFalse(sdk.checkSamsungHealthPermissions(asked).getOrThrow())
        assertTrue(sdk.checkSamsungHealthPermissionsPartially(asked).getOrThrow())

        HealthDataService.setAvailabilityError(3002)
        // With availability error 3002 set, the permission check fails with
        // SamsungHealthDisabledException instead of answering false.
        assertTrue(sdk.checkSamsungHealthPermissions(asked).exceptionOrNull() is SamsungHealthDisabledException)
    }

    @Test
    fun requestSamsungHealthPermissionsStartsTheActivityWhichGrantsBroadcastsAndFinishes() = runBlocking {
        // REQUEST_SENT means the activity was started; the outcome arrives later in the broadcast.
        assertEquals(SHRequestPermissionsStatus.REQUEST_SENT, sdk.requestSamsungHealthPermissions(asked).getOrThrow())

        val broadcast = answerTheStartedActivity()

        // No permission answer is set in this test, and the broadcast reports both the full grant
        // and the partial grant.
        assertTrue(broadcast.getBooleanExtra(EXTRA_SAMSUNG_HEALTH_PERMISSIONS_GRANTED, false))
        assertTrue(broadcast.getBooleanExtra(EXTRA_SAMSUNG_HEALTH_PERMISSIONS_PARTIALLY_GRANTED, false))
        assertTrue(sdk.checkSamsungHealthPermissions(asked).getOrThrow())
        // Once everything is granted, a second request returns ALREADY_GRANTED and starts no
        // activity, which the next assertion confirms.
        assertEquals(SHRequestPermissionsStatus.ALREADY_GRANTED, sdk.requestSamsungHealthPermissions(asked).getOrThrow())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
