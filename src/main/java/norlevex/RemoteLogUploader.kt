/*
 * Sends stored remote logs once at least 50 exist. It counts the Room table rows, reads the oldest
 * 50 and builds one event record per row with the registry's user, client and environment values.
 * It then posts them as one JSON batch and, after a successful response, deletes rows up to the
 * batch's last timestamp.
 */
package norlevex

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import io.prirotec.sdk.samsung.data.server.model.RemoteLogBatchSvModel
import java.util.concurrent.CancellationException
import timber.log.Timber

internal class RemoteLogUploader(
    private val repository: RemoteLogger
) {

    suspend fun upload() {
        Timber.i("Remote logs may be $LOG_ENTRIES_LIMIT")
        // The cast exposes database, which every Room call below runs against.
        val remoteLogDao = repository.remoteLogDao as RemoteLogDaoImpl
        val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM tb_remote_logs", 0)
        val countSignal: CancellationSignal? = createCancellationSignal()
        val count = CoroutinesRoom.execute(
            remoteLogDao.database,
            false,
            countSignal,
            CountQuery2(remoteLogDao, countQuery)
        )
        Timber.i("Remote logs count: $count")
        // With 49 rows it returns here; with 120 rows it goes on and sends 50 of them.
        if (count < LOG_ENTRIES_LIMIT) {
            Timber.i("Not enough logs to upload")
            return
        }

        val registryParams = repository.fetchParams()
        // Ascending order makes the last fetched entry the newest in the batch, and that entry
        // sets the delete bound below.
        val logsQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM tb_remote_logs ORDER BY timestamp_millis ASC LIMIT 50",
            0
        )
        val logsSignal: CancellationSignal? = createCancellationSignal()
        val logEntries = CoroutinesRoom.execute(
            remoteLogDao.database,
            false,
            logsSignal,
            LogEntriesQuery(remoteLogDao, logsQuery)
        )

        val eventRecords = logEntries.map { logEntry ->
            EventRecordFactory.create(
                logEntry = logEntry,
                userID = registryParams.userID,
                clientUUID = registryParams.clientUUID,
                environment = registryParams.environment
            )
        }

        val batch = RemoteLogBatchSvModel(logs = eventRecords)

        try {
            val response = repository.registryApi.uploadLogs(
                fullUrl = repository.uploadPath,
                contentType = "application/json",
                body = batch
            )
            if (response.isSuccessful) {
                Timber.i("Logs uploaded successfully")
                // An empty batch returns here without deleting anything.
                val timestampMillis = logEntries.lastOrNull()?.timestamp ?: return
                Timber.i("Deleting logs older than $timestampMillis")
                CoroutinesRoom.execute(
                    remoteLogDao.database,
                    true,
                    DeleteLogsBeforeTransaction(remoteLogDao, timestampMillis)
                )
            } else {
                Timber.w("Error uploading logs: ${response.message()}")
            }
        } catch (e: Exception) {
            // Cancellation must propagate. Other errors, like an unsuccessful response, are only
            // logged, so no rows are deleted and they are fetched again on a later call.
            if (e is CancellationException) throw e
            Timber.w("Error uploading logs: ${e.message}, retrying...")
        }
    }

    companion object {
        private const val LOG_ENTRIES_LIMIT = 50
    }
}
