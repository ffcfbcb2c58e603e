package Utils;

import android.app.Activity;
import android.content.Intent;

public class Navigation {
    /**
     * Opens the screen and closes the current one, so back does not return to it.
     */
    public static void navigationActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
        activity.finish();
    }

    public static void navigationDefault(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
