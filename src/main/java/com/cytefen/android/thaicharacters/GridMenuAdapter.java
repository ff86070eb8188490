/*
 * Fills a learning grid from a cursor. newView inflates a bare grid_item cell, and bindView sets
 * that cell's image to the drawable named by the row's icon column. The cursor must carry that
 * column at LearningActivity.COL_WORD_ICON.
 */
package com.cytefen.android.thaicharacters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytefen.android.thaicharacters.learning.LearningActivity;

/**
 * Shows each word of a learning grid as its icon, the drawable named in the icon column.
 */
public class GridMenuAdapter extends CursorAdapter {

    /**
     * flags goes straight to CursorAdapter, which uses it to decide whether the cursor is observed
     * for changes.
     */
    public GridMenuAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the grid attaches the cell itself. The layout's root must
        // be an ImageView, since bindView casts to it.
        return LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String icon = cursor.getString(LearningActivity.COL_WORD_ICON);
        // Looks the drawable up by name, so the icon value "alphabet_ko_kai" resolves to the id of
        // R.drawable.alphabet_ko_kai.
        int resId = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
        ((ImageView) view).setImageResource(resId);
    }
}
