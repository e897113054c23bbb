/*
 * Fits wherever a (SaturationGranularData) -> Double? lambda is expected and returns the sample's
 * saturation percentage.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

object SaturationPercentageSelector : (SaturationGranularData) -> Double? {
    override fun invoke(value: SaturationGranularData): Double? = value.saturationPercentage
}
