/*
 * The domain granular sample MoodGranularData (mood);
 * the fields follow MoodGranularDataSvModel, with the time as an Instant.
 */
package io.prirotec.sdk.samsung.domain.model.granular

import java.time.Instant

data class MoodGranularData(
    val dateTime: Instant,
    val intervalDurationSeconds: Int,
    val moodScale: Double,
)
