// Stand-in for Urban Airship TagGroupsEditor (SDK not served): edits copies of the channel's tag groups and writes them back to the in-memory AirshipChannel on apply().
package com.urbanairship.channel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TagGroupsEditor {
    private final AirshipChannel channel;
    private final Map<String, Set<String>> edited = new HashMap<>();

    TagGroupsEditor(AirshipChannel channel) {
        this.channel = channel;
    }

    public TagGroupsEditor setTags(String group, Set<String> tags) {
        edited.put(group, tags == null ? new HashSet<String>() : new HashSet<>(tags));
        return this;
    }

    public TagGroupsEditor addTag(String group, String tag) {
        group(group).add(tag);
        return this;
    }

    public TagGroupsEditor removeTag(String group, String tag) {
        group(group).remove(tag);
        return this;
    }

    public void apply() {
        channel.putTagGroups(edited);
    }

    private Set<String> group(String group) {
        if (!edited.containsKey(group)) {
            edited.put(group, channel.getTagGroup(group));
        }
        return edited.get(group);
    }
}
