/*
 * A function object that reads the blood glucose value in mg/dL from a granular sample.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.BloodGlucoseGranularData

class BloodGlucoseSelector :
    (BloodGlucoseGranularData) -> Double? {
    override fun invoke(data: BloodGlucoseGranularData): Double? = data.bloodGlucoseMgPerDl

    companion object {
        /**
         * Exposes one shared selector as a static field for Java callers.
         */
        @JvmField
        val instance = BloodGlucoseSelector()
    }
}
