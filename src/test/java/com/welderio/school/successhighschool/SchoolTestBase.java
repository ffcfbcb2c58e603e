package com.welderio.school.successhighschool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.dranetec.lib.DraneTecTestBase;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import Utils.Urls;
import dranetec.server.DraneTecServer;
import schoolserver.SchoolServer;

/** The app's tests: the portal and DraneTec API stand-ins on free ports, and the screens as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public abstract class SchoolTestBase {
    protected static SchoolServer server;
    protected static DraneTecServer dranetec;
    private static final AtomicInteger inFlight = new AtomicInteger();
    private static RequestQueue watched;
    /** The start prints each screen that a screen opens. */
    protected static boolean verbose;

    @BeforeClass
    public static void startServers() throws Exception {
        server = SchoolServer.start();
        String root = "http://127.0.0.1:" + server.port();
        System.setProperty("school.rootUrl", root + "/");
        System.setProperty("school.imageUrl", root);
        System.setProperty("school.storeUrl", root + "/store/apps/details?id=com.welderio.school.successhighschool");
        // Urls reads the settings once, and the sandbox outlives a test class: point it at this class's stand-in.
        Urls.rootUrl = System.getProperty("school.rootUrl");
        Urls.ImageUrl = System.getProperty("school.imageUrl");
        Urls.storeUrl = System.getProperty("school.storeUrl");
        dranetec = DraneTecTestBase.server();
        System.setProperty("dranetec.publishableKey", "pk_test");
    }

    @AfterClass
    public static void stopServers() throws Exception {
        server.stop();
    }

    /** The device has Play services, as the dashboard's push registration checks them: the store and Play services
     * packages, signed with the certificate the Play services library accepts. */
    @Before
    public void installPlayServices() throws Exception {
        Field certs = Class.forName("com.google.android.gms.common.zzh").getDeclaredField("zzx");
        Method bytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes");
        certs.setAccessible(true);
        bytes.setAccessible(true);
        for (String name : new String[] {"com.android.vending", "com.google.android.gms"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            info.signatures = new Signature[] {new Signature((byte[]) bytes.invoke(((Object[]) certs.get(null))[0]))};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.enabled = true;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /** Logs in through LoginActivity as "Parent", "Teacher", "Admin" or "SuperAdmin" and returns the screen that ends up showing. */
    protected static Activity login(String role, String user, String password) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(AppController.getInstance()).edit().putString("STATE_ID", "AP").commit();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(role.equals("Parent") ? R.id.imgLoginParent : role.equals("Teacher") ? R.id.imgLoginTeacher : R.id.imgLoginAdmin).performClick();
        ((EditText) login.findViewById(R.id.input_username)).setText(user);
        ((EditText) login.findViewById(R.id.input_password)).setText(password);
        login.findViewById(R.id.btn_sigin).performClick();
        Activity screen = follow(login);
        if (screen instanceof Igurutermsandconditions) {
            find(screen.getWindow().getDecorView(), Button.class).performClick();
            screen = follow(screen);
        }
        return screen;
    }

    /** The seed users of each role, logged in; returns the dashboard. */
    protected static Activity login(String role) throws Exception {
        String user = role.toLowerCase();
        return login(role, user, role.equals("SuperAdmin") ? "super123" : user + "123");
    }

    /** Opens the dashboard tile of that title and returns the screen it starts. */
    protected static Activity tile(Activity dashboard, String title) throws Exception {
        GridView grid = dashboard.findViewById(R.id.listDashboard);
        int i = 0;
        while (!((WelderioDashboard) dashboard).dashboardArray.get(i).getTitle().equals(title)) i++;
        grid.performItemClick(null, i, i);
        return follow(dashboard);
    }

    /** Runs the looper until the screen starts no other, opening each screen it starts; returns the last. */
    protected static Activity follow(Activity activity) throws Exception {
        while (true) {
            settle(activity);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                return activity;
            }
            if (verbose) {
                System.out.println(activity.getClass().getSimpleName() + " opens " + next.getComponent().getShortClassName());
            }
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** Counts the app's requests in flight from the test's start on (each test has a new application and queue). */
    @Before
    public void watchRequests() {
        watch();
    }

    private static void watch() {
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        if (queue != watched) {
            watched = queue;
            inFlight.set(0);
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) inFlight.incrementAndGet();
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) inFlight.decrementAndGet();
            });
        }
    }

    /** Idles the main looper (clock included) until no request of the app is in flight and no task is
     * due, at most ~20 s. */
    protected static void settle(Activity activity) throws InterruptedException {
        watch();
        for (int i = 0, quiet = 0; i < 400 && quiet < 6 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = inFlight.get() == 0 && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero() ? quiet + 1 : 0;
        }
    }

    /** Taps row position of the list in the dialog showing last (the bottom-sheet pickers). */
    protected static void pick(int position) {
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the row showing item in the dialog showing last; fails when there is none. */
    protected static void pick(String item) {
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i))) {
                pick(i);
                return;
            }
        }
        throw new AssertionError("no row " + item);
    }

    /** Settles until the condition holds (for requests on the screens' own Volley queues too), at most 100 times. */
    protected static void until(Activity activity, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            settle(activity);
        }
        assertTrue(condition.getAsBoolean());
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Row i of a list, laid out. */
    protected static View row(Activity screen, int list, int i) {
        RecyclerView rv = screen.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getChildAt(i);
    }

    /** The row view at that position, the list laid out first. */
    protected static View rowOf(RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    private static NetworkInfo network;

    /** Takes the device's network away (false) or gives it back (true). */
    protected static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!on) {
            network = cm.getActiveNetworkInfo();
        }
        shadowOf(cm).setActiveNetworkInfo(on ? network : null);
    }

    protected static <T extends View> T find(View view, Class<T> type) {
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
