package com.welderio.school.successhighschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welderio.school.successhighschool.dashboard.StatesActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import dranetec.server.DraneTecServer;
import schoolserver.SchoolServer;

/**
 * The start (README: mvn -q test -Dtest=AppStart): the school portal and DraneTec API stand-ins
 * on free ports, then the launcher activity through splash and routing, then a login of each role, printing
 * each screen that shows with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static SchoolServer server;
    private static DraneTecServer dranetec;
    private static int toasts;
    private static Dialog dialog;

    @BeforeClass
    public static void startServer() throws Exception {
        server = SchoolServer.start();
        String root = "http://127.0.0.1:" + server.port();
        System.setProperty("school.rootUrl", root + "/");
        System.setProperty("school.imageUrl", root);
        System.setProperty("school.storeUrl", root + "/store/apps/details?id=com.welderio.school.successhighschool");
        dranetec = DraneTecServer.start(0);
        System.setProperty("dranetec.baseUrl", dranetec.url());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
        dranetec.stop();
    }

    @Test
    public void start() throws Exception {
        Activity screen = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        if (screen instanceof StatesActivity) {
            ListView states = find(screen.getWindow().getDecorView(), ListView.class);
            states.performItemClick(states.getAdapter().getView(0, null, states), 0, 0);
            screen = follow(screen);
        }
        String[][] users = {{"Parent", "parent", "parent123"}, {"Teacher", "teacher", "teacher123"},
                {"Admin", "admin", "admin123"}, {"SuperAdmin", "superadmin", "super123"}};
        for (String[] user : users) {
            AppController.getInstance().getSessionManager().logoutUser();
            Activity login = screen instanceof LoginActivity ? screen : Robolectric.buildActivity(LoginActivity.class).setup().get();
            System.out.println("\n== log in as " + user[0]);
            login.findViewById(user[0].equals("Parent") ? R.id.imgLoginParent : user[0].equals("Teacher") ? R.id.imgLoginTeacher : R.id.imgLoginAdmin).performClick();
            ((EditText) login.findViewById(R.id.input_username)).setText(user[1]);
            ((EditText) login.findViewById(R.id.input_password)).setText(user[2]);
            login.findViewById(R.id.btn_sigin).performClick();
            screen = follow(login);
            if (screen instanceof Igurutermsandconditions) {
                find(screen.getWindow().getDecorView(), Button.class).performClick();
                screen = follow(screen);
            }
        }
    }

    /** Runs the looper until the screen starts no other, opening each screen it starts; returns the last. */
    private static Activity follow(Activity activity) throws Exception {
        while (true) {
            settle(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                print(activity);
                return activity;
            }
            System.out.println(activity.getClass().getSimpleName() + " opens " + next.getComponent().getShortClassName());
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** Idles the main looper (clock included) while replies from the server arrive, at most ~4 s. */
    private static void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 80 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void print(Activity activity) {
        System.out.println("-- screen: " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView(), "   ");
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest != dialog && latest.isShowing()) {
            dialog = latest;
            System.out.println("   dialog:");
            texts(dialog.getWindow().getDecorView(), "     ");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void texts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
