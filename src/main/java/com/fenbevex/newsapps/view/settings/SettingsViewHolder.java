/*
 * Holds one section made of a title, a description and a LinearLayout container of repeated rows,
 * all inflated from one row layout. The constructor binds the three views and records the row
 * count and layout. initRows must be called afterwards to add the rows. Each row gets its position
 * as its view id, so rowAtPosition can find it by that id.
 */
package com.fenbevex.newsapps.view.settings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbevex.newsapps.R;

public class SettingsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.section_title_txt)   public TextView headerTextView;
    @BindView(R.id.section_description_txt)   public TextView footerTextView;
    @BindView(R.id.row_container)       public LinearLayout rowContainer;

    private Context context;
    private int rowCount;
    private int rowLayout;

    //constructor with default row layout
    public SettingsViewHolder(View itemView) {
        // Defaults to zero rows, so initRows adds nothing unless a row count is given.
        this(itemView, 0, R.layout.settings_row);
    }

    public SettingsViewHolder(View itemView, int rowCount) {
        this(itemView, rowCount, R.layout.settings_row);
    }

    public SettingsViewHolder(View itemView, int rowCount, int rowLayout) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        this.rowLayout = rowLayout;
        this.rowCount = rowCount;
    }

    public int getRowCount() {
        return rowCount;
    }

    public View rowAtPosition(int position) {
        return rowContainer.findViewById(position);
    }

    private int rowLayoutAtPosition(int position) {
        return rowLayout;
    }

    protected View createRowAtPosition(Context context, int position) {
        // The row is inflated without a parent, so its layout parameters come from
        // layoutParamsForRowAtPosition rather than the XML. Every position uses the same layout.
        View row = View.inflate(context, rowLayoutAtPosition(position), null);
        return row;
    }

    /**
     * Each call appends rowCount new rows without clearing the container, so a second call repeats
     * the ids 0 to rowCount - 1.
     */
    public void initRows() {
        for (int i = 0; i < rowCount; i++) {
            View row = createRowAtPosition(context, i);
            row.setId(i);
            rowContainer.addView(row, layoutParamsForRowAtPosition(row, i));
        }
    }

    protected LinearLayout.LayoutParams layoutParamsForRowAtPosition(View row, int position) {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
