/*
 * Collects an upstream Flow by passing it a WorkActiveCollector that wraps the downstream collector,
 * so every upstream emission goes through that wrapper.
 */
package norlevex;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ScheduledWorkFlow implements Flow<Boolean> {
    public final Flow $this_unsafeFlow;

    public ScheduledWorkFlow(Flow flow) {
        this.$this_unsafeFlow = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect;
        // If the upstream suspends, the coroutine suspension marker must be handed back unchanged
        // so the caller can resume later. Any other result means collection has finished, so Unit
        // is returned.
        if ((collect = this.$this_unsafeFlow.collect(new WorkActiveCollector(flowCollector), continuation)) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
