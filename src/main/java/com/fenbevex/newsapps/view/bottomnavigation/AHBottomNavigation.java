/*
 * Item views are built in createItems and restyled in place by updateItems, which recolours each
 * icon and title and shows or hides titles from currentItem, titleState and the two colours. Each
 * colour or title-state setter restyles at once, and a tap routes through setCurrentItem to
 * selectItem, which bounds-checks the position before asking the listener. itemViews mirrors the
 * child order, so index i in items, itemViews and the click handlers refers to the same tab.
 */
package com.fenbevex.newsapps.view.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar (after the API of the aurelhubert AHBottomNavigation library): a row of
 * items, each an icon over a title, drawn in the accent colour when selected and in the inactive
 * colour otherwise. A tap on an item asks the {@link OnTabSelectedListener}; the selection moves
 * only when the listener accepts it. No animations.
 */
public class AHBottomNavigation extends LinearLayout {

    public enum TitleState {
        SHOW_WHEN_ACTIVE,
        ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        /** @return true when the tab may become the selected one */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private static final int ICON_SIZE_DP = 24;

    /**
     * addItems appends, so a second call keeps the earlier items and rebuilds views for all of
     * them.
     */
    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<View> itemViews = new ArrayList<>();
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private int currentItem = 0;
    private OnTabSelectedListener tabSelectedListener;

    public AHBottomNavigation(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItems(List<AHBottomNavigationItem> items) {
        this.items.addAll(items);
        createItems();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateItems();
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        updateItems();
    }

    public void setInactiveColor(int inactiveColor) {
        this.inactiveColor = inactiveColor;
        updateItems();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    /** Selects the item and tells the listener, as a tap on it would. */
    public void setCurrentItem(int position) {
        selectItem(position, true);
    }

    /** Moves the selection to the item without telling the listener. */
    public void setCurrentItemWithNoTabUpdate(int position) {
        selectItem(position, false);
    }

    private void selectItem(int position, boolean notifyListener) {
        // Out-of-range positions, and any position while there are no items, are ignored; with 3
        // items, -1 and 3 change nothing.
        if (position < 0 || position >= items.size()) {
            return;
        }
        // wasSelected is true on a re-tap of the current tab; a false reply leaves currentItem
        // unchanged, and with no listener the move always happens.
        if (notifyListener && tabSelectedListener != null
                && !tabSelectedListener.onTabSelected(position, position == currentItem)) {
            return;
        }
        currentItem = position;
        updateItems();
    }

    private void createItems() {
        removeAllViews();
        itemViews.clear();
        // 24dp in pixels: on a display with density 2.0 this gives 48.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ICON_SIZE_DP,
                getResources().getDisplayMetrics());

        for (int i = 0; i < items.size(); i++) {
            AHBottomNavigationItem item = items.get(i);

            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setOrientation(VERTICAL);
            itemView.setGravity(Gravity.CENTER);

            ImageView icon = new ImageView(getContext());
            Drawable drawable = item.getDrawable();
            // mutate gives this icon its own drawable state, so the colour filter set in
            // updateItems does not spread to other users of the same drawable.
            icon.setImageDrawable(drawable != null ? drawable.mutate() : null);
            itemView.addView(icon, new LayoutParams(iconSize, iconSize));

            TextView title = new TextView(getContext());
            title.setText(item.getTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setGravity(Gravity.CENTER);
            title.setSingleLine();
            itemView.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            final int position = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });

            // Width 0 with weight 1 splits the bar evenly: three items each get a third.
            addView(itemView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            itemViews.add(itemView);
        }
        updateItems();
    }

    private void updateItems() {
        for (int i = 0; i < itemViews.size(); i++) {
            // The casts and child indexes rely on the layout createItems builds: icon at 0, title
            // at 1.
            LinearLayout itemView = (LinearLayout) itemViews.get(i);
            ImageView icon = (ImageView) itemView.getChildAt(0);
            TextView title = (TextView) itemView.getChildAt(1);

            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;
            if (icon.getDrawable() != null) {
                // SRC_IN keeps the icon's shape from its alpha and fills it with the one colour.
                icon.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            title.setTextColor(color);
            // With SHOW_WHEN_ACTIVE only the selected tab shows a title; GONE also frees the
            // title's space.
            title.setVisibility(titleState == TitleState.ALWAYS_SHOW || selected ? VISIBLE : GONE);
            itemView.setSelected(selected);
        }
    }
}
