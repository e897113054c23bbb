/*
 * Each of the three builders takes a date and returns a Result. On success it holds a TimeRange
 * that starts at midnight in the system zone, and on failure it holds the builder's own date
 * exception when the date lies outside its window. The expected values are computed from
 * LocalDate.now() in the same zone, so the checks do not depend on where the tests run.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.exception.SHDateNotValidForEventsException
import io.prirotec.sdk.samsung.domain.exception.SHDateNotValidForSummariesException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/** The date windows the interval builders accept, at their edges, and the ranges they give. */
class IntervalBuildersTest {
    private val today = LocalDate.now()

    private fun daysAgo(days: Long) = today.minusDays(days)
    private fun startOf(date: LocalDate) = date.atStartOfDay(ZoneId.systemDefault()).toInstant()
    /**
     * A whole day ends one second before the next midnight (00:00:00 to 23:59:59, 86_399 seconds
     * later), so the ranges are inclusive to the second.
     */
    private fun wholeDay(date: LocalDate) = TimeRange(startOf(date), startOf(date).plusSeconds(86_399))

    @Test
    fun eventsTakeTodayUpToNowBack29DaysWholeAndNothingElse() {
        // Today's event range ends at the moment of the call, so its end is bounded by instants
        // taken just before and just after the call.
        val before = Instant.now()
        val todayRange = BuildEventIntervalUseCase(today).getOrThrow()
        assertEquals(startOf(today), todayRange.start)
        assertTrue(!todayRange.end.isBefore(before) && !todayRange.end.isAfter(Instant.now()))
        assertEquals(wholeDay(daysAgo(29)), BuildEventIntervalUseCase(daysAgo(29)).getOrThrow())
        // daysAgo(-1) is tomorrow. Tomorrow and 30 days back are both refused, while 29 days back
        // is accepted.
        for (date in listOf(daysAgo(-1), daysAgo(30))) {
            assertTrue("$date", BuildEventIntervalUseCase(date).exceptionOrNull() is SHDateNotValidForEventsException)
        }
    }

    @Test
    fun summariesTakeYesterdayBack29DaysButNotToday() {
        assertEquals(wholeDay(daysAgo(1)), BuildSummaryIntervalUseCase(daysAgo(1)).getOrThrow())
        assertEquals(wholeDay(daysAgo(29)), BuildSummaryIntervalUseCase(daysAgo(29)).getOrThrow())
        // Today is refused for plain summaries, unlike events and sleep summaries, which accept
        // it.
        for (date in listOf(daysAgo(-1), today, daysAgo(30))) {
            assertTrue("$date", BuildSummaryIntervalUseCase(date).exceptionOrNull() is SHDateNotValidForSummariesException)
        }
    }

    @Test
    fun sleepSummariesTakeTodayBack29Days() {
        assertEquals(wholeDay(today), BuildSleepSummaryIntervalUseCase(today).getOrThrow())
        assertEquals(wholeDay(daysAgo(29)), BuildSleepSummaryIntervalUseCase(daysAgo(29)).getOrThrow())
        for (date in listOf(daysAgo(-1), daysAgo(30))) {
            assertTrue("$date", BuildSleepSummaryIntervalUseCase(date).exceptionOrNull() is SHDateNotValidForSummariesException)
        }
    }
}
