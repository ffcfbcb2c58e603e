/*
 * Feeds the bottom-sheet pickers' ListView: one row per name, each row being the given layout,
 * whose root is a TextView (R.layout.item_bottom).
 */
package com.welderio.school.successhighschool.homework;

import android.content.Context;
import android.widget.ArrayAdapter;

public class BottomAdapter extends ArrayAdapter<String> {
    public BottomAdapter(Context context, int layoutResourceId, String[] items) {
        super(context, layoutResourceId, items);
    }
}
