// Stand-in for the Crashlytics crash reporting service: logs the exception.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    /**
     * Only logs; nothing is sent.
     */
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logged exception", throwable);
    }
}
