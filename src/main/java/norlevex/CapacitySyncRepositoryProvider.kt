/*
 * Builds a new capacity sync repository on every call, wrapping the registry DAO of the database
 * held in the owner's registryDatabase.
 */
package norlevex


internal class CapacitySyncRepositoryProvider(
    private val owner: SdkComponents
) : () -> CapacitySyncRepositoryImpl {
    override fun invoke(): CapacitySyncRepositoryImpl {
        // Reading value initializes the lazy on first use.
        val rookRegistryDatabase = owner.registryDatabase.value
        val entityDao = rookRegistryDatabase.capacitySyncRegistryDao
        return CapacitySyncRepositoryImpl(entityDao)
    }
}
