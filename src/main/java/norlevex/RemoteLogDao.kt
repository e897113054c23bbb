/*
 * The remote log DAO interface, with the member RemoteLogDaoImpl overrides.
 */
package norlevex

interface RemoteLogDao {
    suspend fun insertLogEntry(logEntry: RemoteLogEntry)
}
