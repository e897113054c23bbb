/*
 * Builds a log entity from createEvent(); the sink must be a RemoteLogDaoImpl, or the cast throws.
 */
package norlevex

/** Stores a newly created log entry through the holder's log sink. */
internal class ReadDataLambda(private val holder: RemoteLogger) {
    suspend operator fun invoke() {
        val log = createEvent().toLogEntity()
        (holder.logSink as RemoteLogDaoImpl).createLog(log)
    }

}
