/*
 * Maps each WorkInfo list to true only when its first entry is enqueued or running; an empty list
 * gives false.
 */
package norlevex

import androidx.work.WorkInfo

import kotlinx.coroutines.flow.FlowCollector

class WorkActiveCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<List<WorkInfo>> {
    override suspend fun emit(value: List<WorkInfo>) = collector.emit(
        value.firstOrNull()?.let { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING }
            ?: false
    )
}
