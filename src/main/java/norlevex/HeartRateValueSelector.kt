/*
 * Extracts the beats-per-minute value from a granular heart-rate sample.
 */
package norlevex

import io.prirotec.sdk.samsung.domain.model.granular.HrGranularData

internal object HeartRateValueSelector : (HrGranularData) -> Any? by HrBpmExtractor
