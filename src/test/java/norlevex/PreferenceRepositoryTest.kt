/*
 * Checks PreferenceRepository on a real RookSecretsDatabase. The configuration, the user id and
 * the per-category authorization times are written and then read back. The two clearing calls are
 * then shown to remove different amounts.
 */
package norlevex

import androidx.test.core.app.ApplicationProvider
import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase
import io.prirotec.sdk.samsung.domain.environment.SHEnvironment
import io.prirotec.sdk.samsung.domain.model.SHConfiguration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class PreferenceRepositoryTest {

    @Test
    fun savesReadsAndClearsTheConfigurationUserAndExpiries() = runBlocking {
        // The database lives in a static instance, which is cleared before and after the test so
        // no other test reuses this one's database.
        RookSecretsDatabase.instance = null
        val database = RookSecretsDatabase.getInstance(ApplicationProvider.getApplicationContext(), "secrets", "pw")
        val preferences = PreferenceRepository(database.authorizationDao, database.stringPreferenceDao)

        preferences.saveConfiguration(SHConfiguration("uuid-1", "secret-1", SHEnvironment.SANDBOX))
        preferences.saveUserId("user-1")
        preferences.saveAuthorization(DataCategory.STEPS, Instant.ofEpochMilli(1_000))
        assertEquals("uuid-1", preferences.getClientUuid())
        assertEquals("secret-1", preferences.getSecretKey())
        assertEquals(SHEnvironment.SANDBOX, preferences.getEnvironment())
        assertEquals("user-1", preferences.getUserId())
        assertEquals(Instant.ofEpochMilli(1_000), preferences.getAuthorizationTime(DataCategory.STEPS))
        // A category that was never authorized reads as Instant.EPOCH, not null.
        assertEquals(Instant.EPOCH, preferences.getAuthorizationTime(DataCategory.CALORIES))

        // clearUserId removes only the user id, and the client configuration stays.
        preferences.clearUserId()
        assertNull(preferences.getUserId())
        assertEquals("uuid-1", preferences.getClientUuid())

        preferences.clear()
        assertNull(preferences.getClientUuid())
        // clear also drops the saved authorization times, which fall back to EPOCH.
        assertEquals(Instant.EPOCH, preferences.getAuthorizationTime(DataCategory.STEPS))
        database.close()
        RookSecretsDatabase.instance = null
    }
}
