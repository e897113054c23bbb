/*
 * Holds the Room database and the insert adapter for AuthorizationDbModel rows, both
 * built from the same database instance; AuthorizationQueryCallable queries through the database field. The constructor
 * also builds DeleteAuthorizationByTypeStatement and DeleteAllAuthorizationsStatement statements on that database without storing them.
 */
package norlevex;

import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase_Impl;

public final class AuthorizationDaoImpl implements AuthorizationDao {
    public final RookSecretsDatabase_Impl database;
    public final AuthorizationInsertAdapter authorizationAdapter;

    public AuthorizationDaoImpl(RookSecretsDatabase_Impl rookSecretsDatabase_Impl) {
        this.database = rookSecretsDatabase_Impl;
        this.authorizationAdapter = new AuthorizationInsertAdapter(rookSecretsDatabase_Impl);
        new DeleteAuthorizationByTypeStatement(rookSecretsDatabase_Impl);
        new DeleteAllAuthorizationsStatement(rookSecretsDatabase_Impl);
    }
}
