/*
 * Reads body composition records from Samsung Health and turns them into per-interval summaries.
 * fetchRecords refreshes authorization, splits the range and calls summarizeBodyComposition for
 * each piece, which averages weight and height and passes them to BmiCalculator for BMI. Only valid
 * summaries are kept, and every failure, including finding nothing, is sent to the remote logger
 * before the Result is returned.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import com.samsung.android.sdk.health.data.request.DataType
import com.samsung.android.sdk.health.data.request.LocalTimeFilter
import io.prirotec.sdk.samsung.domain.exception.SHRecordsNotFoundException
import io.prirotec.sdk.samsung.domain.exception.SHTimeoutException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

internal class BodyCompositionRepository(
    private val storage: HealthDataReader,
    private val authorizationRepository: AuthorizationRepository,
    private val remoteLogger: RemoteLogger,
) {
    /**
     * Succeeds only if at least one interval yields a valid summary; other errors become failures,
     * except cancellation, which is rethrown.
     */
    suspend fun fetchRecords(range: TimeRange): Result<List<BodyMetricsEvent>> {
        val result: Result<List<BodyMetricsEvent>> = try {
            // If this throws, no query runs and the catch blocks below map the exception.
            authorizationRepository.refreshSamsungHealth()

            val records = arrayListOf<BodyMetricsEvent>()

            val querySplitList = range.split()

            querySplitList.forEach {
                val bodySummary = summarizeBodyComposition(it)

                // Each summary is stamped with the start of its own interval, not of the whole
                // range.
                val timedSummary = BodyMetricsEvent(
                    EventMetadata(it.start.toZonedDateTime(), false),
                    bodySummary,
                )

                // Invalid summaries are dropped; if all are dropped the caller gets
                // SHRecordsNotFoundException instead of an empty list.
                if (bodySummary.isValid()) {
                    records.add(timedSummary)
                }
            }

            if (records.isNotEmpty()) {
                Result.success(records)
            } else {
                Result.failure(SHRecordsNotFoundException())
            }
        } catch (exception: UnknownHostException) {
            // A missing network host is reported as a timeout.
            Result.failure(SHTimeoutException())
        } catch (exception: HealthDataException) {
            // Map Samsung Health error codes to SDK exceptions
            val error = when (exception.errorCode) {
                // Only these four codes get dedicated exceptions; any other code returns the
                // original HealthDataException.
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> exception
            }
            Result.failure(error)
        } catch (exception: Exception) {
            // Cancellation must propagate so the calling coroutine stops, instead of being wrapped
            // in a Result.
            if (exception is CancellationException) {
                throw exception
            }
            Result.failure(exception)
        }

        // onFailure logs and returns the same Result, dated by the start of the whole range.
        return result.onFailure { exception ->
            remoteLogger.logError(
                range.start.toLocalDate(),
                EventType.BODY_METRICS_EVENT,
                exception,
            )
        }
    }

    suspend fun summarizeBodyComposition(range: TimeRange): BodyCompositionData {
        val localRange = LocalTimeFilter.toLocalTimeFilter(range)
        val bodyCompositionList = storage.readBodyComposition(localRange)

        // Records with no weight give null and are skipped, so weights 70, missing and 72 average
        // to 71.0, and no weights give 0.0.
        val weight = (
            bodyCompositionList.map { record ->
                record.getValue(DataType.BodyCompositionType.WEIGHT)?.let { weight ->
                    weight.toDouble()
                }
            } as ArrayList<Double?>
            ).averageOfNonNull()

        val height = (
            bodyCompositionList.map { record ->
                record.getValue(DataType.BodyCompositionType.HEIGHT)?.let { height ->
                    height.toDouble()
                }
            } as ArrayList<Double?>
            ).averageOfNonNull()

        val bmi = BmiCalculator.calculateBmi(
            weight,
            height,
        )

        // Only the last three positions carry measured values; the first six are always 0.0.
        return BodyCompositionData(
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            0.0.toNullableDouble(),
            weight.toNullableDouble(),
            height.toNullableDouble(),
            bmi.toNullableDouble(),
        )
    }
}
