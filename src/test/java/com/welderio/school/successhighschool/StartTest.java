/*
 * Launches SplashActivity and checks where it sends the user: the update dialog when the store
 * reports another version, the state list when no state is stored, the login screen for a stored
 * state, and the dashboard when a session exists. The launch helper settles until a dialog or a
 * started screen appears, then follows the chain of screens. Tests that change the server's store
 * version set it back to "1.0" right after the check, so later tests see the default. The last
 * test holds the splash's background lookup in a list so that it can run only after the activity
 * is destroyed.
 */
package com.welderio.school.successhighschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.welderio.school.successhighschool.dashboard.StatesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** The launcher: the store-version check, the routing by state and session, the state choice. */
public class StartTest extends SchoolTestBase {

    /** Launches SplashActivity and waits for its store page check to answer (a dialog or a screen). */
    private static Activity launch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // settle stops early only when a screen is started, not when a dialog shows, so this loop
        // checks for both, for at most 50 rounds.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            settle(splash);
        }
        // follow opens each screen the splash starts and returns the last one.
        return follow(splash);
    }

    @Test
    public void firstRunPicksTheStateAndLoginShowsIt() throws Exception {
        Activity states = launch();
        assertTrue(states instanceof StatesActivity);
        ListView list = find(states.getWindow().getDecorView(), ListView.class);
        // Row 0 is the state whose choice the assertions below show: "AP" is stored and the login
        // shows "AP & TS".
        list.performItemClick(null, 0, 0);
        Activity login = follow(states);
        assertTrue(login instanceof LoginActivity);
        assertEquals("AP", PreferenceManager.getDefaultSharedPreferences(login).getString("STATE_ID", ""));
        assertEquals("AP & TS", ((TextView) login.findViewById(R.id.tv_stateSelection)).getText().toString());
        login.findViewById(R.id.tv_stateSelection).performClick();
        // Tapping the state label on the login screen leads back to the state list.
        assertTrue(follow(login) instanceof StatesActivity);
    }

    @Test
    public void routesByStateAndSession() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).edit().putString("STATE_ID", "AP").commit();
        assertTrue(launch() instanceof LoginActivity);
        // This login creates a session, so the next launch skips the login screen and opens the
        // dashboard.
        login("Teacher");
        assertTrue(launch() instanceof WelderioDashboard);
    }

    @Test
    public void anotherStoreVersionAsksToUpdateAndTheFirstButtonGoesOn() throws Exception {
        // Serving "2.0" makes the splash show the update dialog instead of starting a screen.
        server.storeVersion("2.0");
        Activity splash = launch();
        server.storeVersion("1.0");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(splash instanceof SplashActivity && dialog.isShowing());
        dialog.findViewById(R.id.btn_dialog1).performClick();
        // The dialog's first button carries on, and with no state stored that leads to the state
        // list.
        assertTrue(follow(splash) instanceof StatesActivity);
    }

    @Test
    public void aSplashLeftByBackBeforeTheStoreAnswersShowsNothing() throws Exception {
        server.storeVersion("2.0");
        List<Runnable> lookup = new ArrayList<>();
        // overrideExecutor collects the AsyncTask's runnable instead of running it, so the store
        // lookup only runs when the test starts it.
        ShadowPausedAsyncTask.overrideExecutor(lookup::add);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        splash.onBackPressed();
        controller.pause().stop().destroy();
        // The collected lookup runs on its own thread after the activity has been destroyed.
        new Thread(lookup.get(0)).start();
        // newVersion becoming "2.0" proves that the lookup finished before the dialog check below.
        until(splash, () -> "2.0".equals(splash.newVersion));
        server.storeVersion("1.0");
        // The destroyed splash shows no update dialog even though the versions differ.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
