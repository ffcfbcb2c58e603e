/*
 * Subclasses the circle image library's view with plain pass-through constructors, so the consumer
 * views and the download task have their own image type.
 */
package com.dranetec.lib.internal.consumer.utils;

import android.content.Context;
import android.util.AttributeSet;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Round profile image of the consumer views.
 */
public class HTCircleImageView extends CircleImageView {

    public HTCircleImageView(Context context) {
        super(context);
    }

    public HTCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
