/*
 * Room database over the SecretDbModel and StringPreferenceDbModel tables at schema version 1,
 * exposing SecretDao and SyncTag accessors that Room implements.
 */
package io.prirotec.sdk.samsung.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import norlevex.SecretDao
import norlevex.SecretDbModel
import norlevex.StringPreferenceDbModel
import norlevex.SyncTag

@Database(
    entities = [
        SecretDbModel::class,
        StringPreferenceDbModel::class
    ],
    version = 1,
    exportSchema = true,
    autoMigrations = []
)
abstract class RookSecretsDatabase : RoomDatabase() {
    abstract fun getSecretDao(): SecretDao
    abstract fun getMetaDao(): SyncTag

    companion object {
        /**
         * Volatile so that a write to this shared slot is seen by every thread.
         */
        @JvmField
        @Volatile
        var INSTANCE: RookSecretsDatabase? = null
    }
}
