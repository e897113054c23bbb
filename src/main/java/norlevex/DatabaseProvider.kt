/*
 * Opens the encrypted secrets database at most once and hands back the cached instance on later
 * calls.
 */
package norlevex

import android.content.Context
import androidx.room.Room
import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import java.io.File
import java.nio.charset.StandardCharsets

class DatabaseProvider {
  fun getDatabase(appContext: Context, dbName: String, password: String): RookSecretsDatabase {
    // The lock covers the check and the creation, but only among callers sharing this provider
    // object. Once an instance exists, later dbName and password arguments are ignored.
    return synchronized(this) {
      val INSTANCE = RookSecretsDatabase.instance
      INSTANCE ?: run {
        // The SQLCipher native library must be loaded before the open helper factory uses it.
        System.loadLibrary("sqlcipher")
        // noBackupFilesDir keeps the database file out of Android automatic backup.
        val file = File(appContext.noBackupFilesDir, "$dbName.db")
        // The key passed to SQLCipher is the UTF-8 bytes of the password.
        val support = SupportOpenHelperFactory(password.toByteArray(StandardCharsets.UTF_8))
        val newInstance = Room
          .databaseBuilder(appContext,
            RookSecretsDatabase::class.java,
            file.absolutePath)
          .openHelperFactory(support)
          .build()
        RookSecretsDatabase.instance = newInstance
        newInstance
      }
    }
  }
}
