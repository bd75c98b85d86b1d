package com.networkbench.agent.impl.instrumentation;

import android.os.AsyncTask;

/**
 * Stand-in for the networkbench instrumentation (outside code that can't be had): a pass-through
 * that records nothing.
 */
public class NBSAsyncTaskInstrumentation {
    @SafeVarargs
    public static <P, G, R> AsyncTask<P, G, R> execute(AsyncTask<P, G, R> task, P... params) {
        return task.execute(params);
    }
}
