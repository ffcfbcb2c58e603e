/*
 * Drives LoginActivity through Robolectric against the local school server that SchoolTestBase
 * starts, and checks which toast, started screen and session state each sign-in leaves behind. The
 * private signIn helper fills the form without tapping a role image and only settles the looper.
 * That leaves the started intent queued, so each test can read it, while the base class's follow
 * and login open the whole chain of screens. The terms test depends on its order of steps: once
 * the terms are accepted, a later parent sign-in in the same test starts the dashboard directly.
 */
package com.welderio.school.successhighschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Login of each role against the portal stand-in, its checks, the terms screen and forgot password. */
public class LoginTest extends SchoolTestBase {

    /** Fills the login form (Parent, the default type) and signs in; returns the login screen once the reply is handled. */
    private static Activity signIn(String user, String password) throws Exception {
        // The state id is written before the activity is created, as the base class's login does,
        // so the screen is built with a state already stored.
        PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).edit().putString("STATE_ID", "AP").commit();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.input_username)).setText(user);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        // No role image is tapped, so the screen's default user type is used. settle stops as soon
        // as a screen is started but does not consume the intent, so the caller can still inspect
        // it.
        login.findViewById(R.id.btn_sigin).performClick();
        settle(login);
        return login;
    }

    @Test
    public void emptyFieldsAndAWrongPasswordGiveNoSession() throws Exception {
        // Each row holds the username, the password and the expected toast. The last row pairs the
        // parent user with the teacher's seed password, so both fields are filled but the
        // credentials fail.
        String[][] cases = {{"", "", "Please enter username and password"}, {"", "parent123", "Please enter username"},
                {"parent", "", "Please enter password"}, {"parent", "teacher123", "Invalid username or password"}};
        for (String[] c : cases) {
            Activity login = signIn(c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity consumes the intent; null means the failed sign-in started no
            // screen at all.
            assertNull(shadowOf(login).getNextStartedActivity());
            assertFalse(AppController.getInstance().getSessionManager().isLoggedIn());
        }
    }

    @Test
    public void termsShowUntilAccepted() throws Exception {
        // follow opens whatever the login starts; for a parent who has not accepted the terms,
        // that is the terms screen.
        Activity terms = follow(signIn("parent", "parent123"));
        assertEquals(Igurutermsandconditions.class, terms.getClass());
        // find returns the first Button met depth-first in the view tree, and the test taps it to
        // accept the terms.
        find(terms.getWindow().getDecorView(), Button.class).performClick();
        assertTrue(follow(terms) instanceof WelderioDashboard);
        AppController.getInstance().getSessionManager().logoutUser();
        // After logout, a second parent sign-in starts the dashboard directly, which shows that
        // the acceptance is kept across sessions.
        assertEquals(WelderioDashboard.class.getName(), shadowOf(signIn("parent", "parent123")).getNextStartedActivity().getComponent().getClassName());

        // the terms accepted, an admin's sign-in opens the dashboard alone
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The admin image switches the user type before the fields are filled.
        login.findViewById(R.id.imgLoginAdmin).performClick();
        ((EditText) login.findViewById(R.id.input_username)).setText("admin");
        ((EditText) login.findViewById(R.id.input_password)).setText("admin123");
        login.findViewById(R.id.btn_sigin).performClick();
        settle(login);
        assertEquals(WelderioDashboard.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The second read returns null, so exactly one screen was started and no terms screen was
        // queued after the dashboard.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordTellsTheUserTypeAndResets() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txtForgotPassword).performClick();
        // With the default type, the forgot-password intent carries PARENTTYPE "2"; with the
        // teacher image tapped, it carries "1".
        assertEquals("2", shadowOf(login).getNextStartedActivity().getStringExtra("PARENTTYPE"));
        // The link is disabled after the tap.
        assertFalse(login.findViewById(R.id.txtForgotPassword).isEnabled());
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.imgLoginTeacher).performClick();
        login.findViewById(R.id.txtForgotPassword).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("PARENTTYPE"));
        // The forgot screen is built from the captured intent, so PARENTTYPE reaches it as it
        // would on a real launch.
        Activity forgot = Robolectric.buildActivity(Iguruforgotpassword.class, intent).setup().get();
        ((EditText) forgot.findViewById(R.id.input_forgot_username)).setText("teacher2");
        forgot.findViewById(R.id.btnForgotSubmit).performClick();
        settle(forgot);
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        // On success the screen finishes itself after showing the server's "success" message.
        assertTrue(forgot.isFinishing());
        // After the reset, signing in as teacher2 with this password does not reach the dashboard.
        assertFalse(login("Teacher", "teacher2", "teacher234") instanceof WelderioDashboard);
    }
}
