/*
 * Room insert adapter that writes AuthorizationDbModel objects into authorizations. It
 * binds authorizationType as text and expirationDate as an integer.
 */
package norlevex;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase_Impl;

public final class AuthorizationInsertAdapter extends EntityInsertionAdapter {
    public AuthorizationInsertAdapter(RookSecretsDatabase_Impl rookSecretsDatabase_Impl) {
        super(rookSecretsDatabase_Impl);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        AuthorizationDbModel authorization = (AuthorizationDbModel) obj;
        supportSQLiteStatement.bindString(1, authorization.authorizationType);
        supportSQLiteStatement.bindLong(2, authorization.expirationDate);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique key of authorizations overwrites the
        // old row. AuthorizationDaoImpl keeps this adapter as its insert adapter for that table.
        return "INSERT OR REPLACE INTO `authorizations` (`authorization_type`,`expiration_date`) VALUES (?,?)";
    }
}
