/*
 * Reads the saturation percentage from a SaturationGranularData sample, usable as a plain function
 * value.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

/**
 * Extracts saturation percentage from [SaturationGranularData].
 */
internal object SaturationPercentageMapper2 :
    (SaturationGranularData) -> Double? by SaturationPercentageSelector
