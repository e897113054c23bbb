/*
 * Builds the PreferenceRepository on top of the secrets database, which opens with a file name and
 * password. These come first from the app manifest metadata, and otherwise from a fixed default
 * name with the installation ID (InstallationIdProvider) as password. The class is a function type, so each call to
 * invoke repeats the whole lookup and asks RookSecretsDatabase.getInstance for a database. The
 * private runCatchingNorleVex and error-code mapping match those in the availability checker.
 */
package norlevex

import android.content.pm.PackageManager
import android.os.Bundle
import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import timber.log.Timber

class StorageConfigProvider(
    private val provider: SdkComponents,
) : () -> PreferenceRepository {
    override fun invoke(): PreferenceRepository {
        val context = provider.context
        // If the manifest has no meta-data block, the !! throws and an empty Bundle is used
        // instead. Both lookups below then return null.
        val metadata = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData!!
        } catch (e: NullPointerException) {
            Bundle()
        }
        val config = runCatchingNorleVex {
            val fileName = metadata.getString("io.prirotec.samsung.security.storage.FILE_NAME")
            val password = metadata.getString("io.prirotec.samsung.security.storage.PASSWORD")
            StorageConfig(fileName!!, password!!)
        }.getOrElse {
            val message = "Metadata (io.prirotec.samsung.security.storage.FILE_NAME, io.prirotec.samsung.security.storage.PASSWORD) from AndroidManifest not found, switching to the default configuration..."
            // A missing key shows up as the NullPointerException from !!, which is logged without
            // a stack trace. Any other failure is logged with its cause.
            if (it is NullPointerException) {
                Timber.w(message)
            } else {
                Timber.w(it, message)
            }
            // Falls back to the default storage configuration
            runCatchingNorleVex {
                // If the password cannot be obtained, the error is logged and rethrown from
                // invoke, so no repository is built.
                val password = InstallationIdProvider.getInstallationId(context).getOrThrow()
                StorageConfig("6b5y4ZuS", password)
            }.onFailure {
                Timber.e(it, "Error getting storage configuration from default")
            }.getOrThrow()
        }
        // Both branches yield a StorageConfig, so the database opens with the manifest values when
        // both are present and with the default pair otherwise.
        val database = RookSecretsDatabase.getInstance(
            context = provider.context,
            fileName = config.fileName,
            password = config.password,
        )
        return PreferenceRepository(
            authorizationDao = database.authorizationDao,
            stringPreferenceDao = database.stringPreferenceDao,
        )
    }

    private inline fun <T> runCatchingNorleVex(block: () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: UnknownHostException) {
        Result.failure(SHTimeoutException())
    } catch (e: HealthDataException) {
        Result.failure(e.toNorleVexException())
    } catch (e: Exception) {
        if (e is CancellationException) {
            throw e
        }
        Result.failure(e)
    }

    // Maps Samsung Health error codes to the SDK's exceptions
    private fun HealthDataException.toNorleVexException(): Throwable = when (errorCode) {
        3000 -> SamsungHealthNotInstalledException()
        3001 -> SamsungHealthOutdatedException()
        3002 -> SamsungHealthDisabledException()
        3003 -> SamsungHealthNotReadyException()
        else -> this
    }
}
