// Stand-in for the Urban Airship SDK (not served): one in-memory instance; takeOff hands it to the OnReadyCallback at once. No push service behind it.
package com.urbanairship;

import android.app.Application;

import com.urbanairship.analytics.Analytics;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.push.PushManager;

public class UAirship {
    private static UAirship sharedAirship;

    private final PushManager pushManager = new PushManager();
    private final AirshipChannel channel = new AirshipChannel();
    private final Analytics analytics = new Analytics();

    public interface OnReadyCallback {
        void onAirshipReady(UAirship airship);
    }

    public static void takeOff(Application application, AirshipConfigOptions options, OnReadyCallback readyCallback) {
        UAirship airship = shared();
        if (readyCallback != null) {
            readyCallback.onAirshipReady(airship);
        }
    }

    /**
     * Creates the instance on first call, even before takeOff, unlike the SDK, whose shared()
     * throws IllegalStateException if takeOff never ran.
     */
    public static synchronized UAirship shared() {
        if (sharedAirship == null) {
            sharedAirship = new UAirship();
        }
        return sharedAirship;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public AirshipChannel getChannel() {
        return channel;
    }

    public Analytics getAnalytics() {
        return analytics;
    }
}
