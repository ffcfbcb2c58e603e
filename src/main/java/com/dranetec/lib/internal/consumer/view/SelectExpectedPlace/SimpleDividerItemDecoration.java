/*
 * Draws a divider beneath each visible row of a RecyclerView, on top of the row content after the
 * rows are drawn.
 */
package com.dranetec.lib.internal.consumer.view.SelectExpectedPlace;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranetec.lib.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable mDivider;
    private Context context;

    public SimpleDividerItemDecoration(Context context) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        this.context = context;
    }


    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The divider starts at the margin_max dimension from the left edge and ends at the
        // parent's right padding edge, so it is indented on the left only.
        int left = context.getResources().getDimensionPixelSize(R.dimen.margin_max);
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider begins just below the row's bottom margin and is as tall as the
            // drawable's intrinsic height; the last visible row gets one too.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
