/*
 * Supplies a per-installation ID, stored as a random UUID in a file under the app's no-backup
 * directory and cached in memory after the first read. getInstallationId creates the file on first
 * use, reads it back, and returns the cached value on later calls. Errors are wrapped in a Result:
 * host lookup errors become timeouts and Samsung Health codes 3000 to 3003 map to specific
 * exceptions. Cancellation is rethrown.
 */
package norlevex

import android.content.Context
import com.samsung.android.sdk.health.data.error.HealthDataException
import java.io.File
import java.io.FileOutputStream
import java.io.RandomAccessFile
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.CancellationException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException

/** Provides a unique installation ID for the application. */
public object InstallationIdProvider {
    private var cachedId: String? = null

    private fun File.readFileText(): String {
        val file = RandomAccessFile(this, "r")
        // The buffer is sized to the whole file, so the stored ID is read in one call.
        val buffer = ByteArray(file.length().toInt())
        file.readFully(buffer)
        file.close()
        return String(buffer, Charsets.UTF_8)
    }

    private fun File.writeNewInstallationId() {
        FileOutputStream(this).apply {
            // toByteArray encodes as UTF-8, which matches the decoding in readFileText.
            write(UUID.randomUUID().toString().toByteArray())
            close()
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot each write a different UUID before the
     * cache is set.
     */
    @Synchronized
    public fun getInstallationId(context: Context): Result<String> {
        return try {
            if (cachedId == null) {
                val idFile = File(context.noBackupFilesDir, "SHS_INSTALLATION_ID")
                if (!idFile.exists()) {
                    idFile.writeNewInstallationId()
                }
                cachedId = idFile.readFileText()
            }
            Result.success(cachedId!!)
        } catch (th: UnknownHostException) {
            Result.failure(th.timeoutException())
        } catch (th: HealthDataException) {
            Result.failure(th.mapHealthDataException())
        } catch (th: Exception) {
            if (th is CancellationException) throw th
            Result.failure(th)
        }
    }

    private fun HealthDataException.mapHealthDataException(): Throwable =
        when (errorCode) {
            3000 ->
                SamsungHealthNotInstalledException()
            3001 ->
                SamsungHealthOutdatedException()
            3002 ->
                SamsungHealthDisabledException()
            3003 ->
                SamsungHealthNotReadyException()
            else -> this
        }
}
