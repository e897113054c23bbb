/*
 * Stands in for SQLCipher's open-helper factory (net.zetetic:sqlcipher-android), whose native
 * libraries the JVM cannot load. It hands on to androidx.sqlite's framework open helper and does
 * NOT encrypt: the key is accepted and unused.
 */
package net.zetetic.database.sqlcipher

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

@Suppress("UNUSED_PARAMETER")
class SupportOpenHelperFactory(password: ByteArray) : SupportSQLiteOpenHelper.Factory {
    private val delegate = FrameworkSQLiteOpenHelperFactory()

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        delegate.create(configuration)
}
