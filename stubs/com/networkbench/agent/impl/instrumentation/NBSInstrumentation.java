package com.networkbench.agent.impl.instrumentation;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Stand-in for the networkbench instrumentation (outside code that can't be had): a pass-through
 * that records nothing.
 */
public class NBSInstrumentation {
    public static URLConnection openConnection(URLConnection connection) throws IOException {
        return connection;
    }
}
