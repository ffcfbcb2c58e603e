package com.dranetec.lib.internal.consumer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Clickable container (the call button) that reports each click to its OnRippleCompleteListener.
 * The ripple itself is left to the view's background.
 */
public class RippleView extends RelativeLayout {
    private OnRippleCompleteListener onCompletionListener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onCompletionListener = listener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (onCompletionListener != null) {
            onCompletionListener.onComplete(this);
        }
        return true;
    }

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }
}
