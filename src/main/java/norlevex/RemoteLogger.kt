/*
 * The remote logger (the SDK components' remoteLogger value). It keeps the
 * remote log table's DAO (also reached as listener and logRepository), the logs API with
 * its upload path, and a cached copy of the user id, client UUID and environment label that each
 * uploaded log carries. emit and prepareError write one log row in the logger's own scope;
 * RemoteLogUploader sends the rows later, in batches.
 */
package norlevex

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.ZonedDateTime

class RemoteLogger internal constructor(
    coroutineScope: CoroutineScope,
    val apiKey: String,
    remoteLogDao: RemoteLogDao,
    internal val registryApi: RegistryApi,
    private val secretRepository: SecretRepository,
) {
    val scope: CoroutineScope = coroutineScope

    val remoteLogDao: RemoteLogDao = remoteLogDao
    val listener: RemoteLogDao get() = remoteLogDao
    val logRepository: RemoteLogDao get() = remoteLogDao

    /** Relative to the logs host's base URL. */
    val uploadPath: String = "v2/logs"

    private var params: RemoteLogPII? = null

    internal suspend fun fetchParams(): RemoteLogPII = params ?: readParams().also { params = it }

    /** Loads the values the uploaded logs carry. */
    suspend fun prepare() {
        params = readParams()
    }

    /** Reloads them, e.g. after a user id was saved. */
    suspend fun flush() {
        params = readParams()
    }

    /** Forgets them, e.g. after the user id was cleared; the next upload reads them again. */
    fun clear() {
        params = null
    }

    /** Forgets them, after all stored settings were cleared. */
    fun reset() {
        params = null
    }

    private suspend fun readParams() = RemoteLogPII(
        clientUUID = secretRepository.getClientUuid(),
        userID = secretRepository.getUserId(),
        environment = secretRepository.getEnvironment()?.let { EnvironmentNames.environmentLabel(it) },
    )

    fun emit(
        infoDataTypeTimestamp: ZonedDateTime,
        infoOrigin: EventTemplate,
        infoDataType: EventType,
        metadata: String?,
    ) {
        val event = LogEventFactory.uploadEvent(infoDataTypeTimestamp, infoOrigin, infoDataType, metadata)
        scope.launch { remoteLogDao.insertLogEntry(EventRecordFactory.create(event)) }
    }

    fun prepareError(
        infoDataTypeTimestamp: ZonedDateTime,
        infoDataType: EventType,
        infoExtra: String?,
    ) {
        val event = LogEventFactory.uploadErrorEvent(infoDataTypeTimestamp, infoDataType, infoExtra)
        scope.launch { remoteLogDao.insertLogEntry(EventRecordFactory.create(event)) }
    }

    suspend fun log(date: LocalDate, eventType: EventType, throwable: Throwable) =
        reportError(date, eventType, throwable, this)

    suspend fun logError(date: LocalDate, eventType: EventType, throwable: Throwable) =
        reportError(date, eventType, throwable, this)
}
