/*
 * Flow collector that forwards only values whose integer part is at least 50, e.g. 49.9 is dropped
 * and 50.7 passes unchanged.
 */
package norlevex

import kotlinx.coroutines.flow.FlowCollector

class ThresholdFlowCollector(private val collector: FlowCollector<Any?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast requires a Number; any other value throws ClassCastException.
        if ((value as Number).toInt() >= 50) collector.emit(value)
    }
}
