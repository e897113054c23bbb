/*
 * Called like a function, it returns one granular sample's saturation percentage unchanged.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

object SaturationPercentageExtractor {
    operator fun invoke(granularData: SaturationGranularData): Any? {
        return SaturationPercentageSelector(granularData)
    }
}
