/*
 * Holds the secrets database together with its insert and delete helpers, so query and transaction
 * callables such as SecretsEntryQuery can reach them through one object.
 */
package norlevex;

import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase_Impl;

public final class StringPreferenceDaoImpl implements StringPreferenceDao {
    public StringPreferenceDaoImpl(RookSecretsDatabase_Impl database) {
        // Every helper is built on this same database instance.
        this.database = database;
        this.insertAdapter = new StringPreferenceInsertAdapter(database);
        this.deleteStatement = new DeleteStringPreferenceStatement(database);
        new DeleteAllStringPreferencesStatement(database);
    }

    public final RookSecretsDatabase_Impl database;
    public final StringPreferenceInsertAdapter insertAdapter;
    public final DeleteStringPreferenceStatement deleteStatement;
}
