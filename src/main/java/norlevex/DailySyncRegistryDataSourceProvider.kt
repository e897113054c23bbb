/*
 * Gives a daily-sync registry data source over dailySyncRegistryDao of the components' registryDatabase field,
 * building a new instance on every invocation.
 */
package norlevex

import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase

/**
 * Provides a [DailySyncRegistryDataSource] over [RookRegistryDatabase]'s registry DAO.
 */
internal class DailySyncRegistryDataSourceProvider(private val registryHolder: SdkComponents) : () -> DailySyncRegistryDataSource {
    override operator fun invoke(): DailySyncRegistryDataSource {
        return DailySyncRegistryDataSource(registryHolder.registryDatabase.value.dailySyncRegistryDao)
    }
}
