package com.pgyersdk.crash;

import android.content.Context;

/**
 * Stand-in for the Pgyer crash-report service (a service that is not rebuilt): registering sends
 * nothing anywhere.
 */
public class PgyCrashManager {
    public static void register(Context context) {
    }
}
