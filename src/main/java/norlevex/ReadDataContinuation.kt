/*
 * Returns the reader's aggregated maximum heart rate, requested with a null argument.
 */
package norlevex

internal class ReadDataContinuation(
    private val reader: HealthDataReader,
) {
    suspend fun readData(): Long? {
        return reader.aggregateMaxHeartRate(null)
    }

}
