// Stand-in for the JPush SDK (push service): no push server is reachable here; it only keeps
// whether pushes are stopped.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private static boolean sStopped;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
