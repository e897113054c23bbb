/*
 * The domain granular sample Vo2GranularData (VO2);
 * the fields follow Vo2GranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class Vo2GranularData(
    val dateTime: Instant,
    val vo2MlPerMin: Double,
)
