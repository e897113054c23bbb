/*
 * Wraps an upstream Flow so that every value it emits passes through a ThresholdFlowCollector
 * built around the caller's collector.
 */
package norlevex;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class DelegatingFlow implements Flow {
  public final Flow upstream;

  public DelegatingFlow(Flow upstream) {
    this.upstream = upstream;
  }

  @Override
  public Object collect(FlowCollector collector, Continuation continuation) {
    Object object = this.upstream.collect(new ThresholdFlowCollector(collector), continuation);
    // A suspended upstream returns the COROUTINE_SUSPENDED marker, which must be passed back
    // unchanged so the coroutine can resume; any other result means collection ended and is
    // reported as Unit.
    return object == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? object : Unit.INSTANCE;
  }
}
