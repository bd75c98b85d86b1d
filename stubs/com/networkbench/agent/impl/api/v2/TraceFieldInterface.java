package com.networkbench.agent.impl.api.v2;

import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * Stand-in for the networkbench instrumentation (outside code that can't be had): a pass-through
 * that records nothing.
 */
public interface TraceFieldInterface {
    default void _nbs_setTrace(NBSTraceUnit traceUnit) {
    }
}
