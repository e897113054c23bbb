/*
 * Returns the start-of-day range for a date in a Result, but only for dates shortly before today.
 * Any exception becomes a failure, including the one the date check throws. Network and Samsung
 * Health errors are translated first, and only coroutine cancellation escapes.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHDateNotValidForSummariesException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.time.Duration
import java.time.LocalDate
import java.util.concurrent.CancellationException

internal object BuildSummaryIntervalUseCase {
    fun buildInterval(localDate: LocalDate): Result<TimeRange> = buildSummaryInterval(localDate)

    operator fun invoke(localDate: LocalDate): Result<TimeRange> = buildSummaryInterval(localDate)

    fun buildSummaryInterval(localDate: LocalDate): Result<TimeRange> = try {
        // Counts whole days from that date's midnight to today's midnight: yesterday gives 1 and
        // passes, while today gives 0 and a future date goes negative, so both fail.
        val days = Duration
            .between(localDate.atStartOfDay(), LocalDate.now().atStartOfDay())
            .toDays()
            .toInt()
        // Only dates between 1 and 29 days before today are accepted
        if (days in 1..29) {
            Result.success(DateRanges.startOfDayRange(localDate))
        } else {
            throw SHDateNotValidForSummariesException()
        }
    } catch (timeout: UnknownHostException) {
        Result.failure(timeout.timeoutException())
    } catch (healthEx: HealthDataException) {
        // Codes 3000 to 3003 become the SDK's own exception types, and any other code keeps the
        // original exception.
        val mapped = when (healthEx.errorCode) {
            3000 -> SamsungHealthNotInstalledException()
            3001 -> SamsungHealthOutdatedException()
            3002 -> SamsungHealthDisabledException()
            3003 -> SamsungHealthNotReadyException()
            else -> healthEx
        }
        Result.failure(mapped)
    } catch (e: Exception) {
        // Rethrown so cancellation keeps propagating instead of turning into a failed Result.
        if (e is CancellationException) throw e
        Result.failure(e)
    }
}
