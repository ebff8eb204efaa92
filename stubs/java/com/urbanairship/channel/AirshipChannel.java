// Stand-in for Urban Airship AirshipChannel (SDK not served): channel tags and tag groups are kept in memory and read back; nothing is sent.
package com.urbanairship.channel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class AirshipChannel {
    private final List<AirshipChannelListener> channelListeners = new CopyOnWriteArrayList<>();
    private final Set<String> tags = new HashSet<>();
    private final Map<String, Set<String>> tagGroups = new HashMap<>();

    public void addChannelListener(AirshipChannelListener listener) {
        channelListeners.add(listener);
    }

    /** Returns a copy; change it and pass it to setTags. */
    public synchronized Set<String> getTags() {
        return new HashSet<>(tags);
    }

    public synchronized void setTags(Set<String> newTags) {
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
    }

    public TagGroupsEditor editTagGroups() {
        return new TagGroupsEditor(this);
    }

    /** Returns a copy of the tags in the group (empty if none). */
    public synchronized Set<String> getTagGroup(String group) {
        Set<String> groupTags = tagGroups.get(group);
        return groupTags == null ? new HashSet<String>() : new HashSet<>(groupTags);
    }

    synchronized void putTagGroups(Map<String, Set<String>> groups) {
        for (Map.Entry<String, Set<String>> group : groups.entrySet()) {
            tagGroups.put(group.getKey(), new HashSet<>(group.getValue()));
        }
    }
}
