/*
 * Gson target for one organization in the closings data, with a uuid, a display name and an active
 * flag.
 */
package com.fenbevex.newsapps.model.closings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Organization {

    @SerializedName("uuid")
    @Expose
    private String uuid;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Primitive, so a reply without this key reads as false.
     */
    @SerializedName("active")
    @Expose
    private boolean active;

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    // the same organization whatever its name or state: identity is the uuid
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Organization)) {
            return false;
        }
        String otherUuid = ((Organization) o).uuid;
        // Two organizations with null uuids count as equal, so in a set every uuid-less entry
        // collapses into one.
        return uuid == null ? otherUuid == null : uuid.equals(otherUuid);
    }

    @Override
    public int hashCode() {
        // A null uuid hashes to 0, which agrees with equals treating null uuids as equal.
        return uuid == null ? 0 : uuid.hashCode();
    }
}
