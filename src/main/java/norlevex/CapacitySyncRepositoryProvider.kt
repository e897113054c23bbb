/*
 * Builds a new capacity sync repository on every call, wrapping the registry DAO of the database
 * held in the owner's registryDatabase.
 */
package norlevex

import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase

internal class CapacitySyncRepositoryProvider(
    private val owner: SdkComponents
) : () -> CapacitySyncRepositoryImpl {
    override fun invoke(): CapacitySyncRepositoryImpl {
        // Reading value initializes the lazy on first use, and the cast throws if it is not a
        // RookRegistryDatabase.
        val rookRegistryDatabase = owner.registryDatabase.value as RookRegistryDatabase
        val entityDao = rookRegistryDatabase.capacitySyncRegistryDao
        return CapacitySyncRepositoryImpl(entityDao)
    }
}
