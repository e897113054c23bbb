/*
 * The domain granular sample MenstruationFlowGranularData (menstruation flow);
 * the fields follow MenstruationFlowGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class MenstruationFlowGranularData(
    val dateTime: Instant,
    val flowMl: Double,
)
