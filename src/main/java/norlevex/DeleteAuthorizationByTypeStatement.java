/*
 * Supplies reusable SQL that deletes the authorizations rows matching one authorization_type.
 * Callers bind that type at position 1 after acquiring the statement.
 */
package norlevex;

import androidx.room.SharedSQLiteStatement;

import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase_Impl;

public final class DeleteAuthorizationByTypeStatement extends SharedSQLiteStatement {
    public DeleteAuthorizationByTypeStatement(RookSecretsDatabase_Impl database) {
        super(database);
    }
    @Override
    public String createQuery() {
        return "DELETE FROM authorizations WHERE authorization_type = ?";
    }
}
