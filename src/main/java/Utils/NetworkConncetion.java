/*
 * Checks for an active, connected network through ConnectivityManager; one variant also shows the
 * user a short prompt when there is none.
 */
package Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConncetion {
    /**
     * Like InternetConnectivity, but tells the user when there is no connection.
     */
    public static boolean CheckInternetConnection(Context context) {
        if (InternetConnectivity(context)) {
            return true;
        }
        Alert.shortMessage(context, "Please check your internet connection");
        return false;
    }

    public static boolean InternetConnectivity(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
