/*
 * Holds Samsung Health stress durations, levels and granular samples, all nullable, with a
 * hand-written toString and hashCode; equals stays generated and compares the same eight
 * properties, so equal instances still hash alike.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.TssGranularData

data class StressData(
    val stressAtRestDurationSeconds: Int?,
    val stressDurationSeconds: Int?,
    val lowStressDurationSeconds: Int?,
    val mediumStressDurationSeconds: Int?,
    val highStressDurationSeconds: Int?,
    val stressAvgLevel: Int?,
    val stressMaximumLevel: Int?,
    val tssGranularData: List<TssGranularData>?
) {
    // toString and hashCode list the granular data before the levels, unlike the constructor.
    override fun toString(): String =
        "StressData(stressAtRestDurationSeconds=$stressAtRestDurationSeconds, " +
            "stressDurationSeconds=$stressDurationSeconds, " +
            "lowStressDurationSeconds=$lowStressDurationSeconds, " +
            "mediumStressDurationSeconds=$mediumStressDurationSeconds, " +
            "highStressDurationSeconds=$highStressDurationSeconds, " +
            "tssGranularData=$tssGranularData, " +
            "stressAvgLevel=$stressAvgLevel, " +
            "stressMaximumLevel=$stressMaximumLevel)"

    /**
     * Folds each property in as result * 31 + hash, with null counting as 0, so all-null data
     * hashes to 0; for example, stressAvgLevel 2 and stressMaximumLevel 5 with the rest null give
     * 2 * 31 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = stressAtRestDurationSeconds?.hashCode() ?: 0
        result = result * 31 + (stressDurationSeconds?.hashCode() ?: 0)
        result = result * 31 + (lowStressDurationSeconds?.hashCode() ?: 0)
        result = result * 31 + (mediumStressDurationSeconds?.hashCode() ?: 0)
        result = result * 31 + (highStressDurationSeconds?.hashCode() ?: 0)
        // The list's hash depends on its elements, and Int overflow wraps around without error.
        result = result * 31 + (tssGranularData?.hashCode() ?: 0)
        result = result * 31 + (stressAvgLevel?.hashCode() ?: 0)
        result = result * 31 + (stressMaximumLevel?.hashCode() ?: 0)
        return result
    }
}
