/*
 * Configures the Airship SDK when it reports ready, but only in the app's main process, which is
 * the process whose name equals the package name. There it enables analytics and location updates,
 * including background ones, and registers one AirshipReceiverListener for push, notification and
 * channel events. It clears the channel tags and the closings tag group while the push settings
 * have not been seen, and sets a default quiet time if none exists. getAirshipListener returns
 * that listener, or null until setup has run.
 */
package com.fenbevex.newsapps.model;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.fenbevex.newsapps.AirshipReceiverListener;
import com.fenbevex.newsapps.utils.Utils;
import com.urbanairship.UAirship;
import com.urbanairship.channel.AirshipChannel;
import com.urbanairship.channel.TagGroupsEditor;
import com.urbanairship.location.AirshipLocationManager;
import com.urbanairship.push.PushManager;

import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UAReady implements UAirship.OnReadyCallback {

    private final Context context;
    private boolean hasRan = false;
    private AirshipReceiverListener airshipListener;
    private static final String LOGTAG = "UAReady";

    /**
     * The main process is named after the package; processes declared with their own name in the
     * manifest fail the match in onAirshipReady.
     */
    private final String packageNameWithoutProcess;

    public UAReady(Context context) {
        this.context = context;
        packageNameWithoutProcess = context.getPackageName();
    }


    @Override
    public void onAirshipReady(UAirship uAirship) {
        String currentProcessName = getCurrentProcessName();
        Log.d(LOGTAG, currentProcessName);

        // Other processes, and a lookup that found no match and returned an empty string, skip
        // setup entirely.
        if (currentProcessName != null) {
            if (currentProcessName.equalsIgnoreCase(packageNameWithoutProcess)){

                airshipReady(uAirship);
            }

        }
    }

    private void airshipReady(UAirship uAirship) {
        Log.d(LOGTAG, "Airship ready");
        uAirship.getAnalytics().setEnabled(true);
        AirshipLocationManager locationManager = AirshipLocationManager.shared();
        locationManager.setLocationUpdatesEnabled(true);
        locationManager.setBackgroundLocationAllowed(true);

        // One listener object takes all three registrations, so it receives push, notification and
        // channel callbacks.
        airshipListener = new AirshipReceiverListener(context);
        uAirship.getPushManager().addPushListener(airshipListener);
        uAirship.getPushManager().setNotificationListener(airshipListener);
        uAirship.getChannel().addChannelListener(airshipListener);


        AirshipChannel channel = uAirship.getChannel();
        PushManager pushManager = uAirship.getPushManager();
        boolean hasSeenPush = Utils.hasSeenPushSettings(context);
        Log.d(LOGTAG, "Has seen push: " + hasSeenPush);
        // Until the push settings have been seen, each ready callback in the main process wipes
        // the channel tags and the closings tag group.
        boolean toClear = !hasSeenPush;
        Log.d(LOGTAG, "Should clear: " + toClear);
        if (toClear) {
            channel.setTags(new HashSet<String>());
            Log.d(LOGTAG, "Cleared tags");
            Set<String> existingTags = channel.getTags();
            TagGroupsEditor editor = channel.editTagGroups();
            editor.setTags("closings", new HashSet<String>());
            // The tag group change takes effect only once apply is called on the editor.
            editor.apply();
        }

        // A quiet time that is already set is kept; only a missing one gets the default.
        if (pushManager.getQuietTimeInterval() == null) {
            Date[] interval = Utils.getDefaultQuietTime();

            // Index 0 of the default is passed as the start of the interval and index 1 as its
            // end.
            pushManager.setQuietTimeInterval(interval[0], interval[1]);
        }


    }

    private String getCurrentProcessName() {

        // Matches this process's pid against the running process list to find its name.
        int proccessID = android.os.Process.myPid();

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();

        // getRunningAppProcesses can return null, which is treated as an empty list; when nothing
        // matches, the method returns an empty string rather than null.
        infos = infos == null ? Collections.<ActivityManager.RunningAppProcessInfo>emptyList() : infos;
        for (ActivityManager.RunningAppProcessInfo info: infos ) {
            if (info != null) {
                if (info.pid == proccessID ) {
                    return info.processName;
                }
            }

        }

        return "";
    }

    public AirshipReceiverListener getAirshipListener() {
        return airshipListener;
    }
}
