/*
 * A function object that reads the saturation percentage from a granular saturation sample.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.SaturationGranularData

class SaturationSelector : (SaturationGranularData) -> Any? by SaturationPercentageSelector {

    companion object {
        /**
         * Exposes one shared selector as a static field for Java callers.
         */
        @JvmField
        val instance = SaturationSelector()
    }
}
