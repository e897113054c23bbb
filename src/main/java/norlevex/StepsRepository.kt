/*
 * Reads the summed step count for a time range from Samsung Health and wraps it as a StepsEvent in
 * a Result. fetchStepsResult refreshes Samsung Health, calls sumSteps, and turns every failure
 * into a failed Result that is also sent to the remote logger, so only coroutine cancellation
 * escapes.
 */
package norlevex

import com.samsung.android.sdk.health.data.data.AggregatedData
import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.LocalTimeFilter

import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException

import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal class StepsRepository(
    private val storage: HealthDataReader,
    private val authorizationRepository: AuthorizationRepository,
    private val remoteLogger: RemoteLogger
) {

    suspend fun fetchStepsResult(range: TimeRange): Result<StepsEvent> {
        val resultSteps: Result<StepsEvent> = try {
            authorizationRepository.refreshSamsungHealth()
            val steps = sumSteps(range)
            // The event is stamped with the range end, while errors are logged under the range
            // start date.
            val finalDateTime = range.end.toZonedDateTime()
            val stepsEvent = StepsEvent(EventMetadata(finalDateTime, false), steps)
            // A null total is reported as SHRecordsNotFoundException rather than as a successful
            // event.
            if (steps.accumulatedSteps != null)
                Result.success(stepsEvent)
            else
                Result.failure(SHRecordsNotFoundException())
        } catch (e: UnknownHostException) {
            // A failed host lookup is reported as a timeout.
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            // Samsung Health error codes mapped to the SDK's own exceptions
            val exception = when (e.errorCode) {
                // Any error code outside 3000 to 3003 keeps the original HealthDataException as
                // the failure.
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(exception)
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine stops instead of receiving a
            // failed Result.
            if (e is CancellationException) throw e
            Result.failure(e)
        }

        resultSteps.exceptionOrNull()?.let {
            remoteLogger.logError(
                range.start.toLocalDate(),
                EventType.STEPS_EVENT,
                it
            )
        }
        return resultSteps
    }

    suspend fun sumSteps(range: TimeRange): StepsData {
        val filter = LocalTimeFilter.toLocalTimeFilter(range)

        val records = storage.aggregateSteps(filter)

        // Each aggregate's value is read as a nullable Long, with null counting as 0, and is
        // narrowed to Int before summing; values 1200, null and 800 give 2000.
        val rawSum: Int = records
            .sumOf { it.value?.toInt() ?: 0 }

        return StepsData(rawSum.toNullableInt())
    }

}

internal typealias StepsEventRepository = StepsRepository
