/*
 * Room insert adapter that writes StringPreferenceDbModel objects into string_preferences as
 * identifier and value pairs.
 */
package norlevex;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase_Impl;

public final class StringPreferenceInsertAdapter extends EntityInsertionAdapter {
    public StringPreferenceInsertAdapter(RookSecretsDatabase_Impl rookSecretsDatabase_Impl) {
        super(rookSecretsDatabase_Impl);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        StringPreferenceDbModel stringPreferenceDbModel = (StringPreferenceDbModel) obj;
        // Parameter positions 1 and 2 follow the column order in createQuery. Both values are
        // bound as text.
        supportSQLiteStatement.bindString(1, stringPreferenceDbModel.identifier);
        supportSQLiteStatement.bindString(2, stringPreferenceDbModel.value);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // OR REPLACE means an insert that conflicts on a unique key of the table overwrites the
        // existing row instead of failing.
        return "INSERT OR REPLACE INTO `string_preferences` (`identifier`,`value`) VALUES (?,?)";
    }
}
