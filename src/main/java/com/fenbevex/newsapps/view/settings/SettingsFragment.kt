/*
 * Shows the app's settings as a grouped RecyclerView list and turns user actions on its rows into
 * callbacks. The fragment owns a SettingsRecyclerAdapter and registers itself as its Binder, so
 * each row is filled in by bindForSettingsItem and cleared by unbind. Switch, spinner and sign-out
 * actions go to the single Delegate, while plain row clicks go to every registered EventListener.
 * Data arrives through setSettingsGroups, which hands the groups to the adapter and recomputes the
 * group boundaries that a private ItemDecoration uses for spacing; callers report later row
 * changes through the notify wrappers. After onDestroy the adapter and delegate are null, so those
 * wrappers and callbacks do nothing.
 */
package com.fenbevex.newsapps.view.settings

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaredrummler.materialspinner.MaterialSpinner
import com.fenbevex.newsapps.R
import com.fenbevex.newsapps.model.settings.EmailRowSettingsItem
import com.fenbevex.newsapps.model.settings.FooterTextSettingsItem
import com.fenbevex.newsapps.model.settings.HeaderTextSettingsItem
import com.fenbevex.newsapps.model.settings.PushSettingsRowItem
import com.fenbevex.newsapps.model.settings.QuietTimeIntervalItem
import com.fenbevex.newsapps.model.settings.QuietTimeToggleItem
import com.fenbevex.newsapps.model.settings.RemoveAdRowItem
import com.fenbevex.newsapps.model.settings.SettingsGroup
import com.fenbevex.newsapps.model.settings.SettingsItem
import com.fenbevex.newsapps.model.settings.SwitchRowItem
import com.fenbevex.newsapps.model.settings.TextViewItem
import com.fenbevex.newsapps.model.settings.TextViewRowItem
import com.fenbevex.newsapps.utils.Utils
import com.fenbevex.newsapps.view.bookmarks.LoginPromptActivity
import com.fenbevex.newsapps.view.newstabs.SwipeRefreshFragment
import java.util.Calendar
import java.util.Date
import java.util.LinkedList

class SettingsFragment : SwipeRefreshFragment(), SettingsRecyclerAdapter.Binder {

    /**
     * Receives clicks on plain text rows; every listener added through addEventListener is called,
     * in the order it was added, and a listener added twice is called twice.
     */
    interface EventListener {
        fun clickedSettingsRow(view: View, item: SettingsItem)
    }

    /**
     * Single receiver for value changes made in the list; the fragment passes itself as the first
     * argument of every call.
     */
    interface Delegate {
        fun pushNotificationValueChanged(fragment: SettingsFragment, newValue: Boolean)
        fun quietTimeValueChanged(fragment: SettingsFragment, newValue: Boolean)
        fun signOut(fragment: SettingsFragment)
        fun pushTagValueChanged(fragment: SettingsFragment, tag: String, newValue: Boolean)
        fun checkForItemChanged(fragment: SettingsFragment, item: SwitchRowItem, newValue: Boolean)
        /**
         * refreshPosition is the adapter position of the interval row at the moment of selection,
         * so the receiver can update that row.
         */
        fun selectedStartTime(fragment: SettingsFragment, startTime: String, refreshPosition: Int)
        fun selectedEndTime(fragment: SettingsFragment, endTime: String, refreshPosition: Int)
    }

    /**
     * Adds vertical spacing: a larger gap above the first row of each group and below the final
     * row, and a small gap above every other row.
     */
    private inner class SettingsPaddingItemDecorator : RecyclerView.ItemDecoration() {

        private var lastItemPosition = 0
        private val groupList = ArrayList<SettingsGroup>()
        private val positionsNeedingPadding = HashSet<Int>()

        /**
         * Rebuilds the boundaries from the adapter's current groups. Position 0 plus each running
         * total of group sizes marks a group start; for groups of 3 and 2 items the set is {0, 3,
         * 5} and lastItemPosition is 4. With no groups only 0 is marked and lastItemPosition
         * becomes -1.
         */
        fun updatePositions() {
            val groups = settingsRecyclerAdapter?.groups?.takeIf { it.isNotEmpty() } ?: emptyList()
            groupList.apply {
               clear()
               addAll(groups)
            }
            positionsNeedingPadding.apply {
                clear()
                add(0)
            }

            var lastPosition = 0
            for (i in 0 until groupList.size) {
                val group = groupList[i]
                lastPosition += group.items.size
                positionsNeedingPadding.add(lastPosition)
            }

            // Setting the end position to the last item
            lastItemPosition = (lastPosition - 1)
        }

        override fun getItemOffsets(outRect: Rect,
                                    view: View,
                                    parent: RecyclerView,
                                    state: RecyclerView.State) {

            super.getItemOffsets(outRect, view, parent, state)

            val position = parent.getChildAdapterPosition(view)

            // Add padding to last item
            if (position == lastItemPosition) {
                // Rect offsets are in pixels, so the 50 and 3 used here do not scale with screen
                // density.
                outRect.bottom = 50
            }

            if (positionsNeedingPadding.contains(position)) {
                outRect.top = 50
            } else {
                outRect.top = 3
            }
        }
    }

    // Constants
    private val LAST_VISIBLE_POSITION = "last_visible_position"
    private val positionToRemove =  -1

    private var dividerItemDecoration: DividerItemDecoration? = null
    /**
     * Created with the fragment and kept across view recreation; only onDestroy releases it.
     */
    private var settingsRecyclerAdapter: SettingsRecyclerAdapter? = SettingsRecyclerAdapter()
    /**
     * Replaced by a fresh decorator in onViewCreated, which starts with no group boundaries until
     * setSettingsGroups runs.
     */
    private var paddingItemDecorator: SettingsPaddingItemDecorator? = SettingsPaddingItemDecorator()

    private var delegate: Delegate? = null
    /**
     * Stays -1 until a saved state is restored in onViewStateRestored.
     */
    var lastVisiblePosition: Int =  -1
        private set
    /**
     * Requires a LinearLayoutManager, which onViewCreated installs; returns 0 if no layout manager
     * is set yet and -1 when no row is fully visible.
     */
    val firstVisiblePosition: Int
        get() {
            val layoutManager = recyclerView.layoutManager
            return layoutManager?.run {
                (this as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            } ?: 0
        }
    private val AM: String =  " AM"
    private val PM: String =  " PM"

    /**
     * Filled once in onCreate with 24 labels, PM first: "12 PM", "1 PM" … "11 PM", then "12 AM" …
     * "11 AM". The interval spinners copy this list, so onCreate must run before any interval row
     * is bound.
     */
    private val spinnerItems: MutableList<String> =  ArrayList()

    private val eventListeners =  LinkedList<EventListener>()

    fun setDelegate(delegate: Delegate) {
        this.delegate = delegate
    }

    fun addEventListener(eventListener: EventListener) {
        eventListeners.add(eventListener)
    }

    fun removeEventListener(eventListener: EventListener) {
        eventListeners.remove(eventListener)
    }

    private fun notifySettingsRowClicked(view: View, settingsItem: SettingsItem) {
        eventListeners.forEach {
            it.clickedSettingsRow(view, settingsItem)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        settingsRecyclerAdapter?.setBinder(this)

        val arrayAM: MutableList<String> =  ArrayList()
        val arrayPM: MutableList<String> =  ArrayList()
        // Hours in 12-hour form: 12, 1, 2, ... 11
        for (hour in 0 until 12) {
            // Index 0 stands for midnight or noon, shown as 12.
            val displayHour = if (hour == 0) 12 else hour
            arrayAM.add(displayHour.toString() + AM)
            arrayPM.add(displayHour.toString() + PM)
        }
        spinnerItems.addAll(arrayPM)
        spinnerItems.addAll(arrayAM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = view.context

        recyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.feed_background_color))

        recyclerView.adapter = settingsRecyclerAdapter

        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        // Pull-to-refresh stays off for settings, and setRefreshing is overridden to do nothing.
        swipeRefreshLayout.isEnabled = false

        // The decorator is added once per view and removed again in onDestroyView, so decorations
        // do not pile up across view recreation.
        paddingItemDecorator = SettingsPaddingItemDecorator()
        recyclerView.addItemDecoration(paddingItemDecorator!!)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row on each resume, so values read at bind time, such as the signed-in
        // email, are shown fresh.
        refresh()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The !! requires onViewCreated to have run for this view. Setting the field to null
        // afterwards makes setSettingsGroups skip the boundary update until a new view is created.
        recyclerView.removeItemDecoration(paddingItemDecorator!!)
        paddingItemDecorator = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the first fully visible row so the list position survives recreation; this may be
        // -1 if no row is fully visible.
        val position = firstVisiblePosition
        outState.putInt(LAST_VISIBLE_POSITION, position)
        super.onSaveInstanceState(outState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null)
            // getInt yields 0 if the key is absent from a non-null bundle.
            lastVisiblePosition = savedInstanceState.getInt(LAST_VISIBLE_POSITION)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The binder is cleared so the adapter holds no reference to this fragment; every later
        // call through settingsRecyclerAdapter?. is a no-op.
        settingsRecyclerAdapter?.destroy()
        settingsRecyclerAdapter?.setBinder(null)
        settingsRecyclerAdapter = null

        delegate = null
    }

    /**
     * These wrappers only notify the RecyclerView. The caller must already have changed the
     * adapter's groups to match, and the wrappers do not recompute the padding boundaries, which
     * only setSettingsGroups does.
     */
    fun removedRows(start: Int, count: Int) {
        settingsRecyclerAdapter?.run {
            notifyItemRangeRemoved(start, count)
        }
    }

    fun addedRow(position: Int) {
        settingsRecyclerAdapter?.run {
            notifyItemInserted(position)
        }
    }

    fun removedRow(position: Int) {
        settingsRecyclerAdapter?.run {
            notifyItemRemoved(position)
        }
    }

    fun updateRow(position: Int) {
        settingsRecyclerAdapter?.run {
            notifyItemChanged(position)
        }
    }

    fun updateRows(positions: List<Int>) {
        for (position in positions) {
            settingsRecyclerAdapter?.run {
                notifyItemChanged(position)
            }
        }
    }

    /**
     * The swipe layout is disabled, so no refresh indicator is ever shown.
     */
    override fun setRefreshing(refreshing: Boolean) {
        // Do nothing
    }

    /**
     * Two separate if chains run for each item: the first handles text, email, push and switch
     * rows, and the second handles quiet-time, header, footer and interval rows. Each branch casts
     * viewHolder to one holder type, so a holder of another type throws ClassCastException.
     */
    override fun bindForSettingsItem(viewHolder: RecyclerView.ViewHolder, item: SettingsItem) {
        if (item is TextViewItem) {
        } else if (item is TextViewRowItem) {
            // Settings rows that appear in plain text
            val settingsTextViewHolder = viewHolder as TextViewRowViewHolder
            val rowText = item.rowText

            // Every text row notifies the EventListeners; a row whose text is "Sign out", in any
            // case, also asks the delegate to sign out.
            var onClickListener = View.OnClickListener {
                settingsRowClicked(it, item)
                if (rowText.equals("Sign out", ignoreCase = true))
                    delegate?.signOut(this@SettingsFragment)
            }
            settingsTextViewHolder.settingsText.text = rowText
            settingsTextViewHolder.settingsText.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))

            if (item is RemoveAdRowItem) {
                // When a no-ad purchase is present the row is greyed out and its click does
                // nothing, not even notifying listeners.
                if (item.hasNoAdPurchase()) {
                    onClickListener = View.OnClickListener { }
                    settingsTextViewHolder.settingsText.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_gray_text_color))
                }
            }
            settingsTextViewHolder.itemView.setOnClickListener(onClickListener)
        } else if (item is EmailRowSettingsItem) {
            val settingsTextViewHolder = viewHolder as TextViewRowViewHolder
            settingsTextViewHolder.settingsText.setTextColor(ContextCompat.getColor(requireContext(), R.color.light_gray_text_color))
            // The address is read at bind time from the fragment's nullable context, so a refresh
            // shows a changed account.
            settingsTextViewHolder.settingsText.text = Utils.getUserEmail(context)
        } else if (item is PushSettingsRowItem) {
            // Settings rows with toggle buttons to enable/disable settings
            val pushNotificationToggleHolder = viewHolder as PushNotificationToggleViewHolder
            pushNotificationToggleHolder.tagText.text = item.getText()
            pushNotificationToggleHolder.tagText.typeface = Typeface.DEFAULT_BOLD
            // Detaching the listener before setting isChecked keeps the programmatic change on a
            // recycled holder from firing a callback for the previously bound item.
            pushNotificationToggleHolder.tagSwitch.setOnCheckedChangeListener(null)
            pushNotificationToggleHolder.tagSwitch.isChecked = item.isEnabled()
            pushNotificationToggleHolder.tagSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                pushNotificationCheckChanged(isChecked)
            }
        } else if (item is SwitchRowItem) {
            // Settings rows with toggle buttons to enable/disable settings
            val pushNotificationToggleHolder = viewHolder as PushNotificationToggleViewHolder
            // Reached only for items that are not PushSettingsRowItem, since the push branch above
            // is tested first and the first matching else-if wins.
            pushNotificationToggleHolder.tagText.text = item.getText()
            pushNotificationToggleHolder.tagText.typeface = Typeface.DEFAULT_BOLD
            // The listener reads the item back from the tag, which is reset on each bind.
            pushNotificationToggleHolder.tagSwitch.tag = item
            pushNotificationToggleHolder.tagSwitch.setOnCheckedChangeListener(null)
            pushNotificationToggleHolder.tagSwitch.isChecked = item.isEnabled()
            pushNotificationToggleHolder.tagSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                val settingsRowItem = buttonView.tag as SwitchRowItem
                checkedValueForSwitchChanged(settingsRowItem, isChecked)
            }
        }

        if (item is QuietTimeToggleItem) {
            // Quiet Time enable/disable toggle
            val quietTimeToggleHolder = viewHolder as QuietTimeToggleViewHolder
            quietTimeToggleHolder.tagText.text = item.getText()
            quietTimeToggleHolder.tagText.typeface = Typeface.DEFAULT_BOLD
            quietTimeToggleHolder.tagSwitch.setOnCheckedChangeListener(null)
            quietTimeToggleHolder.tagSwitch.isChecked = item.isEnabled()
            quietTimeToggleHolder.tagSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                quietTimeCheckChanged(isChecked)
            }
        } else if (item is HeaderTextSettingsItem) {
            val headerTextViewHolder = viewHolder as HeaderTextViewHolder
            headerTextViewHolder.headerText.setTextColor(Color.BLACK)
            val text = item.getText()
            // Only the header reading "your account", in any case, is set bold; other headers keep
            // whatever typeface the holder already has.
            if (text.equals("your account", ignoreCase = true))
                headerTextViewHolder.headerText.typeface = Typeface.DEFAULT_BOLD

            headerTextViewHolder.headerText.text = text
        } else if (item is FooterTextSettingsItem) {
            val footerTextViewHolder = viewHolder as FooterTextViewHolder
            footerTextViewHolder.footerText.setTextColor(Color.BLACK)
            val text = item.getText()
            footerTextViewHolder.footerText.text = text
        } else if (item is QuietTimeIntervalItem) {
            val quietTimeIntervalHolder = viewHolder as QuietTimeIntervalViewHolder

            val quietTimeIntervalItem = item
            val startTimeDate = quietTimeIntervalItem.getStart()
            getIndexOfDate(startTimeDate)
            // getHourStringFromDate always yields one of the 24 spinnerItems labels, so the
            // indexOf lookups below find it.
            val startTime = getHourStringFromDate(startTimeDate)
            val endTimeDate = quietTimeIntervalItem.getEnd()
            getIndexOfDate(endTimeDate)
            val endTime = getHourStringFromDate(endTimeDate)

            var spinnerIndex: Int

            // Start time spinner
            val endSpinnerItems = ArrayList<String>(spinnerItems)
            // The start list omits the current end hour, so start and end cannot be chosen equal.
            // For start 10 PM and end 7 AM, the start spinner lists 23 labels without "7 AM" and
            // preselects "10 PM".
            endSpinnerItems.removeAt(endSpinnerItems.indexOf(endTime))

            quietTimeIntervalHolder.startTimeSpinner.setItems(endSpinnerItems)
            quietTimeIntervalHolder.startTimeSpinner.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> { view, position, id, selection ->
                val index = recyclerView.getChildAdapterPosition(quietTimeIntervalHolder.itemView)
                delegate?.selectedStartTime(this@SettingsFragment, selection, index)
            })
            spinnerIndex = endSpinnerItems.indexOf(startTime)
            // If start equals end, its label was removed above, so the first entry is shown
            // instead.
            if (spinnerIndex == -1)
                spinnerIndex = 0
            quietTimeIntervalHolder.startTimeSpinner.setSelectedIndex(spinnerIndex)

            // End time spinner
            val asd = ArrayList<String>(spinnerItems)
            // Mirrors the start list: the end spinner omits the current start hour.
            asd.removeAt(asd.indexOf(startTime))
            spinnerIndex = asd.indexOf(endTime)
            if (spinnerIndex == -1)
                spinnerIndex = 0
            quietTimeIntervalHolder.endTimeSpinner.setItems(asd)
            quietTimeIntervalHolder.endTimeSpinner.setOnItemSelectedListener(MaterialSpinner.OnItemSelectedListener<String> { view, position, id, selection ->
                val index = recyclerView.getChildAdapterPosition(quietTimeIntervalHolder.itemView)
                delegate?.selectedEndTime(this@SettingsFragment, selection, index)
            })
            quietTimeIntervalHolder.endTimeSpinner.setSelectedIndex(spinnerIndex)
        }
    }

    /**
     * Detaches callbacks so a recycled holder cannot report changes for the item it used to show.
     * The when takes the first matching branch, so a holder is handled by the earliest type it
     * matches.
     */
    override fun unbind(viewHolder: RecyclerView.ViewHolder) {
        when (viewHolder) {
            is TextViewRowViewHolder -> {
                viewHolder.itemView.setOnClickListener(null)
            }
            is PushNotificationToggleViewHolder -> {

                viewHolder.tagSwitch.setOnCheckedChangeListener(null)
            }
            is QuietTimeIntervalViewHolder -> {
                viewHolder.endTimeSpinner.setOnItemSelectedListener(null)
                viewHolder.startTimeSpinner.setOnItemSelectedListener(null)

            }
            is QuietTimeToggleViewHolder -> {
                viewHolder.tagSwitch.setOnCheckedChangeListener(null)
            }
        }
    }

    private fun checkedValueForSwitchChanged(item: SwitchRowItem, newValue: Boolean) {
        delegate?.checkForItemChanged(this, item, newValue)
    }

    /**
     * Turns a spinner label back into a 24-hour value: "3 PM" gives 15, "12 PM" gives 12 and "12
     * AM" gives 0. It expects "<hour> <AM|PM>" with a single space; a label without a second token
     * throws.
     */
    private fun hourFromString(time: String): Int {
        val tokens = time.split( " ").dropLastWhile { it.isEmpty() }.toTypedArray()
        val timeOfDay = tokens[1]
        var hour = Integer.parseInt(tokens[0])
        if (hour < 12 && timeOfDay.equals("pm", ignoreCase = true))
            hour += 12
        else if (timeOfDay.equals("am", ignoreCase = true) && hour == 12)
            hour = 0
        return hour
    }

    /**
     * Returns the hour of day, 0 to 23, in the device's default time zone.
     */
    private fun getIndexOfDate(date: Date): Int {
        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * Inverse of hourFromString: 0 becomes "12 AM", 12 becomes "12 PM", 15 becomes "3 PM" and 9
     * becomes "9 AM", matching the spinnerItems format.
     */
    private fun getHourStringFromDate(date: Date): String {
        var hour = getIndexOfDate(date)
        val amPm: String

        if (hour == 0) {
            amPm = AM
            hour = 12
        } else if (hour == 12) {
            amPm = PM
        } else if (hour > 12) {
            amPm = PM
            hour -= 12
        } else {
            amPm = AM
        }
        return "" + hour + amPm
    }

    private fun quietTimeCheckChanged(newValue: Boolean) {
        delegate?.quietTimeValueChanged(this, newValue)
    }

    private fun pushNotificationCheckChanged(newValue: Boolean) {
        delegate?.pushNotificationValueChanged(this, newValue)
    }

    private fun pushTagValueChanged(tag: String, newValue: Boolean) {
        delegate?.pushTagValueChanged(this, tag, newValue)
    }

    private fun settingsRowClicked(view: View, setting: SettingsItem) {
        notifySettingsRowClicked(view, setting)
    }

    fun checkForTagChanged(check: View, tag: String, newValue: Boolean) {

    }

    fun rowForOptionClicked(option: String, row: View) {

    }

    /**
     * Sets the new groups, then notifies the account group's rows. The range starts one past the
     * position firstIndexOfGroup reports and covers as many rows as the group has items. groups is
     * indexed with the adapter's group index, which matches because the same list was just
     * assigned.
     */
    fun refreshAccountGroup(groups: List<out SettingsGroup>) {
        setSettingsGroups(groups)

        val accountGroupIndex = settingsRecyclerAdapter?.indexOfGroup(SettingsGroup.ACCOUNT) ?: -1

        val accountGroupPosition = settingsRecyclerAdapter?.run {
            firstIndexOfGroup(SettingsGroup.ACCOUNT)
        } ?: -1

        if (accountGroupIndex >= 0 && accountGroupPosition >= 0) {
            val count = groups[accountGroupIndex].items.size

            settingsRecyclerAdapter?.notifyItemRangeChanged(accountGroupPosition + 1, count)
        }
    }


    /**
     * Unlike refreshAccountGroup, the range starts at the group's first position itself, and the
     * count comes from the adapter's current groups. Nothing is notified if the group is absent.
     */
    fun refreshPushGroup() {
        val groupIndex = settingsRecyclerAdapter?.indexOfGroup(SettingsGroup.PUSH) ?: -1
        val groupPosition = settingsRecyclerAdapter?.firstIndexOfGroup(SettingsGroup.PUSH) ?: -1

        if (groupIndex >= 0 && groupPosition >= 0) {
            val count = settingsRecyclerAdapter?.groups?.get(groupIndex)?.items?.size ?: 0
            settingsRecyclerAdapter?.notifyItemRangeChanged(groupPosition, count)
        }
    }

    fun scrollToPosition(position: Int) {
        recyclerView.layoutManager?.scrollToPosition(position)
    }

    /**
     * Call this whenever the groups change; the notify wrappers alone leave the padding boundaries
     * as they were.
     */
    fun setSettingsGroups(settingsSection: List<out SettingsGroup>) {
        settingsRecyclerAdapter?.groups = settingsSection
        paddingItemDecorator?.updatePositions()
    }

    fun refresh() {
        settingsRecyclerAdapter?.run {
            notifyDataSetChanged()
        }
    }

    /**
     * Uses the fragment's context and startActivity, so the fragment must be attached.
     */
    fun openLoginPromptActivity() {
        val loginPromptIntent = Intent(context, LoginPromptActivity::class.java)
        startActivity(loginPromptIntent)
    }
}
