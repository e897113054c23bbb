/*
 * Room database implementation for the secrets store at schema version 1. It wires
 * SecretsOpenHelperDelegate into a SQLite open helper, watches the authorizations and
 * string_preferences tables for invalidation, clears both on request and creates each of its two
 * DAOs lazily, exactly once. The static helpers let the delegate read the shared callback list and
 * attach the opened handle during Room's create and open sequence. No migrations are supplied, so
 * only the open helper's version check governs an older file.
 */
package io.prirotec.sdk.samsung.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import norlevex.AuthorizationDao;
import norlevex.AuthorizationDaoImpl;
import norlevex.StringPreferenceDaoImpl;
import norlevex.StringPreferenceDao;

public final class RookSecretsDatabase_Impl extends RookSecretsDatabase {
    /**
     * Volatile caches for the two DAO instances, each written once under the instance lock by its
     * getter.
     */
    public volatile AuthorizationDaoImpl authorizationDao;
    public volatile StringPreferenceDaoImpl stringPreferenceDao;

    /**
     * Returns the inherited mCallbacks list, which is null when no callback was registered. All
     * three callback accessors return this same list.
     */
    public static List getDropCallbacks(RookSecretsDatabase_Impl rookSecretsDatabase_Impl) {
        return rookSecretsDatabase_Impl.mCallbacks;
    }

    public static List getCreateCallbacks(RookSecretsDatabase_Impl rookSecretsDatabase_Impl) {
        return rookSecretsDatabase_Impl.mCallbacks;
    }

    /**
     * Called by SecretsOpenHelperDelegate.onOpen so the inherited mDatabase field refers to the
     * opened handle before any open callback runs.
     */
    public static void setDatabase(RookSecretsDatabase_Impl rookSecretsDatabase_Impl, SupportSQLiteDatabase supportSQLiteDatabase) {
        rookSecretsDatabase_Impl.mDatabase = supportSQLiteDatabase;
    }

    public static void initInvalidationTracker(RookSecretsDatabase_Impl rookSecretsDatabase_Impl, SupportSQLiteDatabase supportSQLiteDatabase) {
        rookSecretsDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
    }

    public static List getOpenCallbacks(RookSecretsDatabase_Impl rookSecretsDatabase_Impl) {
        return rookSecretsDatabase_Impl.mCallbacks;
    }

    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first hash must match the value SecretsOpenHelperDelegate.createAllTables writes
        // into room_master_table, and changing the schema means updating both places.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new SecretsOpenHelperDelegate(this), "93cde5e908ffb240316e08bfd4efe163", "1ab1f92e7092e6c8bf733e54868e8c80");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views. The two names cover every table, so writes to either one
        // reach registered observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "authorizations", "string_preferences");
    }

    public final void clearAllTables() {
        // Fails immediately on the main thread, before the writable database is opened.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so a failure leaves both tables unchanged.
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `authorizations`");
            writableDatabase.execSQL("DELETE FROM `string_preferences`");
            setTransactionSuccessful();
        } catch (Throwable th) {
            // The failure path ends the transaction, checkpoints and vacuums like the normal path,
            // then rethrows the original Throwable.
            endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
            throw th;
        }
        endTransaction();
        writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
        if (!writableDatabase.inTransaction()) {
            writableDatabase.execSQL("VACUUM");
        }
    }

    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Both DAO types map to empty lists, so no type converter is required.
        HashMap hashMap = new HashMap();
        hashMap.put(AuthorizationDao.class, Collections.emptyList());
        hashMap.put(StringPreferenceDao.class, Collections.emptyList());
        return hashMap;
    }

    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // An empty list, consistent with schema version 1 having no earlier version to migrate
        // from.
        return new ArrayList();
    }

    @Override // io.prirotec.sdk.samsung.data.database.RookSecretsDatabase
    public final AuthorizationDao getAuthorizationDao() {
        AuthorizationDaoImpl dao;
        // Lock-free fast path once the DAO exists. The re-check under synchronized guarantees a
        // single AuthorizationDaoImpl.
        if (this.authorizationDao != null) {
            return this.authorizationDao;
        }
        synchronized (this) {
            if (this.authorizationDao == null) {
                this.authorizationDao = new AuthorizationDaoImpl(this);
            }
            dao = this.authorizationDao;
        }
        return dao;
    }

    @Override // io.prirotec.sdk.samsung.data.database.RookSecretsDatabase
    public final StringPreferenceDao getStringPreferenceDao() {
        StringPreferenceDaoImpl dao;
        if (this.stringPreferenceDao != null) {
            return this.stringPreferenceDao;
        }
        synchronized (this) {
            // Checked again under the lock so that concurrent first callers share one StringPreferenceDaoImpl
            // instance.
            if (this.stringPreferenceDao == null) {
                this.stringPreferenceDao = new StringPreferenceDaoImpl(this);
            }
            dao = this.stringPreferenceDao;
        }
        return dao;
    }
}
