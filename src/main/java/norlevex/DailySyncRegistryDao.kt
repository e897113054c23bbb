/*
 * The daily sync registry DAO interface. RegistryDao implements it on top of the existing Room
 * callables.
 */
package norlevex

interface DailySyncRegistryDao {
    suspend fun insert(registry: RegistryEntity)
    suspend fun findByTypeAndDate(type: String, date: Long): RegistryEntity?
    suspend fun deleteBefore(date: Long)
    suspend fun deleteAll()
}
