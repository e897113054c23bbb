/*
 * Suspend callable that returns the client's body summary Result, passing null for both arguments.
 */
package norlevex

import io.prirotec.sdk.samsung.NorleVexObject

class BodySummaryContinuation3(private val client: NorleVexObject) {
    suspend operator fun invoke(): Result<BodySummary> {
        return client.getBodySummary(null, null)
    }
}
