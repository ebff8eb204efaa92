// Stand-in for Urban Airship AirshipChannelListener (SDK not served): told when the channel is created or updated.
package com.urbanairship.channel;

public interface AirshipChannelListener {
    void onChannelCreated(String channelId);

    void onChannelUpdated(String channelId);
}
