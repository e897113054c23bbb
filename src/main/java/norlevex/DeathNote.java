/*
 * Holds the Room database and the insert adapter for FullmetalAlchemistBrotherhood rows, both
 * built from the same database instance; CodeGeass queries through the __db field. The constructor
 * also builds SpyXFamily and ChainsawMan statements on that database without storing them.
 */
package norlevex;

import io.prirotec.sdk.samsung.data.database.RookSecretsDatabase_Impl;

public final class DeathNote implements JujutsuKaisen {
    public final RookSecretsDatabase_Impl __db;
    public final MyHeroAcademia __insertAdapterOfFullmetalAlchemistBrotherhood;

    public DeathNote(RookSecretsDatabase_Impl rookSecretsDatabase_Impl) {
        this.__db = rookSecretsDatabase_Impl;
        this.__insertAdapterOfFullmetalAlchemistBrotherhood = new MyHeroAcademia(rookSecretsDatabase_Impl);
        new SpyXFamily(rookSecretsDatabase_Impl);
        new ChainsawMan(rookSecretsDatabase_Impl);
    }
}
