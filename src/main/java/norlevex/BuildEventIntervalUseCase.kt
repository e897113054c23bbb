/*
 * Checks that a date lies within the last 30 days and returns that day's time range, folding every
 * failure into a Result. An unknown host becomes a timeout failure, and Samsung Health error codes
 * become specific exceptions.
 */
package norlevex

import com.samsung.android.sdk.health.data.error.HealthDataException
import io.prirotec.sdk.samsung.domain.exception.SHDateNotValidForEventsException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthDisabledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotInstalledException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthNotReadyException
import io.prirotec.sdk.samsung.domain.exception.SamsungHealthOutdatedException
import java.net.UnknownHostException
import java.time.Duration
import java.time.LocalDate
import java.util.concurrent.CancellationException

object BuildEventIntervalUseCase {
    fun buildInterval(localDate: LocalDate): Result<TimeRange> = fetchDayData(localDate)

    operator fun invoke(localDate: LocalDate): Result<TimeRange> = fetchDayData(localDate)

    fun fetchDayData(localDate: LocalDate): Result<TimeRange> {
        return try {
            val today = LocalDate.now()

            // Counts whole days between the two midnights, so a date 29 days ago gives 29 and
            // tomorrow gives -1.
            val days = Duration.between(localDate.atStartOfDay(), today.atStartOfDay()).toDays().toInt()

            // Accepts only 0 to 29. The thrown exception is caught by the generic handler below
            // and returned as a failure, not thrown to the caller.
            if (days < 0 || days >= 30) throw SHDateNotValidForEventsException()

            val timeRange = DateRanges.currentDayRange(localDate)

            Result.success(value = timeRange)
        } catch (exception: UnknownHostException) {
            Result.failure(
                exception = exception.timeoutException()
            )
        } catch (exception: HealthDataException) {
            // Codes 3000 to 3003 map to not installed, outdated, disabled and not ready. Any other
            // code is returned unchanged.
            val mappedException = when (exception.errorCode) {
                3000 -> SamsungHealthNotInstalledException()
                3001 -> SamsungHealthOutdatedException()
                3002 -> SamsungHealthDisabledException()
                3003 -> SamsungHealthNotReadyException()
                else -> exception // leave as HealthDataException
            }

            Result.failure(mappedException)
        } catch (exception: Exception) {
            // Cancellation must propagate
            if (exception is CancellationException) throw exception

            Result.failure(exception)
        }
    }
}
