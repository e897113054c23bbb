/*
 * The capacity sync registry DAO interface, with the members CapacitySyncRepositoryImpl calls.
 * CapacityRegistryDao implements it on top of the existing Room callables.
 */
package norlevex

interface CapacitySyncRegistryDao {
    suspend fun insertRecord(registry: SyncRecordEntity)
    suspend fun findCapacityByTypeAndEpochDay(type: String, epochDay: Long): SyncRecordEntity?
    suspend fun deleteCapacityByEpochDay(epochDay: Long)
    suspend fun deleteCapacitys()
}
