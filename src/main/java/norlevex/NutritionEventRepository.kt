/*
 * The nutrition event repository, written on the model of BloodGlucoseRepository:
 * readNutritionEvents refreshes authorization, splits the range, reads each piece's nutrient
 * totals through SamsungHealthRepository.fetchNutrition and keeps the pieces with any value as
 * events. Every failure becomes a Result.failure and is logged remotely under the range's start
 * date.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal class NutritionEventRepository(
    private val storage: HealthDataReader,
    private val authorizationRepository: AuthorizationRepository,
    private val remoteLogger: RemoteLogger,
) {
    internal val samsungHealthRepository = SamsungHealthRepository(storage, authorizationRepository, remoteLogger)

    internal suspend fun readNutritionEvents(timeRange: TimeRange): Result<List<NutritionEvent>> {
        val result: Result<List<NutritionEvent>> = try {
            authorizationRepository.refreshSamsungHealth()

            val events = ArrayList<NutritionEvent>()
            for (range in timeRange.split()) {
                val data = samsungHealthRepository.fetchNutrition(range)
                // A piece is kept if any nutrient total is present.
                if (data != BloodMetricsData(null, null, null, null, null, null, null, null, null, null, null)) {
                    events.add(NutritionEvent(EventMetadata(range.start.toZonedDateTime(), false), data))
                }
            }

            if (events.isNotEmpty()) {
                Result.success(events)
            } else {
                Result.failure(SHRecordsNotFoundException())
            }
        } catch (e: UnknownHostException) {
            Result.failure(SHTimeoutException())
        } catch (e: HealthDataException) {
            val error = when (e.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> e
            }
            Result.failure(error)
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }

        result.exceptionOrNull()?.let {
            remoteLogger.logError(timeRange.start.toLocalDate(), EventType.NUTRITION_EVENT, it)
        }
        return result
    }
}
