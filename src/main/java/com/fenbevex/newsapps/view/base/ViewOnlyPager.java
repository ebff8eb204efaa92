/*
 * Serves a caller-built list of Views directly as pager pages, with each View being its own page
 * key. Every mutation calls notifyDataSetChanged, and getItemPosition always returns
 * POSITION_NONE, so the ViewPager drops and re-creates every page after any change, which keeps
 * positions correct after a removal.
 */
package com.fenbevex.newsapps.view.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewOnlyPager extends PagerAdapter {

    private List views = new ArrayList();

    public boolean contains(View view) {
        return views.contains(view);
    }

    public int size() {
        return views.size();
    }

    public void addView(View view) {
        views.add(view);
        notifyDataSetChanged();
    }

    public void removeItemAtPosition(int position) {
        // The raw List still picks the remove(int) overload for an int argument, so this removes
        // by index, not by object.
        views.remove(position);
        notifyDataSetChanged();
    }

    public void clearViews() {
        views.clear();
        notifyDataSetChanged();
    }

    public View viewAtPosition(int position) {
        return (View)views.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = (View) views.get(position);
        container.addView(view);

        // Returning the View itself is what lets isViewFromObject match pages by identity.
        return view;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
