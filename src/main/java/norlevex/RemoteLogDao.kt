/*
 * The remote log DAO interface (also called ListenerMarker), with the member
 * RemoteLogDaoImpl overrides.
 */
package norlevex

interface RemoteLogDao {
    suspend fun insertLogEntry(logEntry: RemoteLogEntry)
}
