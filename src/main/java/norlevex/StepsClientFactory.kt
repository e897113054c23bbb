/*
 * Each call gets the shared store holder for holder's context and wraps its store in HealthDataReader.
 */
package norlevex

internal class StepsClientFactory(
    private val holder: SdkComponents,
) : () -> HealthDataReader {
    override fun invoke(): HealthDataReader {
        val store = HealthDataStoreHolder.getInstance(holder.context)
        return HealthDataReader(store.healthDataStore)
    }
}
