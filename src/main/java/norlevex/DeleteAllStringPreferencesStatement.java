/*
 * Shared Room statement that deletes every row in string_preferences. It has no parameters, so it
 * can be acquired and executed without binding anything.
 */
package norlevex;

import androidx.room.SharedSQLiteStatement;

import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase_Impl;

public final class DeleteAllStringPreferencesStatement extends SharedSQLiteStatement {
    public DeleteAllStringPreferencesStatement(RookSecretsDatabase_Impl rookSecretsDatabase_Impl) {
        super(rookSecretsDatabase_Impl);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM string_preferences";
    }
}
