/*
 * Function that returns a granular reading's mg/dL glucose value, typed as Any?.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.BloodGlucoseGranularData

object BloodGlucoseMapper : Function1<BloodGlucoseGranularData, Any?> by BloodGlucoseSelector.instance
