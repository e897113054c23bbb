/*
 * Supplies Room's open helper with the schema of a two-table key/value store at version 1. It
 * creates and drops the authorizations and string_preferences tables. It passes create, open and
 * destructive-migration events to the callbacks registered on the owning RookSecretsDatabase_Impl.
 * It also compares the live tables with the expected columns. The hash written into
 * room_master_table is the same string that RookSecretsDatabase_Impl.createOpenHelper hands to
 * RoomOpenHelper, so the two must change together whenever the schema changes.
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

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class SecretsOpenHelperDelegate extends Delegate {
    public final RookSecretsDatabase_Impl database;

    public SecretsOpenHelperDelegate(final RookSecretsDatabase_Impl database) {
        // Schema version 1: Room compares it with the version stored in the file to decide whether
        // to create the tables or migrate them.
        super(1);
        this.database = database;
    }

    public final void createAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `authorizations` (`authorization_type` TEXT NOT NULL, `expiration_date` INTEGER NOT NULL, PRIMARY KEY(`authorization_type`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `string_preferences` (`identifier` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`identifier`))");
        // room_master_table holds the identity hash. INSERT OR REPLACE overwrites the existing row
        // instead of adding a second one when the tables are recreated after dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93cde5e908ffb240316e08bfd4efe163')");
    }

    public final void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `authorizations`");
        _db.execSQL("DROP TABLE IF EXISTS `string_preferences`");
        List _callbacks;
        // getDropCallbacks, getCreateCallbacks and getOpenCallbacks all return the same mCallbacks
        // list, so each registered Callback receives every event. The list is null when no
        // callback was added, hence the null check.
        if ((_callbacks = RookSecretsDatabase_Impl.getDropCallbacks(this.database)) != null) {
            for (final Callback _callback : (List<Callback>) _callbacks) {
                _callback.onDestructiveMigration(_db);
            }
        }
    }

    public final void onCreate(final SupportSQLiteDatabase _db) {
        List _callbacks;
        if ((_callbacks = RookSecretsDatabase_Impl.getCreateCallbacks(this.database)) != null) {
            for (final Callback _callback : (List<Callback>) _callbacks) {
                _callback.onCreate(_db);
            }
        }
    }

    public final void onOpen(final SupportSQLiteDatabase _db) {
        // The handle is attached first so that the invalidation tracker and the open callbacks
        // below both work on a database the owner already knows about.
        RookSecretsDatabase_Impl.setDatabase(this.database, _db);
        RookSecretsDatabase_Impl.initInvalidationTracker(this.database, _db);
        List _callbacks;
        if ((_callbacks = RookSecretsDatabase_Impl.getOpenCallbacks(this.database)) != null) {
            for (final Callback _callback : (List<Callback>) _callbacks) {
                _callback.onOpen(_db);
            }
        }
    }

    public final void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers Room created before a migration runs. Neither table here is
        // full-text, and onPostMigrate is left empty because there is nothing to rebuild.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    public final void onPostMigrate(final SupportSQLiteDatabase _db) {
    }

    public final ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, Column> _columnsAuthorizations = new HashMap<>(2);
        // Column arguments are name, type, not-null, primary-key position, default value and
        // origin. Position 1 makes authorization_type the only key column, and 0 keeps
        // expiration_date out of the key, matching PRIMARY KEY(`authorization_type`) in
        // createAllTables.
        _columnsAuthorizations.put("authorization_type", new Column("authorization_type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAuthorizations.put("expiration_date", new Column("expiration_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<ForeignKey> _foreignKeysAuthorizations = new HashSet<>(0);
        final HashSet<Index> _indicesAuthorizations = new HashSet<>(0);
        final TableInfo _infoAuthorizations = new TableInfo("authorizations", _columnsAuthorizations, _foreignKeysAuthorizations, _indicesAuthorizations);
        final TableInfo _existingAuthorizations = TableInfo.read(_db, "authorizations");
        // TableInfo.read builds the same structure from the live file. Any difference in columns,
        // nullability, key position or indices returns a failed result at once, and
        // string_preferences is then never checked.
        if (!_infoAuthorizations.equals(_existingAuthorizations)) {
            return new ValidationResult(false, "authorizations(io.prirotec.sdk.samsung.data.database.model.AuthorizationDbModel).\n Expected:\n" + _infoAuthorizations + "\n Found:\n" + _existingAuthorizations);
        }
        final HashMap<String, Column> _columnsStringPreferences = new HashMap<>(2);
        // As with authorizations, identifier is key position 1 and value is a plain NOT NULL
        // column, matching the CREATE statement.
        _columnsStringPreferences.put("identifier", new Column("identifier", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStringPreferences.put("value", new Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<ForeignKey> _foreignKeysStringPreferences = new HashSet<>(0);
        final HashSet<Index> _indicesStringPreferences = new HashSet<>(0);
        final TableInfo _infoStringPreferences = new TableInfo("string_preferences", _columnsStringPreferences, _foreignKeysStringPreferences, _indicesStringPreferences);
        final TableInfo _existingStringPreferences = TableInfo.read(_db, "string_preferences");
        if (!_infoStringPreferences.equals(_existingStringPreferences)) {
            return new ValidationResult(false, "string_preferences(io.prirotec.sdk.samsung.data.database.model.StringPreferenceDbModel).\n Expected:\n" + _infoStringPreferences + "\n Found:\n" + _existingStringPreferences);
        }
        // Reached only when both tables matched their expected definitions.
        return new ValidationResult(true, null);
    }
}
