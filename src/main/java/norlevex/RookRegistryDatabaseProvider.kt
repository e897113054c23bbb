/*
 * Returns one database shared across the process, built with Room on the first call and cached in
 * RookRegistryDatabase.instance.
 */
package norlevex

import androidx.room.Room
import io.prirotec.sdk.samsung.data.database.RookRegistryDatabase

internal class RookRegistryDatabaseProvider(private val module: SdkComponents) {

    operator fun invoke(): RookRegistryDatabase {
        val context = module.context
        // Single shared database instance, created on first use
        return synchronized(RookRegistryDatabase) {
            RookRegistryDatabase.instance ?: Room.databaseBuilder(
                context,
                RookRegistryDatabase::class.java,
                "rook_samsung_registry",
            ).build().also { RookRegistryDatabase.instance = it }
        }
    }
}
