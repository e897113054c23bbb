/*
 * The cleanup RookUserManager runs after a user is unregistered: it deletes
 * every stored remote log row (DeleteAllRemoteLogsStatement) in one write transaction.
 */
package norlevex

import androidx.room.CoroutinesRoom
import java.util.concurrent.Callable

internal class ClearLocalDataAction(private val remoteLogger: RemoteLogger) {
    suspend operator fun invoke() {
        val dao = remoteLogger.remoteLogDao as RemoteLogDaoImpl
        val statement = DeleteAllRemoteLogsStatement(dao.database)
        CoroutinesRoom.execute(dao.database, true, Callable {
            val stmt = statement.acquire()
            try {
                dao.database.beginTransaction()
                try {
                    stmt.executeUpdateDelete()
                    dao.database.setTransactionSuccessful()
                } finally {
                    dao.database.endTransaction()
                }
            } finally {
                statement.release(stmt)
            }
        })
    }
}
