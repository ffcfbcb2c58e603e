/*
 * Shows a message to the user as a short-lived Android toast.
 */
package Utils;

import android.content.Context;
import android.widget.Toast;

public class Alert {
    public static void shortMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
