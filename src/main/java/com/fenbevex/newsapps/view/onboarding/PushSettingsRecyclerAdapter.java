/*
 * Turns a flat list of push setting items into RecyclerView rows: title headers, on/off switch
 * rows for tags, organizations and the notifications master switch, a quiet time toggle, and a
 * quiet time interval row with start and end hour spinners. getItemViewType chooses a layout from
 * the item's class. onBindViewHolder fills a row only when the item and holder types match. User
 * actions go back through one Callback set by the owner. Switch rows share one listener that finds
 * the item through the switch's tag, and a flag stops callbacks while the adapter sets switches
 * itself.
 */
package com.fenbevex.newsapps.view.onboarding;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.push.OrganizationPushItem;
import com.fenbevex.newsapps.model.push.PushItem;
import com.fenbevex.newsapps.model.push.PushNotificationsEnabledItem;
import com.fenbevex.newsapps.model.push.PushTagItem;
import com.fenbevex.newsapps.model.push.PushTitleItem;
import com.fenbevex.newsapps.model.push.QuietTimeIntervalItem;
import com.fenbevex.newsapps.model.push.QuietTimeToggleItem;
import com.fenbevex.newsapps.view.closings.HeaderRowViewHolder;
import com.fenbevex.newsapps.view.settings.QuietTimeIntervalViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PushSettingsRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; TAG_ROW and
     * QUIET_TIME_TOGGLE inflate the same switch layout.
     */
    private final int TAG_ROW = 0;
    private final int HEADER_ROW = 1;
    private final int QUIET_TIME_TOGGLE = 2;
    private final int QUIET_TIME_INTERVAL = 3;
    /**
     * Held by reference, not copied, and starts empty so getItemCount works before any data
     * arrives.
     */
    private List<PushItem> allTags = new ArrayList<>();

    public interface Callback
    {
        void checkForTagChanged(PushTagItem registeredPushTag, int rowNo, boolean value);
        void checkForOrgChanged(OrganizationPushItem OrganizationPushItem, int rowNo, boolean value);
        void checkForPushNotificationsChanged(PushNotificationsEnabledItem enableItem, int pos, boolean isSelected);
        void quietTimeChanged(int rowNo, boolean checked);
        void startTimeChanged(int rowNo, String newDate, QuietTimeIntervalItem tagReference);
        void endTimeChanged(int rowNo, String newDate, QuietTimeIntervalItem tagReference);
    }

    /**
     * The shared switch listener stays silent when no callback is set or while
     * populatePushTagViewHolder sets a switch. Otherwise it reads the item from the switch tag. A
     * tag that is not a PushItem leaves item null, so checkChanged matches no branch and nothing
     * is reported.
     */
    private CompoundButton.OnCheckedChangeListener internalCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean value) {
            if (callback != null && !programmaticCheckChange) {
                Object tag = compoundButton.getTag();
                PushItem item = null;
                if (tag instanceof PushItem)
                    item = (PushItem) tag;
                // The position is found by indexOf, that is by equals, and is -1 if the item is no
                // longer in the current list.
                int position = allTags.indexOf(item);
                checkChanged(position, item, value);
            }
        }
    };

    private Callback callback;
    /**
     * True only around the setChecked call in populatePushTagViewHolder.
     */
    private boolean programmaticCheckChange = false;

    /**
     * The 24 hour labels, built once in the constructor and copied for each interval row before
     * hours are removed.
     */
    private List<String> spinnerItems = new ArrayList<>();
    private final String AM = " AM";
    private final String PM = " PM";

    public PushSettingsRecyclerAdapter() {
        super();
        createSpinnerItems();
    }

    /**
     * Fills the labels PM first: "12 PM", "1 PM" ... "11 PM", then "12 AM", "1 AM" ... "11 AM". i
     * == 0 maps to 12 to match 12-hour clock labels.
     */
    private void createSpinnerItems() {
        List<String> am = new ArrayList<>();
        List<String> pm = new ArrayList<>();

        for (int i = 0; i < 12; i++) {
            int number = i == 0 ? 12 : i;
            am.add(String.valueOf(number) + AM);
            pm.add(String.valueOf(number) + PM);
        }

        spinnerItems.addAll(pm);
        spinnerItems.addAll(am);
    }

    /**
     * A null list is replaced by an empty one through the recursive call, so later get and size
     * calls never meet null. No redraw is triggered here, so the caller must notify the adapter.
     */
    public void setAllTags(List<PushItem> allTags) {
        if(allTags == null) {
            setAllTags(new ArrayList<>());
            return;
        }
        this.allTags = allTags;
    }

    /**
     * Dispatches by item class. Callback must be non-null here, which the shared listener checks
     * before calling. Any other item kind is ignored.
     */
    private void checkChanged(int position, PushItem item, boolean value) {
        if(item instanceof PushTagItem)
            callback.checkForTagChanged((PushTagItem)item, position, value);
        else if(item instanceof OrganizationPushItem)
            callback.checkForOrgChanged((OrganizationPushItem)item, position, value);
        else if(item instanceof PushNotificationsEnabledItem)
            callback.checkForPushNotificationsChanged((PushNotificationsEnabledItem)item, position, value);
    }

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TAG_ROW:
                View view = inflater.inflate(R.layout.switch_settings_row, parent, false);
                holder = new PushTagRowViewHolder(view);
                break;
            case HEADER_ROW:
                View org = inflater.inflate(R.layout.layout_org_header, parent, false);
                holder = new HeaderRowViewHolder(org);
                break;

            case QUIET_TIME_TOGGLE:
                View rootView = inflater.inflate(R.layout.switch_settings_row, parent, false);
                holder = new PushTagRowViewHolder(rootView);
                break;

            case QUIET_TIME_INTERVAL:
                View quiteTimeView = inflater.inflate(R.layout.quiet_time_start_end_layout, parent, false);
                holder = new QuietTimeIntervalViewHolder(quiteTimeView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each branch needs both the item and the holder type; organization and master switch
        // items get TAG_ROW from getItemViewType, so they arrive with a PushTagRowViewHolder.
        PushItem item = allTags.get(position);
        if (item instanceof PushTagItem && holder instanceof PushTagRowViewHolder) {
            PushTagRowViewHolder pushHolder = (PushTagRowViewHolder) holder;
            PushTagItem tagItem = (PushTagItem) item;
            populatePushTagViewHolder(pushHolder, item, tagItem.getDisplayName(),position, tagItem.isSubscribed());
            // Tag switches follow isPushEnabled. The organization and master switch branches
            // enable the switch explicitly, so a recycled holder never keeps a disabled switch.
            pushHolder.switchTag.setEnabled(tagItem.isPushEnabled());
        } else if (item instanceof PushTitleItem && holder instanceof HeaderRowViewHolder) {
            PushTitleItem titleItem = (PushTitleItem) item;
            HeaderRowViewHolder headerRowViewHolder = (HeaderRowViewHolder) holder;
            String title = titleItem.getTitle();
            // Header rows hide the search button and use a 20sp title.
            headerRowViewHolder.searchButton.setVisibility(View.GONE);
            headerRowViewHolder.titleTextView.setTextSize(20);
            headerRowViewHolder.titleTextView.setText(title);
        } else if (item instanceof OrganizationPushItem && holder instanceof PushTagRowViewHolder) {
            PushTagRowViewHolder pushTagRowViewHolder = (PushTagRowViewHolder) holder;
            OrganizationPushItem orgItem = (OrganizationPushItem) item;
            populatePushTagViewHolder(pushTagRowViewHolder, item, orgItem.getOrganization().getName(),position,  orgItem.isSubscribed());
            pushTagRowViewHolder.switchTag.setEnabled(true);
        } else if (item instanceof PushNotificationsEnabledItem && holder instanceof PushTagRowViewHolder) {
            PushTagRowViewHolder pushTagRowViewHolder = (PushTagRowViewHolder) holder;
            // Master switch and quiet time toggle titles are bold at 17sp.
            pushTagRowViewHolder.tagTxt.setTypeface(Typeface.DEFAULT_BOLD);
            pushTagRowViewHolder.tagTxt.setTextSize(17);
            PushNotificationsEnabledItem tagItem = (PushNotificationsEnabledItem) item;
            String title = tagItem.getTitle();
            populatePushTagViewHolder(pushTagRowViewHolder, item, title, position, tagItem.arePushNotificationsEnabled());
            pushTagRowViewHolder.switchTag.setEnabled(true);
        } else if (item instanceof QuietTimeToggleItem && holder instanceof PushTagRowViewHolder) {
            PushTagRowViewHolder pushTagRowViewHolder = (PushTagRowViewHolder) holder;
            pushTagRowViewHolder.tagTxt.setTypeface(Typeface.DEFAULT_BOLD);
            pushTagRowViewHolder.tagTxt.setTextSize(17);

            QuietTimeToggleItem tagSwitch = (QuietTimeToggleItem) item;
            String title = tagSwitch.getText();
            boolean switchOn = tagSwitch.isEnabled();
            pushTagRowViewHolder.tagTxt.setText(title);
            // The checked state is set before this row's listener is attached, and the listener
            // reports the adapter position, not the item.
            pushTagRowViewHolder.switchTag.setChecked(switchOn);
            pushTagRowViewHolder.switchTag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (callback != null) {
                        callback.quietTimeChanged(position, b);
                    }
                }
            });
        } else if (item instanceof QuietTimeIntervalItem && holder instanceof QuietTimeIntervalViewHolder) {
            QuietTimeIntervalViewHolder quietTimeIntervalViewHolder = (QuietTimeIntervalViewHolder) holder;
            final QuietTimeIntervalItem tagItem = (QuietTimeIntervalItem) item;
            // The start and end dates become labels such as "3 PM", the same form as the spinner
            // labels, so the indexOf lookups below can find them.
            String startChangedTime = getHourStringFromDate(tagItem.getStart());
            String endChangedTime = getHourStringFromDate(tagItem.getEnd());

            // The start spinner offers every hour except the current end hour, and vice versa
            List<String> startSpinnerList = new ArrayList<>(spinnerItems);
            // For example, with start 22:00 and end 07:00 the labels are "10 PM" and "7 AM", and
            // the start list keeps 23 labels, all except "7 AM".
            startSpinnerList.remove(startSpinnerList.indexOf(endChangedTime));
            quietTimeIntervalViewHolder.startTimeSpinner.setItems(startSpinnerList);
            quietTimeIntervalViewHolder.startTimeSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, Object o) {
                    if (callback != null)
                        callback.startTimeChanged(i, (String) o, tagItem);
                }
            });
            int selectedStartPosition = startSpinnerList.indexOf(startChangedTime);
            // Reached when start and end share an hour: the removal above already dropped that
            // label, so for 9 AM to 9 AM the start selection falls back to the first label, "12
            // PM".
            if (selectedStartPosition == -1)
                selectedStartPosition = 0;
            // The items are set before the index, because the index refers to the filtered list.
            quietTimeIntervalViewHolder.startTimeSpinner.setSelectedIndex(selectedStartPosition);


            List<String> endSpinnerList = new ArrayList<>(spinnerItems);
            // Mirrors the start list: the current start hour is removed from the end choices, and
            // the same fallback to index 0 applies.
            endSpinnerList.remove(endSpinnerList.indexOf(startChangedTime));
            int selectedEndPosition = endSpinnerList.indexOf(endChangedTime);
            if (selectedEndPosition == -1)
                selectedEndPosition = 0;
            quietTimeIntervalViewHolder.endTimeSpinner.setItems(endSpinnerList);
            quietTimeIntervalViewHolder.endTimeSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, Object o) {
                    if (callback != null)
                        callback.endTimeChanged(position, (String) o, tagItem);
                }
            });
            quietTimeIntervalViewHolder.endTimeSpinner.setSelectedIndex(selectedEndPosition);
        }
    }

    /**
     * Returns the hour of day, 0 to 23, in the device's default time zone and locale through
     * Calendar.
     */
    private int getIndexOfDate(Date start) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(start);
        return calendar.get(Calendar.HOUR_OF_DAY);

    }

    /**
     * Maps 0 to "12 AM", 12 to "12 PM", 15 to "3 PM" and 9 to "9 AM", matching the spinner labels
     * exactly.
     */
    private String getHourStringFromDate(Date date) {
        int index = getIndexOfDate(date);
        if (index == 0) {
            index = 12;
            return String.valueOf(index) + AM;
        } else if (index == 12) {
            return String.valueOf(index) + PM;
        } else if (index > 12) {
            index = index - 12;
            return String.valueOf(index) + PM;
        } else {
            return String.valueOf(index) + AM;
        }
    }

    private void populatePushTagViewHolder(PushTagRowViewHolder pushHolder, PushItem tagItem, String title, final int position, boolean switchOn) {
        pushHolder.tagTxt.setText(title);
        // The tag lets the shared listener find the item for this switch.
        pushHolder.switchTag.setTag(tagItem);
        // Clearing the listener first stops a recycled holder's old listener, such as a quiet time
        // toggle listener, from firing on the setChecked below; the flag also guards the shared
        // listener.
        pushHolder.switchTag.setOnCheckedChangeListener(null);
        programmaticCheckChange = true;
        pushHolder.switchTag.setChecked(switchOn);
        programmaticCheckChange = false;
        pushHolder.switchTag.setOnCheckedChangeListener(internalCheckListener);
    }

    @Override
    public int getItemViewType(int position) {
        // Titles, intervals and toggles get their own types; tag, organization and master switch
        // items all fall through to TAG_ROW.
        PushItem pushItem = allTags.get(position);
        int viewType;
        if(pushItem instanceof PushTitleItem){
            viewType = HEADER_ROW;
        }
        else if(pushItem instanceof QuietTimeIntervalItem)
            viewType = QUIET_TIME_INTERVAL;
        else if (pushItem instanceof QuietTimeToggleItem)
            viewType = QUIET_TIME_TOGGLE;
        else{
            viewType = TAG_ROW;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // The row count follows the current list, so it is zero until setAllTags supplies items.
        return allTags.size();
    }
}
