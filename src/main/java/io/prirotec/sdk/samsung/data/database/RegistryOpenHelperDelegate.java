/*
 * Describes to Room's open helper a version-3 schema of three tables: daily sync registries,
 * capacity sync registries and remote logs. createAllTables writes the tables and their unique
 * indices, and dropAllTables removes them and notifies destructive-migration callbacks. onOpen
 * attaches the database to the owning RookRegistryDatabase_Impl and starts its invalidation
 * tracker, and onValidateSchema rebuilds each expected table as TableInfo and compares it with
 * what SQLite reports. Every table, column, nullability flag and index here must stay consistent
 * across createAllTables, onValidateSchema and the table list in
 * RookRegistryDatabase_Impl.createInvalidationTracker.
 */
package io.prirotec.sdk.samsung.data.database;

import androidx.room.RoomDatabase.Callback;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class RegistryOpenHelperDelegate extends Delegate {
    public final RookRegistryDatabase_Impl database;

    public RegistryOpenHelperDelegate(final RookRegistryDatabase_Impl database) {
        // Version 3: a file stored at an older version is brought forward through the migrations
        // returned by RookRegistryDatabase_Impl.getAutoMigrations and any configured ones, and
        // validated afterwards.
        super(3);
        this.database = database;
    }

    public final void createAllTables(final SupportSQLiteDatabase _db) {
        // id is an AUTOINCREMENT key, so SQLite never reuses an id. The unique index on
        // (data_type, date) allows one row per type and date: inserting ("X", 100) twice violates
        // it, while ("X", 100) and ("X", 101) coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_sync_registries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data_type` TEXT NOT NULL, `date` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_sync_registries_data_type_date` ON `tb_sync_registries` (`data_type`, `date`)");
        // last_hash is the only nullable column in this table. The unique index allows one row per
        // (data_type, date_epoch_day), so a second row for the same type and day conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_capacity_sync_registries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data_type` TEXT NOT NULL, `date_epoch_day` INTEGER NOT NULL, `last_try_millis` INTEGER NOT NULL, `last_hash` INTEGER, `capacity` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_capacity_sync_registries_data_type_date_epoch_day` ON `tb_capacity_sync_registries` (`data_type`, `date_epoch_day`)");
        // timestamp_millis alone is the primary key, so two log rows with the same millisecond
        // value collide. info_level and info_action are required, and the remaining info_ columns
        // may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_remote_logs` (`timestamp_millis` INTEGER NOT NULL, `info_level` TEXT NOT NULL, `info_action` TEXT NOT NULL, `info_data_type` TEXT, `info_data_type_timestamp` TEXT, `info_origin` TEXT, `info_extra` TEXT, PRIMARY KEY(`timestamp_millis`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash passed in
        // RookRegistryDatabase_Impl.createOpenHelper, or Room rejects the file when it opens it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1af8fd496255cfdd70cb82d3c9916a3')");
    }

    public final void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tb_sync_registries`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_capacity_sync_registries`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_remote_logs`");
        List _callbacks;
        // The same mCallbacks list is used for drop, create and open events, and it is null when
        // no callback was registered.
        if ((_callbacks = RookRegistryDatabase_Impl.getDropCallbacks(this.database)) != null) {
            for (final Callback _callback : (List<Callback>) _callbacks) {
                _callback.onDestructiveMigration(_db);
            }
        }
    }

    public final void onCreate(final SupportSQLiteDatabase _db) {
        List _callbacks;
        if ((_callbacks = RookRegistryDatabase_Impl.getCreateCallbacks(this.database)) != null) {
            for (final Callback _callback : (List<Callback>) _callbacks) {
                _callback.onCreate(_db);
            }
        }
    }

    public final void onOpen(final SupportSQLiteDatabase _db) {
        // Attaching the handle before starting the tracker and running the open callbacks means
        // the callbacks can already query through the database object.
        RookRegistryDatabase_Impl.setDatabase(this.database, _db);
        RookRegistryDatabase_Impl.initInvalidationTracker(this.database, _db);
        List _callbacks;
        if ((_callbacks = RookRegistryDatabase_Impl.getOpenCallbacks(this.database)) != null) {
            for (final Callback _callback : (List<Callback>) _callbacks) {
                _callback.onOpen(_db);
            }
        }
    }

    public final void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes any Room FTS sync triggers before migrations. These tables are plain tables, so
        // onPostMigrate has nothing to restore.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    public final void onPostMigrate(final SupportSQLiteDatabase _db) {
    }

    public final ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, Column> _columnsTbSyncRegistries = new HashMap<>(3);
        // Primary-key position 1 marks id as the sole key column, and 0 on the others keeps them
        // out of the key.
        _columnsTbSyncRegistries.put("id", new Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSyncRegistries.put("data_type", new Column("data_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbSyncRegistries.put("date", new Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<ForeignKey> _foreignKeysTbSyncRegistries = new HashSet<>(0);
        final HashSet<Index> _indicesTbSyncRegistries = new HashSet<>(1);
        // Index arguments are name, unique flag, columns and their sort orders. The name and the
        // ascending order on both columns must match the CREATE UNIQUE INDEX statement, because
        // the index set takes part in the equality check.
        _indicesTbSyncRegistries.add(new Index("index_tb_sync_registries_data_type_date", true, Arrays.asList("data_type", "date"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTbSyncRegistries = new TableInfo("tb_sync_registries", _columnsTbSyncRegistries, _foreignKeysTbSyncRegistries, _indicesTbSyncRegistries);
        final TableInfo _existingTbSyncRegistries = TableInfo.read(_db, "tb_sync_registries");
        // Returns on the first table that differs, so a mismatch here skips the checks of the two
        // later tables.
        if (!_infoTbSyncRegistries.equals(_existingTbSyncRegistries)) {
            return new ValidationResult(false, "tb_sync_registries(io.prirotec.sdk.samsung.data.database.model.DailySyncRegistryDbModel).\n Expected:\n" + _infoTbSyncRegistries + "\n Found:\n" + _existingTbSyncRegistries);
        }
        // The initial capacity of 6 equals the column count. Every CREATE column of
        // tb_capacity_sync_registries must have an entry here.
        final HashMap<String, Column> _columnsTbCapacitySyncRegistries = new HashMap<>(6);
        _columnsTbCapacitySyncRegistries.put("id", new Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCapacitySyncRegistries.put("data_type", new Column("data_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCapacitySyncRegistries.put("date_epoch_day", new Column("date_epoch_day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCapacitySyncRegistries.put("last_try_millis", new Column("last_try_millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // last_hash has not-null set to false, matching the only column declared without NOT NULL
        // in the CREATE statement. Flipping either side alone fails validation.
        _columnsTbCapacitySyncRegistries.put("last_hash", new Column("last_hash", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbCapacitySyncRegistries.put("capacity", new Column("capacity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<ForeignKey> _foreignKeysTbCapacitySyncRegistries = new HashSet<>(0);
        final HashSet<Index> _indicesTbCapacitySyncRegistries = new HashSet<>(1);
        _indicesTbCapacitySyncRegistries.add(new Index("index_tb_capacity_sync_registries_data_type_date_epoch_day", true, Arrays.asList("data_type", "date_epoch_day"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTbCapacitySyncRegistries = new TableInfo("tb_capacity_sync_registries", _columnsTbCapacitySyncRegistries, _foreignKeysTbCapacitySyncRegistries, _indicesTbCapacitySyncRegistries);
        final TableInfo _existingTbCapacitySyncRegistries = TableInfo.read(_db, "tb_capacity_sync_registries");
        if (!_infoTbCapacitySyncRegistries.equals(_existingTbCapacitySyncRegistries)) {
            return new ValidationResult(false, "tb_capacity_sync_registries(io.prirotec.sdk.samsung.data.database.model.CapacitySyncRegistryDbModel).\n Expected:\n" + _infoTbCapacitySyncRegistries + "\n Found:\n" + _existingTbCapacitySyncRegistries);
        }
        final HashMap<String, Column> _columnsTbRemoteLogs = new HashMap<>(7);
        // timestamp_millis is key position 1. No index is expected on this table, so adding one in
        // createAllTables would also require adding it to the empty set below.
        _columnsTbRemoteLogs.put("timestamp_millis", new Column("timestamp_millis", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRemoteLogs.put("info_level", new Column("info_level", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRemoteLogs.put("info_action", new Column("info_action", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRemoteLogs.put("info_data_type", new Column("info_data_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRemoteLogs.put("info_data_type_timestamp", new Column("info_data_type_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRemoteLogs.put("info_origin", new Column("info_origin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbRemoteLogs.put("info_extra", new Column("info_extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<ForeignKey> _foreignKeysTbRemoteLogs = new HashSet<>(0);
        final HashSet<Index> _indicesTbRemoteLogs = new HashSet<>(0);
        final TableInfo _infoTbRemoteLogs = new TableInfo("tb_remote_logs", _columnsTbRemoteLogs, _foreignKeysTbRemoteLogs, _indicesTbRemoteLogs);
        final TableInfo _existingTbRemoteLogs = TableInfo.read(_db, "tb_remote_logs");
        if (!_infoTbRemoteLogs.equals(_existingTbRemoteLogs)) {
            return new ValidationResult(false, "tb_remote_logs(io.prirotec.sdk.samsung.data.database.model.RemoteLogDbModel).\n Expected:\n" + _infoTbRemoteLogs + "\n Found:\n" + _existingTbRemoteLogs);
        }
        // Reached only when all three tables matched.
        return new ValidationResult(true, null);
    }
}
