package com.welderio.school.successhighschool;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** The steps the screen tests share: bottom-sheet pickers, dialogs, the day strip. */
public abstract class ScreenTestBase extends SchoolTestBase {

    /** Taps the picker row and chooses the named entry (the first for null) in the sheet it opens. */
    protected static void choose(Activity screen, int picker, String name) throws Exception {
        if (picker == 0) {
            return;
        }
        screen.findViewById(picker).performClick();
        if (name == null) {
            pick(0);
        } else {
            pick(name);
        }
        settle(screen);
    }

    /** Answers the latest Yes/No dialog. */
    protected static void answer(Activity screen, int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle(screen);
    }

    /** Taps a day of the strip (listDates). */
    protected static void day(Activity screen, int position) throws Exception {
        RecyclerView days = screen.findViewById(R.id.listDates);
        days.scrollToPosition(position);
        settle(screen);
        days.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(screen);
    }

    /** The texts of the view and the views inside it, one a line. */
    protected static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
