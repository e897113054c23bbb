/*
 * The remote log upload task that OnScheduleStartTask and OnSyncEnqueuedTask launch: one
 * RemoteLogUploader.upload run for the given logger.
 */
package norlevex

internal class RemoteLogUploadTask(private val remoteLogger: RemoteLogger) {
    suspend operator fun invoke() = RemoteLogUploader(remoteLogger).upload()
}
