/*
 * The abstract registry database behind RookRegistryDatabase_Impl: Room
 * database over the daily sync registry, capacity sync registry and remote log tables at schema
 * version 3, exposing the three DAO accessors that the _Impl implements. The companion holds the
 * process-wide instance that RookRegistryDatabaseProvider builds.
 */
package io.prirotec.sdk.samsung.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import norlevex.CapacitySyncRegistryDao
import norlevex.DailySyncRegistryDao
import norlevex.RegistryEntity
import norlevex.RemoteLogDao
import norlevex.RemoteLogEntry
import norlevex.SyncRecordEntity

@Database(
    entities = [
        RegistryEntity::class,
        SyncRecordEntity::class,
        RemoteLogEntry::class
    ],
    version = 3,
    exportSchema = false
)
abstract class RookRegistryDatabase : RoomDatabase() {
    abstract val dailySyncRegistryDao: DailySyncRegistryDao
    abstract val capacitySyncRegistryDao: CapacitySyncRegistryDao
    abstract val remoteLogDao: RemoteLogDao

    companion object {
        @Volatile
        var instance: RookRegistryDatabase? = null
    }
}
