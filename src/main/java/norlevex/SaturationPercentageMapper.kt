/*
 * A function object that returns a granular sample's saturation percentage, which may be null.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

object SaturationPercentageMapper : (SaturationGranularData) -> Double? by SaturationPercentageSelector
