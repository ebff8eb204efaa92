/*
 * Holds a section with a title and a container of rows. createRows inflates one more_row per slot
 * of the holders array, adds it to the container and wraps it in a SettingsRowViewHolder stored in
 * that slot. Callers must assign holders to an array of the wanted size before calling createRows,
 * since the loop reads its length.
 */
package com.fenbevex.newsapps.view.newstabs.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.newsapps.R;

public class SectionViewHolder extends RecyclerView.ViewHolder {

    public TextView titleTextView;
    public LinearLayout sectionRowsContainer;
    public SettingsRowViewHolder[] holders;
    private int rowCount;

    public SectionViewHolder(View view) {
        this(view, 0);
    }

    public SectionViewHolder(View view, int rows) {
        super(view);

        titleTextView = view.findViewById(R.id.section_title_txt);
        sectionRowsContainer = view.findViewById(R.id.section_container);

        rowCount = rows;
    }

    public void setRowCount(int count){
        rowCount = count;
    }

    public void createRows() {
        LayoutInflater inf = LayoutInflater.from(itemView.getContext());
        View row;
        // Each call appends new rows, so calling it twice doubles the rows in the container while
        // holders refers only to the latest set.
        for(int i=0;i < holders.length; i++){
            // itemView must be a ViewGroup or this cast fails; it supplies layout params only,
            // since false leaves the row unattached until the next line adds it to the container.
            row = inf.inflate(R.layout.more_row, (ViewGroup) itemView, false);
            sectionRowsContainer.addView(row);
            holders[i] = new SettingsRowViewHolder(row);
        }
    }
}
