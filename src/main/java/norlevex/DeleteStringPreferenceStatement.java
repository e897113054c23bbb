/*
 * Shared Room statement that deletes string_preferences rows whose identifier equals the single
 * bound parameter. Running it when no row matches deletes nothing.
 */
package norlevex;

import androidx.room.SharedSQLiteStatement;

import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase_Impl;

public final class DeleteStringPreferenceStatement extends SharedSQLiteStatement {
    public DeleteStringPreferenceStatement(RookSecretsDatabase_Impl rookSecretsDatabase_Impl) {
        super(rookSecretsDatabase_Impl);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM string_preferences WHERE identifier = ?";
    }
}
