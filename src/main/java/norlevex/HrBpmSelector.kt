/*
 * Function object that pulls the bpm value from a granular heart-rate sample.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData

object HrBpmSelector : (HrGranularData) -> (Any) {
    override fun invoke(p1: HrGranularData) = p1.hrBpm
}
