package com.networkbench.agent.impl.background;

/**
 * Stand-in for the networkbench instrumentation (outside code that can't be had): a pass-through
 * that records nothing.
 */
public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String name) {
    }

    public void activityStopped(String name) {
    }
}
