/*
 * Room database over the AuthorizationDbModel and StringPreferenceDbModel tables at schema version 1,
 * exposing AuthorizationDao and StringPreferenceDao accessors that Room implements.
 */
package io.prirotec.sdk.samsung.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import norlevex.AuthorizationDao
import norlevex.AuthorizationDbModel
import norlevex.DatabaseProvider
import norlevex.StringPreferenceDao
import norlevex.StringPreferenceDbModel

@Database(
    entities = [
        AuthorizationDbModel::class,
        StringPreferenceDbModel::class
    ],
    version = 1,
    exportSchema = true,
    autoMigrations = []
)
abstract class RookSecretsDatabase : RoomDatabase() {
    abstract val authorizationDao: AuthorizationDao
    abstract val stringPreferenceDao: StringPreferenceDao

    companion object {
        /**
         * Volatile so that a write to this shared slot is seen by every thread.
         */
        @JvmField
        @Volatile
        var instance: RookSecretsDatabase? = null

        private val provider = DatabaseProvider()

        fun getInstance(context: Context, fileName: String, password: String): RookSecretsDatabase =
            provider.getDatabase(context, fileName, password)
    }
}
