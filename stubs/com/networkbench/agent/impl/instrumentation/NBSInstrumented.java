package com.networkbench.agent.impl.instrumentation;

/**
 * Stand-in for the networkbench instrumentation (outside code that can't be had): a pass-through
 * that records nothing.
 */
public @interface NBSInstrumented {
}
