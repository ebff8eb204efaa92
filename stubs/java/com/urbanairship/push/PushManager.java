// Stand-in for Urban Airship PushManager (SDK not served): push itself can't be had, but the settings the app writes (quiet time, user notifications) and the listeners it registers are kept in memory and read back.
package com.urbanairship.push;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushManager {
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    private NotificationListener notificationListener;
    private Date[] quietTimeInterval;
    private boolean quietTimeEnabled;
    private boolean userNotificationsEnabled;

    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    public void setNotificationListener(NotificationListener listener) {
        notificationListener = listener;
    }

    public NotificationListener getNotificationListener() {
        return notificationListener;
    }

    /** Returns {start, end}, or null if no interval was ever set. */
    public synchronized Date[] getQuietTimeInterval() {
        if (quietTimeInterval == null) {
            return null;
        }
        return new Date[]{new Date(quietTimeInterval[0].getTime()), new Date(quietTimeInterval[1].getTime())};
    }

    public synchronized void setQuietTimeInterval(Date startTime, Date endTime) {
        quietTimeInterval = new Date[]{new Date(startTime.getTime()), new Date(endTime.getTime())};
    }

    public synchronized boolean isQuietTimeEnabled() {
        return quietTimeEnabled;
    }

    public synchronized void setQuietTimeEnabled(boolean enabled) {
        quietTimeEnabled = enabled;
    }

    public synchronized boolean getUserNotificationsEnabled() {
        return userNotificationsEnabled;
    }

    public synchronized void setUserNotificationsEnabled(boolean enabled) {
        userNotificationsEnabled = enabled;
    }

    /** The push component switch, on by default as in the SDK (user notifications are a separate flag). */
    public boolean isPushEnabled() {
        return true;
    }
}
