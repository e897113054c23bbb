/*
 * Forwards the request for today's calorie count to the Samsung object, passing null.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVexObject

class TodayCaloriesCountContinuation internal constructor(
    private val norleVex: NorleVexObject,
) {

    suspend fun readTodayCaloriesCount() = norleVex.getTodayCaloriesCount(
        null
    )
}
