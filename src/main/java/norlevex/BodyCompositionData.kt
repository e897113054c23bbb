/*
 * The body-metrics group; the order follows
 * BodyMetricsEventSvModel.
 */
package norlevex

/**
 * Nine nullable body measurements, where null means the value is absent; BodySummary reads this
 * group only through isValid.
 */
data class BodyCompositionData(
    val waistCircumferenceCm: Double?,
    val hipCircumferenceCm: Double?,
    val chestCircumferenceCm: Double?,
    val boneCompositionPercentage: Double?,
    val muscleCompositionPercentage: Double?,
    val waterCompositionPercentage: Double?,
    val weightKg: Double?,
    val heightCm: Double?,
    val bmi: Double?,
) {
    /**
     * True as soon as any one of the nine fields is non-null, whatever its value, so a weightKg of
     * 0.0 still counts and only an all-null group gives false.
     */
    fun isValid(): Boolean =
        waistCircumferenceCm != null ||
            hipCircumferenceCm != null ||
            chestCircumferenceCm != null ||
            boneCompositionPercentage != null ||
            muscleCompositionPercentage != null ||
            waterCompositionPercentage != null ||
            weightKg != null ||
            heightCm != null ||
            bmi != null
}
