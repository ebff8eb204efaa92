/*
 * Abstract source of the tab screen's content. Given whether Google Play is available and whether
 * the device is a tablet, a subclass supplies the tabs and the adapter presenters, and maps a tab
 * name to its title and drawable.
 */
package com.fenbevex.newsapps.view.newstabs;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.List;

public abstract class NewsTabsFactory {

    public abstract List<PresenterAdapter.Presenter<? extends PresenterAdapter.ViewHolder>> presenters(boolean isGooglePlayAvailable, boolean isTablet);

    public abstract List<Tab> tabs(boolean isGooglePlayAvailable, boolean isTablet);

    public abstract String titleForTabname(Context context, String tabname);

    public abstract Drawable drawableForTabName(Context context, String tabName);
}
