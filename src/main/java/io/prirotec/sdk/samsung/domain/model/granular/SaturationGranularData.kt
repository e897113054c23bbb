/*
 * The domain granular sample SaturationGranularData (oxygen saturation);
 * the fields follow SaturationGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class SaturationGranularData(
    val dateTime: Instant,
    val saturationPercentage: Double,
)
