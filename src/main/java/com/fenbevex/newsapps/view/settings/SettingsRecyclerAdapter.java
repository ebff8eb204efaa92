/*
 * Shows settings groups as one flat RecyclerView list. setGroups copies the groups and flattens
 * each group's items, in order, into one list that adapter positions index into. getItemViewType
 * maps each item's class to an integer view type, and onCreateViewHolder inflates the row layout
 * and holder for that type. Filling and releasing rows is left to an external Binder. Group
 * lookups scan the stored group list, so they match adapter positions only while the flat list was
 * built from those same groups.
 */
package com.fenbevex.newsapps.view.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.settings.EmailRowSettingsItem;
import com.fenbevex.newsapps.model.settings.FooterTextSettingsItem;
import com.fenbevex.newsapps.model.settings.HeaderTextSettingsItem;
import com.fenbevex.newsapps.model.settings.QuietTimeIntervalItem;
import com.fenbevex.newsapps.model.settings.QuietTimeToggleItem;
import com.fenbevex.newsapps.model.settings.SettingsGroup;
import com.fenbevex.newsapps.model.settings.SettingsItem;
import com.fenbevex.newsapps.model.settings.SwitchRowItem;
import com.fenbevex.newsapps.model.settings.TextViewItem;
import com.fenbevex.newsapps.model.settings.TextViewRowItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Callback that fills a holder from a settings item when a row is bound, and releases it when
     * the row is recycled. The adapter has no per-type binding of its own.
     */
    public interface Binder {
        void bindForSettingsItem(RecyclerView.ViewHolder holder, SettingsItem item);

        void unbind(RecyclerView.ViewHolder holder);
    }

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder, so each value must mean the
     * same row kind in both.
     */
    private final int EMAIL = 0;
    private final int PUSH_TAG = 1;
    private final int SWITCH = 2;
    private final int QUIET_TIME_SWITCH = 3;
    private final int QUIET_TIME_INTERVAL = 4;
    private final int HEADER = 5;
    private final int FOOTER = 6;
    private final int TEXT_VIEW = 7;
    private final int TEXT_VIEW_ROW = 8;

    private Binder binder;
    private List<SettingsGroup> groups = new ArrayList<>();
    private List<SettingsItem> items = new ArrayList<>();
    private Map<SettingsGroup, SettingsItem> groupMap = new HashMap<>();

    public void setBinder(Binder binder) {
        this.binder = binder;
    }

    public SettingsRecyclerAdapter() {
    }

    /**
     * Copies the caller's list into the adapter's own list, so later changes to the caller's list
     * aren't seen. It then rebuilds the flat items but calls no notify method, so the caller must
     * tell the RecyclerView about the change.
     */
    public void setGroups(List<SettingsGroup> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        updateItems();
    }

    /**
     * Empties all three collections and notifies a full data-set change, so the list shows no
     * rows.
     */
    public void destroy() {
        groupMap.clear();
        groups.clear();
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        binder.unbind(holder);
    }

    /**
     * Rebuilds the flat list from scratch, in group order and then item order within each group.
     * Example: groups with 2 and 3 items give positions 0-1 to the first group and 2-4 to the
     * second.
     */
    private void updateItems() {
        this.items.clear();
        for (SettingsGroup g : groups) {
            List<SettingsItem> items = g.getItems();
            for (int i = 0; i < items.size(); i++) {
                SettingsItem item = items.get(i);
                groupMap.put(g, item);
                this.items.add(item);
            }
        }
    }

    public List<SettingsGroup> getGroups() {
        return groups;
    }

    public List<SettingsItem> getItems() {
        return items;
    }

    /**
     * Scans every group without stopping early, so if an item sits in more than one group, the
     * last matching group is returned. Returns null when no group contains the item.
     */
    public SettingsGroup groupForItem(SettingsItem item) {
        SettingsGroup ret = null;
        for (SettingsGroup group : groups) {
            if (group.getItems().contains(item)) {
                ret = group;
            }
        }

        return ret;
    }

    /**
     * Bounds-checked lookup that returns null instead of throwing for a negative position or one
     * at or past the item count.
     */
    public SettingsItem itemAtPosition(int position) {
        return (position < items.size() && position > -1) ? items.get(position) : null;
    }

    /**
     * Returns the index of the first matching group within the group list, not an item position.
     * Returns -1 if no group has that type.
     */
    public int indexOfGroup(int groupType) {
        int index = -1;
        boolean hasFound = false;
        for (int i = 0; !hasFound && i < groups.size(); i++) {
            if (groups.get(i).getType() == groupType) {
                hasFound = true;
                index = i;
            }
        }

        return index;
    }

    /**
     * Returns the flat item position where the first group of the given type starts, found by
     * adding up the item counts of the groups before it. Example: with groups of sizes 2, 3 and 1
     * and the match at the third, the result is 2 + 3 = 5. Returns -1 if no group matches.
     */
    public int firstIndexOfGroup(int groupType) {
        int index = -1;
        int offset = 0;
        boolean hasFound = false;

        for (int i = 0; !hasFound && i < groups.size(); i++) {
            SettingsGroup group = groups.get(i);
            if (group.getType() == groupType) {
                hasFound = true;
                index = offset;
            }
            offset += group.getItems().size();
        }

        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater mInflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder = null;
        SettingsItem item = itemAtPosition(viewType);

        // The holder is chosen by view type alone, and its content is filled later by the binder.
        // EMAIL and TEXT_VIEW_ROW share the settings_row layout and holder class. SWITCH and
        // QUIET_TIME_SWITCH share the switch row layout but use different holders.
        switch (viewType) {
            case EMAIL: {
                View row = mInflater.inflate(R.layout.settings_row, parent, false);
                viewHolder = new TextViewRowViewHolder(row);
            }
            break;
            case PUSH_TAG: {
                View row = mInflater.inflate(R.layout.push_tag_switch_row, parent, false);
                viewHolder = new PushTagViewHolder(row);
            }
            break;
            case SWITCH: {
                View row = mInflater.inflate(R.layout.switch_settings_row, parent, false);
                viewHolder = new PushNotificationToggleViewHolder(row);
            }
            break;
            case QUIET_TIME_SWITCH: {
                View row = mInflater.inflate(R.layout.switch_settings_row, parent, false);
                viewHolder = new QuietTimeToggleViewHolder(row);
            }
            break;
            case QUIET_TIME_INTERVAL: {
                View row = mInflater.inflate(R.layout.quiet_time_start_end_layout, parent, false);
                viewHolder = new QuietTimeIntervalViewHolder(row);
            }
            break;
            case HEADER: {
                View row = mInflater.inflate(R.layout.header_settings_layout, parent, false);
                viewHolder = new HeaderTextViewHolder(row);
            }
            break;
            case FOOTER: {
                View row = mInflater.inflate(R.layout.footer_settings_layout, parent, false);
                viewHolder = new FooterTextViewHolder(row);
            }
            break;
            case TEXT_VIEW: {
                // A bare TextView with no layout file, because TextViewViewHolder needs the item
                // view itself to be a TextView.
                TextView tv = new TextView(parent.getContext());
                viewHolder = new TextViewViewHolder(tv);
            }
            break;

            case TEXT_VIEW_ROW: {
                View row = mInflater.inflate(R.layout.settings_row, parent, false);
                viewHolder = new TextViewRowViewHolder(row);
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingsItem item = items.get(position);

        // Binding is skipped when no binder is set, so the holder keeps whatever it showed before.
        if (binder != null) {
            binder.bindForSettingsItem(holder, item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The first matching instanceof check wins, so the order of these checks decides the type
        // of an item that is an instance of more than one class. An item that matches none, or an
        // out-of-range position, gives -1.
        int viewType = -1;
        SettingsItem item = itemAtPosition(position);
        if (item instanceof EmailRowSettingsItem) {
            viewType = EMAIL;
        } else if (item instanceof SwitchRowItem) {
            viewType = SWITCH;
        } else if (item instanceof QuietTimeIntervalItem) {
            viewType = QUIET_TIME_INTERVAL;
        } else if (item instanceof QuietTimeToggleItem) {
            viewType = QUIET_TIME_SWITCH;
        } else if (item instanceof TextViewRowItem) {
            viewType = TEXT_VIEW_ROW;
        } else if (item instanceof TextViewItem) {
            viewType = TEXT_VIEW;
        } else if (item instanceof HeaderTextSettingsItem) {
            viewType = HEADER;
        } else if (item instanceof FooterTextSettingsItem) {
            viewType = FOOTER;
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
