/*
 * Function object that returns a sample's heart rate in bpm, for use wherever a (HrGranularData)
 * -> Number? is expected.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData

/**
 * Extracts the heart rate in bpm from [HrGranularData].
 *
 */
internal object HrBpmExtractor : (HrGranularData) -> Number? {

    override fun invoke(data: HrGranularData) = data.hrBpm
}
