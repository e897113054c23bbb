/*
 * Runs the user calls of NorleVex against the test server, on a fresh app per test: enabling local
 * logs, initRook, registering, clearing and deleting a user, and sending the time zone. initRook
 * stores the configuration even though the server refuses the licence with 403, which is why the
 * later calls can still register users. Each test checks both what the SDK returns locally and
 * what the server holds afterwards.
 */
package io.prirotec.sdk.samsung

import io.prirotec.sdk.samsung.domain.exception.SHNotAuthorizedException
import io.prirotec.sdk.samsung.domain.exception.SHNotInitializedException
import io.prirotec.sdk.samsung.domain.exception.SHUserNotInitializedException
import kotlinx.coroutines.runBlocking
import norlevex.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class UserJobsTest {
    private lateinit var sdk: NorleVex
    private val server get() = TestHost.server

    @Before
    fun setUp() {
        sdk = NorleVex(TestHost.newApp())
    }

    @Test
    fun enableLocalLogsTurnsTheFlagOnAndPlantsOneTree() {
        // Removes trees left by earlier tests, so the count below reflects only enableLocalLogs,
        // which must plant just one tree though called twice.
        Timber.uprootAll()
        sdk.enableLocalLogs()
        sdk.enableLocalLogs()
        assertTrue(FeatureFlags.enabled)
        assertEquals(1, Timber.treeCount)
    }

    @Test
    fun initRookStoresTheConfigurationAndIsRefusedTheLicence() = runBlocking {
        // Before initRook there is no stored configuration, so getUserID throws rather than
        // returning null.
        assertThrows(SHNotInitializedException::class.java) { runBlocking { sdk.getUserID() } }

        val result = sdk.initRook(TestHost.configuration)

        assertTrue(result.exceptionOrNull() is SHNotAuthorizedException)
        assertEquals(403, server.requests.last { it.path == "/auth" }.status)
        // After initRook, even a refused one, getUserID no longer throws but returns null, since
        // no user is set.
        assertNull(sdk.getUserID())
    }

    @Test
    fun updateUserIdRegistersTheUserAndKeepsIt() = runBlocking {
        sdk.initRook(TestHost.configuration)

        assertTrue(sdk.updateUserID("user-update").isSuccess)
        assertTrue(sdk.updateUserID("user-update").isSuccess)

        assertEquals("Samsung Health", server.users.getValue("user-update").sourcesOfData)
        // The second registration hits an existing user and gets 409, yet updateUserID still
        // reports success.
        assertEquals(listOf(201, 409), server.requests.filter { it.path == "/v2/users" }.takeLast(2).map { it.status })
        assertEquals("user-update", sdk.getUserID())
    }

    @Test
    fun clearUserIdForgetsTheUserLocallyOnly() = runBlocking {
        sdk.initRook(TestHost.configuration)
        sdk.updateUserID("user-clear")

        assertTrue(sdk.clearUserID().isSuccess)

        // Clearing the user puts getUserID back to throwing, as before initRook, while the server
        // keeps the user.
        assertThrows(SHNotInitializedException::class.java) { runBlocking { sdk.getUserID() } }
        assertTrue("user-clear" in server.users)
    }

    @Test
    fun deleteUserFromRookRevokesTheUserOnTheServer() = runBlocking {
        sdk.initRook(TestHost.configuration)
        sdk.updateUserID("user-delete")

        assertTrue(sdk.deleteUserFromRook().isSuccess)

        assertFalse("user-delete" in server.users)
        assertNull(sdk.getUserID())
        // With the user gone, a second delete finds no user and fails.
        assertTrue(sdk.deleteUserFromRook().exceptionOrNull() is SHUserNotInitializedException)
    }

    @Test
    fun syncUserTimeZoneSendsTheDeviceZone() = runBlocking {
        sdk.initRook(TestHost.configuration)
        // The zone call needs a registered user: before updateUserID it fails.
        assertTrue(sdk.syncUserTimeZone().exceptionOrNull() is SHUserNotInitializedException)
        sdk.updateUserID("user-zone")

        assertTrue(sdk.syncUserTimeZone().isSuccess)

        val zone = server.users.getValue("user-zone").timeZone!!
        // The server stores the device's default zone id together with the client UUID from the
        // configuration.
        assertEquals(ZoneId.systemDefault().toString(), zone.timeZone)
        assertEquals(TestHost.CLIENT_UUID, zone.clientUuid)
    }
}
