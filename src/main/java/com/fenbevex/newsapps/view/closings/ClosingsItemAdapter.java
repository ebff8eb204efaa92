/*
 * Turns a flat list of closings items into RecyclerView rows and routes taps on those rows to one
 * Callback. getItemViewType picks a view-type constant from each item's runtime class, and
 * onCreateViewHolder inflates the layout for that constant. onBindViewHolder then passes the item
 * to bindItem, which fills the row according to both the holder class and the item class.
 * Clickable widgets store their adapter position as a view tag, and onClick reads that tag back to
 * look the item up in closingItems. The setters for showStatus, showAddButton, savedOrgs and
 * closingItems do not notify the adapter, so their changes appear only on the next bind.
 */
package com.fenbevex.newsapps.view.closings;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.R;
import com.fenbevex.newsapps.model.closings.ClosingsItem;
import com.fenbevex.newsapps.model.closings.OrgStatusClosingItem;
import com.fenbevex.newsapps.model.closings.Organization;
import com.fenbevex.newsapps.model.closings.SaveMoreOrgsItem;
import com.fenbevex.newsapps.model.closings.SavedClosingsItem;
import com.fenbevex.newsapps.model.closings.SearchTitleItem;
import com.fenbevex.newsapps.model.closings.Status;
import com.fenbevex.newsapps.model.closings.TextViewItem;
import com.fenbevex.newsapps.model.closings.TitleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The adapter uses the raw RecyclerView.Adapter type, so holders arrive as RecyclerView.ViewHolder
 * and bindItem must cast them. The adapter is also the single click listener for every clickable
 * row widget.
 */
public class ClosingsItemAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * These are the view-type constants exchanged between getItemViewType and onCreateViewHolder.
     * EMPTY_HEADER_ROW is chosen for SearchTitleItem and inflates layout_org_header. HEADER_ROW is
     * chosen for TitleItem and inflates layout_empty_header.
     */
    public static final int EMPTY_HEADER_ROW = -1;
    public static final int HEADER_ROW = 0;
    public static final int ORG_ROW = 1;
    public static final int SAVE_ORG_ROW = 2;
    public static final int ALL_CLOSINGS_ROW = 3;
    public static final int TEXT = 4;

    /**
     * This is the backing list. Every position the adapter hands out or stores in a tag is an
     * index into it. getClosingItems returns this same list, not a copy.
     */
    private List<ClosingsItem> closingItems;
    private Callback callback;
    /**
     * Organizations whose rows hide the add button. The match uses List.contains, so
     * Organization's equals decides it.
     */
    private List<Organization> savedOrgs;

    /**
     * When false, status lines are hidden on organization rows.
     */
    private boolean showStatus;
    /**
     * When false, the add button is hidden on every OrgStatusClosingItem row, whatever savedOrgs
     * holds.
     */
    private boolean showAddButton;

    public ClosingsItemAdapter() {
        closingItems = new ArrayList<>();
        savedOrgs = new ArrayList<>();
        showStatus = true;
        showAddButton = true;
    }

    /**
     * Each case pairs one view type with one layout and one holder class. bindItem later relies on
     * that holder class to decide how to fill the row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case EMPTY_HEADER_ROW:
                view = inflater.inflate(R.layout.layout_org_header, parent, false);
                viewHolder = new HeaderRowViewHolder(view);
                break;
            case ORG_ROW:
                view = inflater.inflate(R.layout.layout_org_row, parent, false);
                viewHolder = new OrganizationRowViewHolder(view);
                break;
            case SAVE_ORG_ROW:
                view = inflater.inflate(R.layout.layout_save_more_orgs, parent, false);
                viewHolder = new AddOrganizationRowViewHolder(view);
                break;
            case TEXT:
                view = inflater.inflate(R.layout.layout_textview_item, parent, false);
                viewHolder = new TextViewViewHolder(view);
                break;
            case HEADER_ROW:
                view = inflater.inflate(R.layout.layout_empty_header, parent, false);
                viewHolder = new EmptyHeaderViewHolder(view);
        }
        return viewHolder;
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    public void setShowStatus(boolean showMenuIcon) {
        this.showStatus = showMenuIcon;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The list is refilled in place rather than replaced, so a list obtained earlier from
     * getClosingItems stays live. No notify call is made here, so the caller must refresh the
     * RecyclerView.
     */
    public void setClosingItems(List<ClosingsItem> closings) {
        this.closingItems.clear();
        this.closingItems.addAll(closings);
    }

    /**
     * The set's elements are copied into the list. Rows that are already bound keep their
     * add-button state until they are rebound.
     */
    public void setSavedOrgs(Set<Organization> orgs) {
        savedOrgs.clear();
        savedOrgs.addAll(orgs);
    }

    public List<ClosingsItem> getClosingItems() {
        return closingItems;
    }

    /**
     * Rendering is chosen first by holder class, then by item class. A pairing that matches no
     * branch leaves the recycled view as it was. The branches set visibility and listeners in both
     * directions because holders are reused across positions.
     */
    private void bindItem(RecyclerView.ViewHolder holder, ClosingsItem item, int position) {

        Context context = holder.itemView.getContext();
        // This color tints the add icon and colors the header text on the save-more row.
        int stationColor = ContextCompat.getColor(context, R.color.station_color);

        if (holder instanceof HeaderRowViewHolder) {
            HeaderRowViewHolder headerViewHolder = (HeaderRowViewHolder) holder;
            if (item instanceof SearchTitleItem) {
                SearchTitleItem searchTitleItem = (SearchTitleItem) item;
                String title = searchTitleItem.getTitle();
                headerViewHolder.titleTextView.setTypeface(headerViewHolder.titleTextView.getTypeface(), Typeface.BOLD);
                headerViewHolder.titleTextView.setTextSize(22);
                headerViewHolder.titleTextView.setText(title);

                // The search button is shown only for at least one result. A count of 0 sets GONE,
                // which hides the button and frees its space.
                if (searchTitleItem.getResultCount() > 0) {
                    headerViewHolder.searchButton.setVisibility(View.VISIBLE);
                }
                else {
                    headerViewHolder.searchButton.setVisibility(View.GONE);
                }
                // The listener is attached even when the button is GONE. A GONE view cannot
                // receive taps, so this is harmless.
                headerViewHolder.searchButton.setOnClickListener(this);
            } else if (item instanceof TitleItem) {
                TitleItem titleItem = (TitleItem) item;
                String title = titleItem.getTitle();
                headerViewHolder.titleTextView.setTypeface(headerViewHolder.titleTextView.getTypeface(), Typeface.BOLD);
                headerViewHolder.titleTextView.setTextSize(22);
                headerViewHolder.titleTextView.setText(title);
                // Title rows are bound, but their text and search button are hidden. Clearing the
                // listener stops a recycled search header from still reporting search clicks.
                headerViewHolder.titleTextView.setVisibility(View.GONE);
                headerViewHolder.searchButton.setVisibility(View.GONE);
                headerViewHolder.searchButton.setOnClickListener(null);
            }

        } else if (holder instanceof OrganizationRowViewHolder) {
            OrganizationRowViewHolder orgViewHolder = (OrganizationRowViewHolder) holder;
            if (item instanceof OrgStatusClosingItem) {

                OrgStatusClosingItem orgStatusItem = (OrgStatusClosingItem) item;

                Organization organization = orgStatusItem.getOrganization();

                String name = organization.getName();
                orgViewHolder.nameText.setTextSize(17);
                orgViewHolder.nameText.setText(name);

                String status;
                // A fixed message is used when there is no status or the status has no title.
                if (orgStatusItem.getStatus() == null || orgStatusItem.getStatus().getTitle() == null) {
                    status = "No closing or delay";
                } else {
                    status = orgStatusItem.getTitle();
                }

                orgViewHolder.statusText.setText(status);
                if (!showStatus) {
                    orgViewHolder.statusText.setVisibility(View.GONE);
                } else {
                    orgViewHolder.statusText.setVisibility(View.VISIBLE);
                }

                orgViewHolder.menuButton.setVisibility(View.GONE);
                orgViewHolder.menuButton.setOnClickListener(null);
                // The item view's tag is set to this position.
                orgViewHolder.itemView.setTag(position);
                orgViewHolder.orgRowContainer.setVisibility(View.VISIBLE);

                // The add button is hidden if the organization is already saved or adding is
                // turned off. For example, an unsaved organization with showAddButton true gets a
                // visible button.
                if (savedOrgs.contains(organization) || !showAddButton) {
                    orgViewHolder.addButton.setVisibility(View.GONE);
                } else {
                    orgViewHolder.addButton.setVisibility(View.VISIBLE);
                }
                // The tag holds the position at bind time. reportClick reads it back to fetch the
                // item, so the list must not change between this bind and a click unless the row
                // is rebound.
                orgViewHolder.addButton.setTag(position);
                orgViewHolder.addButton.setOnClickListener(this);
            } else if (item instanceof SavedClosingsItem) {
                SavedClosingsItem activeClosingItem = (SavedClosingsItem) item;

                Organization organization = activeClosingItem.getOrganization();
                Status status = activeClosingItem.getStatus();

                String name = organization.getName();
                orgViewHolder.nameText.setTextSize(17);
                orgViewHolder.nameText.setText(name);
                // Saved rows do not react to taps on the whole row. They take taps only through
                // the menu button.
                orgViewHolder.itemView.setOnClickListener(null);

                String statusStr;
                if (status == null || status.getTitle() == null) {
                    statusStr = "No closing or delay";
                } else {
                    statusStr = status.getTitle();
                }

                orgViewHolder.statusText.setText(statusStr);
                if (!showStatus) {
                    orgViewHolder.statusText.setVisibility(View.GONE);
                } else {
                    orgViewHolder.statusText.setVisibility(View.VISIBLE);
                }

                // The menu button carries the row position, which reportClick passes to
                // showMenuForItem.
                orgViewHolder.menuButton.setVisibility(View.VISIBLE);
                orgViewHolder.menuButton.setTag(position);
                orgViewHolder.menuButton.setOnClickListener(this);

                orgViewHolder.addButton.setVisibility(View.GONE);
                orgViewHolder.addButton.setOnClickListener(null);
            }
        } else if (holder instanceof AddOrganizationRowViewHolder) {
            AddOrganizationRowViewHolder addHolder = (AddOrganizationRowViewHolder) holder;

            // The whole add-organization row is set up and then hidden, except its item view. The
            // item view still listens for taps, and reportClick routes those taps by view id.
            addHolder.headerText.setTextSize(20);
            addHolder.headerText.setText("Setup your favorite organizations");
            addHolder.headerText.setTextColor(stationColor);
            addHolder.headerText.setVisibility(View.GONE);

            addHolder.promptText.setText("See the schools and business closings and delays that matter most to you at the top of your closings list.");
            addHolder.promptText.setVisibility(View.GONE);

            Drawable addDrawable = ContextCompat.getDrawable(context, R.drawable.ic_add_black_48dp);
            // Wrapping through DrawableCompat lets setTint work on older platform versions as
            // well.
            Drawable wrapDrawable = DrawableCompat.wrap(addDrawable);
            DrawableCompat.setTint(wrapDrawable, stationColor);
            addHolder.addButton.setImageDrawable(wrapDrawable);
            addHolder.addButton.setOnClickListener(this);
            addHolder.addButton.setVisibility(View.GONE);
            addHolder.itemView.setOnClickListener(this);

        } else if (holder instanceof TextViewViewHolder) {
            if (item instanceof TextViewItem) {
                TextViewViewHolder textViewHolder = (TextViewViewHolder) holder;
                TextViewItem textItem = (TextViewItem) item;
                String text = textItem.getText();
                textViewHolder.textView.setText(text);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding depends only on the position in closingItems.
        ClosingsItem item = closingItems.get(position);
        bindItem(holder, item, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The default of -1 equals EMPTY_HEADER_ROW. An item of none of the listed classes
        // therefore gets a header holder, and bindItem leaves that holder unfilled.
        // SearchTitleItem is tested before TitleItem, so it keeps its own type even if it is also
        // a TitleItem.
        int item = -1;
        ClosingsItem closingsItem = closingItems.get(position);
        if (closingsItem instanceof SearchTitleItem) {
            item = EMPTY_HEADER_ROW;
        } else if (closingsItem instanceof TitleItem) {
            item = HEADER_ROW;
        } else if (closingsItem instanceof SavedClosingsItem || closingsItem instanceof OrgStatusClosingItem) {
            item = ORG_ROW;
        } else if (closingsItem instanceof SaveMoreOrgsItem) {
            item = SAVE_ORG_ROW;
        } else if (closingsItem instanceof TextViewItem) {
            item = TEXT;
        }
        return item;
    }

    /**
     * Clicks are dispatched by view id, and ids not listed are ignored. The add paths read the
     * position tag, unbox it to int, pass the item to addActiveClosing, and then call
     * notifyItemChanged. That call rebinds the row, so the add button hides if the callback has
     * updated savedOrgs through setSavedOrgs.
     */
    private void reportClick(View v, Callback callback) {
        switch (v.getId()) {
            case R.id.add_button:
                int tag = (int) v.getTag();
                callback.addActiveClosing(v, tag, itemAtPosition(tag));
                notifyItemChanged(tag);
                break;
            case R.id.search_button:
                callback.searchButtonClicked(v);
                break;
            case R.id.add_org_btn:
                callback.addOrganizationClicked(v);
                break;
            case R.id.menu_button:
                int tag1 = (int) v.getTag();
                callback.showMenuForItem(v, tag1, itemAtPosition(tag1));
                break;
            case R.id.org_row_container:
                int tag2 = (int) v.getTag();
                callback.addActiveClosing(v, tag2, itemAtPosition(tag2));
                notifyItemChanged(tag2);
                break;
            case R.id.save_org_row:
                callback.addOrganizationClicked(v);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return closingItems.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no callback is set.
        if (callback != null) {
            reportClick(v, callback);
        }
    }

    /**
     * The tag is a position index into closingItems.
     */
    private ClosingsItem itemAtPosition(int tag) {
        return closingItems.get(tag);
    }

    /**
     * Receives row events from the adapter. The position and item passed in are the ones read from
     * the tapped view's tag at click time.
     */
    public interface Callback {
        void addActiveClosing(View view, int position, ClosingsItem item);

        void searchButtonClicked(View view);

        void addOrganizationClicked(View view);

        void showMenuForItem(View view, int position, ClosingsItem item);
    }
}
