/*
 * Adapts a list of ready-made views to a ViewPager; each page object is the view itself, which
 * isViewFromObject checks by identity.
 */
package com.fenbevex.newsapps;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewOnlyPager extends PagerAdapter {

    private List viewList = new ArrayList();

    public void addView(View view){
        viewList.add(view);
        notifyDataSetChanged();
    }

    public void removeViewAtPosition(int position){
        viewList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in the list, so the pager can attach it again.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // After removeViewAtPosition, removed views report POSITION_NONE and the rest report their
        // new index; for example, removing 0 from A,B,C makes A NONE and B 0.
        int index = viewList.indexOf(object);
        return index == -1 ? POSITION_NONE : index;
    }


}
