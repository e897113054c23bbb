/*
 * Stateless function object that reads one granular sample's saturation percentage, null when
 * absent.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

internal object SaturationPercentageSelector2 : (SaturationGranularData) -> Double? by SaturationPercentageSelector
