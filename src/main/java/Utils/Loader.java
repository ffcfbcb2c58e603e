/*
 * Keeps one shared, non-cancellable progress dialog in a static field; showDialog dismisses any
 * dialog still open, and hideDialog clears the field.
 */
package Utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time; a second showDialog replaces the first.
 */
public class Loader {
    private static ProgressDialog progressDialog;

    public static void showDialog(Context context) {
        hideDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
        // Cleared even when dismiss throws, so the next showDialog starts fresh.
        progressDialog = null;
    }
}
