/*
 * Shared Room statement that empties the authorizations table. AuthorizationDaoImpl creates it against the
 * same database that holds that table's insert adapter.
 */
package norlevex;

import androidx.room.SharedSQLiteStatement;

import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase_Impl;

public final class DeleteAllAuthorizationsStatement extends SharedSQLiteStatement {
    public DeleteAllAuthorizationsStatement(RookSecretsDatabase_Impl rookSecretsDatabase_Impl) {
        super(rookSecretsDatabase_Impl);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM authorizations";
    }
}
