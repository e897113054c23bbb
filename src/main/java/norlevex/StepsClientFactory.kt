/*
 * Each call builds a fresh store from holder's context and wraps it in HealthDataStorage.
 */
package norlevex

internal class StepsClientFactory(
    private val holder: SdkComponents,
) : () -> HealthDataStorage {
    override fun invoke(): HealthDataStorage {
        val store = HealthDataStoreHolder.builder.build(holder.context)
        return HealthDataStorage(store.healthDataStore)
    }
}
