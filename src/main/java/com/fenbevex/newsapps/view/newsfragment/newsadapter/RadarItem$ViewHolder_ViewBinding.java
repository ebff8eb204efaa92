/*
 * Attaches the map container view to a RadarItem.ViewHolder. The constructor finds
 * R.id.map_container in the given view and stores it in the holder's mapContainer field. It keeps
 * the holder so that unbind can clear that field again.
 */
package com.fenbevex.newsapps.view.newsfragment.newsadapter;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbevex.newsapps.R;

// Class name is fixed: ButterKnife looks up the binding for RadarItem.ViewHolder by name.
public final class RadarItem$ViewHolder_ViewBinding implements Unbinder {
    private RadarItem.ViewHolder target;

    public RadarItem$ViewHolder_ViewBinding(RadarItem.ViewHolder target, View view) {
        this.target = target;

        target.mapContainer = Utils.findOptionalViewAsType(view, R.id.map_container, "field 'mapContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RadarItem.ViewHolder target = this.target;
        // A second unbind throws, because the first call has already cleared target before
        // releasing the view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapContainer = null;
    }
}
