/*
 * Expand and collapse change a view's layout height frame by frame through an anonymous Animation,
 * asking for a new layout at each step. The duration is the height in dp taken as milliseconds, so
 * taller views take longer. Both return at once if the view already has the visibility they would
 * give it.
 */
package com.dranetec.lib.internal.consumer.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Height animations that show (expand) or hide (collapse) a view, at 1 dp per ms.
 */
public class AnimationUtils {
    public static final int ANIMATION_DURATION_MEDIUM = 400;

    public static void expand(final View v) {
        if (v.getVisibility() == View.VISIBLE) {
            return;
        }
        // Measures at the parent's exact width with unbounded height, to learn the wrapped height
        // before the view is shown. The view must already have a parent.
        int parentWidth = ((View) v.getParent()).getWidth();
        v.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Starts at one pixel so that the first frame does not show the full height.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height goes back to WRAP_CONTENT, so later content changes
                // still resize the view. Before that, a targetHeight of 300 at time 0.5 gives 150.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Pixels divided by density: 300 px at density 2 gives 150 ms.
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }

    public static void collapse(final View v) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        final int initialHeight = v.getMeasuredHeight();
        // A view never laid out has nothing to shrink and would not run the animation.
        if (initialHeight == 0) {
            v.setVisibility(View.GONE);
            return;
        }

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                    v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }
}
