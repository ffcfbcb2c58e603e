/*
 * Drives the app as a user would and prints what each screen shows. The splash screen is built and
 * followed to the screen it routes to, and a state list, if one appears, gets its first entry
 * picked. Then each role logs in on a fresh session. show prints a screen's visible texts, then
 * any dialog or toast that appeared since the last print. It uses the two static fields to
 * remember what it already printed, so screens must pass through show in the order they appear.
 */
package com.welderio.school.successhighschool;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.welderio.school.successhighschool.dashboard.StatesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README: mvn -q test -Dtest=AppStart): the school portal and DraneTec API stand-ins
 * on free ports, then the launcher activity through splash and routing, then a login of each role, printing
 * each screen that shows with its texts.
 */
public class AppStart extends SchoolTestBase {
    /**
     * Toast count already printed; a toast is reported only when the shown count has grown past
     * it.
     */
    private static int toasts;
    /**
     * Last dialog printed, kept so the same dialog is not printed again under later screens.
     */
    private static Dialog dialog;

    @Test
    public void start() throws Exception {
        // Presumably makes the shared base print its own progress too; the prints below don't
        // depend on it.
        verbose = true;
        Activity screen = show(follow(Robolectric.buildActivity(SplashActivity.class).setup().get()));
        if (screen instanceof StatesActivity) {
            ListView states = find(screen.getWindow().getDecorView(), ListView.class);
            // The row view is built from the adapter because the click needs a view for position
            // 0; the screen reached after the pick is printed too.
            states.performItemClick(states.getAdapter().getView(0, null, states), 0, 0);
            show(follow(screen));
        }
        for (String role : new String[] {"Parent", "Teacher", "Admin", "SuperAdmin"}) {
            // Logging out first makes each role's login start without the previous role's session.
            AppController.getInstance().getSessionManager().logoutUser();
            System.out.println("\n== log in as " + role);
            show(login(role));
        }
    }

    private static Activity show(Activity activity) {
        System.out.println("-- screen: " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView(), "   ");
        Dialog latest = ShadowDialog.getLatestDialog();
        // Only a dialog that is new since the last print and still showing is printed.
        if (latest != null && latest != dialog && latest.isShowing()) {
            dialog = latest;
            System.out.println("   dialog:");
            texts(dialog.getWindow().getDecorView(), "     ");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        return activity;
    }

    private static void texts(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree, so texts inside
        // hidden layouts never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out so the printout only holds lines a user can read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
