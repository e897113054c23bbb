/*
 * Room database implementation for the registry store. It builds the open helper around
 * RegistryOpenHelperDelegate, lists the tables the invalidation tracker watches, empties all
 * tables on request and hands out one lazily created DAO per accessor. The static helpers expose
 * the inherited mCallbacks and mDatabase fields to the delegate, which calls them during create,
 * open and drop. The DAO fields are volatile and filled under the instance lock, so concurrent
 * callers of one getter all receive the same instance.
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

import norlevex.CapacityRegistryDao;
import norlevex.CapacitySyncMigration1To2;
import norlevex.CapacitySyncRegistryDao;
import norlevex.DailySyncRegistryDao;
import norlevex.RegistryDao;
import norlevex.RemoteLogDao;
import norlevex.RemoteLogDaoImpl;
import norlevex.RemoteLogsMigration2To3;

public final class RookRegistryDatabase_Impl extends RookRegistryDatabase {
    /**
     * Each field caches the object of the type it holds, set once by its getter.
     */
    public volatile RegistryDao dailySyncRegistryDao;
    public volatile CapacityRegistryDao capacitySyncRegistryDao;
    public volatile RemoteLogDaoImpl remoteLogDao;

    /**
     * Returns the shared mCallbacks list, which may be null. The create and open variants below
     * return the very same list.
     */
    public static List getDropCallbacks(RookRegistryDatabase_Impl rookRegistryDatabase_Impl) {
        return rookRegistryDatabase_Impl.mCallbacks;
    }

    public static List getCreateCallbacks(RookRegistryDatabase_Impl rookRegistryDatabase_Impl) {
        return rookRegistryDatabase_Impl.mCallbacks;
    }

    /**
     * Stores the opened handle in the inherited mDatabase field. RegistryOpenHelperDelegate.onOpen
     * calls this before starting the tracker.
     */
    public static void setDatabase(RookRegistryDatabase_Impl rookRegistryDatabase_Impl, SupportSQLiteDatabase supportSQLiteDatabase) {
        rookRegistryDatabase_Impl.mDatabase = supportSQLiteDatabase;
    }

    public static void initInvalidationTracker(RookRegistryDatabase_Impl rookRegistryDatabase_Impl, SupportSQLiteDatabase supportSQLiteDatabase) {
        rookRegistryDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
    }

    public static List getOpenCallbacks(RookRegistryDatabase_Impl rookRegistryDatabase_Impl) {
        return rookRegistryDatabase_Impl.mCallbacks;
    }

    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The first hash must equal the one written into room_master_table by
        // RegistryOpenHelperDelegate.createAllTables. The second is a further hash that
        // RoomOpenHelper accepts when checking an existing file.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RegistryOpenHelperDelegate(this), "a1af8fd496255cfdd70cb82d3c9916a3", "bd554dd83fcd120455fd4b0f7c30f8fd");
        // The configured name becomes the file name, and the RoomOpenHelper becomes the SQLite
        // callback that receives create, upgrade and open events.
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build();
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    public final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean there are no shadow tables and no views. The three names must
        // list every table so that observers of any of them are notified of writes.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "tb_sync_registries", "tb_capacity_sync_registries", "tb_remote_logs");
    }

    public final void clearAllTables() {
        // The deletes and VACUUM below do blocking disk work, so calls from the main thread fail
        // here before any transaction begins.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            // All three DELETEs run in one transaction, so either every table is emptied or, on
            // failure, none is.
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `tb_sync_registries`");
            writableDatabase.execSQL("DELETE FROM `tb_capacity_sync_registries`");
            writableDatabase.execSQL("DELETE FROM `tb_remote_logs`");
            setTransactionSuccessful();
        } catch (Throwable th) {
            // On failure the transaction is still ended and the checkpoint and VACUUM attempted
            // before the original Throwable is rethrown. This mirrors the normal path below.
            endTransaction();
            // A FULL write-ahead-log checkpoint moves pending pages into the main file before
            // VACUUM compacts it.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still
            // holds an outer transaction.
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
        // Each DAO type maps to an empty list, meaning none of them needs a type converter.
        HashMap hashMap = new HashMap();
        hashMap.put(DailySyncRegistryDao.class, Collections.emptyList());
        hashMap.put(CapacitySyncRegistryDao.class, Collections.emptyList());
        hashMap.put(RemoteLogDao.class, Collections.emptyList());
        return hashMap;
    }

    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        ArrayList arrayList = new ArrayList();
        // Both migration objects are created fresh on each call. The spec map parameter is ignored
        // because getRequiredAutoMigrationSpecs requires no spec.
        arrayList.add(new CapacitySyncMigration1To2());
        arrayList.add(new RemoteLogsMigration2To3());
        return arrayList;
    }

    @Override // io.prirotec.sdk.samsung.data.database.RookRegistryDatabase
    public final DailySyncRegistryDao getDailySyncRegistryDao() {
        RegistryDao registryDao;
        // The first unsynchronized read of the volatile field avoids locking once the DAO exists.
        // The second check inside the lock stops two threads from each creating their own
        // instance.
        if (this.dailySyncRegistryDao != null) {
            return this.dailySyncRegistryDao;
        }
        synchronized (this) {
            if (this.dailySyncRegistryDao == null) {
                this.dailySyncRegistryDao = new RegistryDao(this);
            }
            registryDao = this.dailySyncRegistryDao;
        }
        return registryDao;
    }

    @Override // io.prirotec.sdk.samsung.data.database.RookRegistryDatabase
    public final CapacitySyncRegistryDao getCapacitySyncRegistryDao() {
        CapacityRegistryDao capacityRegistryDao;
        if (this.capacitySyncRegistryDao != null) {
            return this.capacitySyncRegistryDao;
        }
        synchronized (this) {
            // Re-checked under the lock so that only the first caller creates the
            // CapacityRegistryDao.
            if (this.capacitySyncRegistryDao == null) {
                this.capacitySyncRegistryDao = new CapacityRegistryDao(this);
            }
            capacityRegistryDao = this.capacitySyncRegistryDao;
        }
        return capacityRegistryDao;
    }

    @Override // io.prirotec.sdk.samsung.data.database.RookRegistryDatabase
    public final RemoteLogDao getRemoteLogDao() {
        RemoteLogDaoImpl remoteLogDaoImpl;
        if (this.remoteLogDao != null) {
            return this.remoteLogDao;
        }
        synchronized (this) {
            // Re-checked under the lock so that only one RemoteLogDaoImpl is ever created for this
            // database.
            if (this.remoteLogDao == null) {
                this.remoteLogDao = new RemoteLogDaoImpl(this);
            }
            remoteLogDaoImpl = this.remoteLogDao;
        }
        return remoteLogDaoImpl;
    }
}
