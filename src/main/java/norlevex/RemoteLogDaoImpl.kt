/*
 * Room DAO for the remote log table. It builds its statements from the database once at
 * construction and exposes __db, so RemoteLogUploader can run its own count, fetch and delete
 * callables.
 */
package norlevex

import androidx.room.CoroutinesRoom
import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl

internal class RemoteLogDaoImpl(
    val __db: RookRegistryDatabase_Impl,
) : ListenerMarker {
    val __insertionAdapterOfRemoteLogEntry: RemoteLogInsertAdapter

    val __preparedStmtOfDeleteLogsBefore: DeleteRemoteLogsBeforeStatement

    init {
        this.__insertionAdapterOfRemoteLogEntry = RemoteLogInsertAdapter(__db)
        DeleteAllRemoteLogsStatement(__db)
        this.__preparedStmtOfDeleteLogsBefore = DeleteRemoteLogsBeforeStatement(__db)
    }

    /**
     * The insert runs inside a Room write transaction and suspends until it completes.
     */
    override suspend fun insertLogEntry(logEntry: RemoteLogEntry) = CoroutinesRoom.execute(this.__db, true, InsertRemoteLogTransaction(this, logEntry))
}
