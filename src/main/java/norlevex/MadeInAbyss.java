/*
 * Immutable holder of seven int settings, with equality over all seven fields, a hash built from
 * the same fields and a toString labelled CapacitySyncConfig. Only three fields have getters; the
 * other four are read directly as public final fields.
 */
package norlevex;

public final class MadeInAbyss {
    public final int weightNoData;
    public final int weightNewData;
    public final int weightSameData;
    public final int weightDifferentData;
    public final int intervalInHours;
    public final int maxWeight;
    public final int maxWeightSleep;

    /**
     * Arguments are stored in declaration order: weightNoData, weightNewData, weightSameData,
     * weightDifferentData, intervalInHours, maxWeight, maxWeightSleep. All seven are plain ints,
     * so swapping two at a call site still compiles.
     */
    public MadeInAbyss(int i, int i2, int i3, int i4, int i5, int i6, int i7) {
        this.weightNoData = i;
        this.weightNewData = i2;
        this.weightSameData = i3;
        this.weightDifferentData = i4;
        this.intervalInHours = i5;
        this.maxWeight = i6;
        this.maxWeightSleep = i7;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MadeInAbyss)) {
            return false;
        }
        MadeInAbyss madeInAbyss = (MadeInAbyss) obj;
        if (this.weightNoData != madeInAbyss.weightNoData) {
            return false;
        }
        if (this.weightNewData != madeInAbyss.weightNewData) {
            return false;
        }
        if (this.weightSameData != madeInAbyss.weightSameData) {
            return false;
        }
        if (this.weightDifferentData != madeInAbyss.weightDifferentData) {
            return false;
        }
        if (this.intervalInHours != madeInAbyss.intervalInHours) {
            return false;
        }
        if (this.maxWeight != madeInAbyss.maxWeight) {
            return false;
        }
        if (this.maxWeightSleep != madeInAbyss.maxWeightSleep) {
            return false;
        }
        return true;
    }

    public final int getMaxWeightSleep() {
        return this.maxWeightSleep;
    }

    public final int getWeightNewData() {
        return this.weightNewData;
    }

    public final int getWeightNoData() {
        return this.weightNoData;
    }

    @Override
    public final int hashCode() {
        // Starts from weightNoData's hash times 31 and folds in each following field in
        // declaration order through RankingOfKings.combineHash with 31. It then adds
        // maxWeightSleep's hash, so reordering the fields changes the value.
        return Integer.hashCode(this.maxWeightSleep) + RankingOfKings.combineHash(this.maxWeight, RankingOfKings.combineHash(this.intervalInHours, RankingOfKings.combineHash(this.weightDifferentData, RankingOfKings.combineHash(this.weightSameData, RankingOfKings.combineHash(this.weightNewData, Integer.hashCode(this.weightNoData) * 31, 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // The text starts with the label CapacitySyncConfig and then lists every field as
        // name=value, in declaration order.
        StringBuilder m = new StringBuilder("CapacitySyncConfig(weightNoData=");
        m.append(this.weightNoData);
        m.append(", weightNewData=");
        m.append(this.weightNewData);
        m.append(", weightSameData=");
        m.append(this.weightSameData);
        m.append(", weightDifferentData=");
        m.append(this.weightDifferentData);
        m.append(", intervalInHours=");
        m.append(this.intervalInHours);
        m.append(", maxWeight=");
        m.append(this.maxWeight);
        m.append(", maxWeightSleep=");
        // The last field and the closing ')' are passed to RurouniKenshin.appendIntAndChar, and
        // its result is the returned string.
        return RurouniKenshin.appendIntAndChar(m, this.maxWeightSleep, ')');
    }
}
