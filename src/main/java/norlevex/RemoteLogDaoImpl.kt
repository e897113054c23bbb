/*
 * Room DAO for the remote log table. It builds its statements from the database once at
 * construction and exposes database, so RemoteLogUploader can run its own count, fetch and delete
 * callables.
 */
package norlevex

import androidx.room.CoroutinesRoom
import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase_Impl

internal class RemoteLogDaoImpl(
    @JvmField val database: RookRegistryDatabase_Impl,
) : RemoteLogDao {
    @JvmField val insertionAdapter: RemoteLogInsertAdapter

    @JvmField val deleteBeforeStatement: DeleteRemoteLogsBeforeStatement

    init {
        this.insertionAdapter = RemoteLogInsertAdapter(database)
        DeleteAllRemoteLogsStatement(database)
        this.deleteBeforeStatement = DeleteRemoteLogsBeforeStatement(database)
    }

    /**
     * The insert runs inside a Room write transaction and suspends until it completes.
     */
    override suspend fun insertLogEntry(logEntry: RemoteLogEntry) = CoroutinesRoom.execute(this.database, true, InsertRemoteLogTransaction(this, logEntry))
}
