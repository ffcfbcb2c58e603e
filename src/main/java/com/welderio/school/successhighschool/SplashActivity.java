/*
 * Shows the splash screen, blanks the remembered username, reads the installed version name and
 * starts a background lookup of the version listed on the store page. When the lookup returns and
 * the versions are equal, Spalsh routes on after a delay. When they differ, a non-cancelable
 * dialog either continues to Spalsh or opens the store page and finishes this task's activities.
 * The fields currentVersion and newVersion carry the two names between onCreate, the AsyncTask and
 * the comparison.
 */
package com.welderio.school.successhighschool;

import Utils.Navigation;
import Utils.Urls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welderio.school.successhighschool.dashboard.StatesActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SplashActivity extends Activity {
    private final int SPLASH_DISPLAY_LENGTH = 2000;
    private String stateID = null;
    String newVersion = "", currentVersion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slash);


        SharedPreferences loginTermPrefs = getSharedPreferences("loginterm", MODE_PRIVATE);
        SharedPreferences.Editor editor = loginTermPrefs.edit();
        // Clearing DISPLAYUSERNAME at start means LoginActivity opens with an empty username field
        // unless the key is written again later.
        editor.putString("DISPLAYUSERNAME", "");

        editor.commit();

        try {
            // On NameNotFoundException the exception is logged and currentVersion keeps its
            // initial value.
            currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Log.e("current Version", currentVersion);
        } catch (PackageManager.NameNotFoundException e) {


            Log.e("excp in current version", "" + e.toString());
        }
        new GooglePlayStoreAppVersionNameLoader().execute();


    }


    /**
     * Routes after 2000 ms. No stored state id goes to StatesActivity; a state but no session goes
     * to LoginActivity; a state with a session goes to WelderioDashboard.
     */
    public void Spalsh() {
        // Both callers of Spalsh run on the main thread, so this Handler and its runnable use the
        // main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Log.e("state id", "" + AppController.getInstance().getStateId());


                if (!TextUtils.isEmpty(AppController.getInstance().getStateId())) {

                    if (AppController.getInstance().getSessionManager().isLoggedIn()) {


                        // SuperAdmin and every other logged-in type open the same
                        // WelderioDashboard.
                        if (AppController.getInstance().getUserType().equals("SuperAdmin")) {
                            Navigation.navigationActivity(SplashActivity.this, WelderioDashboard.class);
                        } else {
                            Navigation.navigationActivity(SplashActivity.this, WelderioDashboard.class);

                        }


                    } else {
                        Navigation.navigationActivity(SplashActivity.this, LoginActivity.class);

                    }
                } else {

                    Navigation.navigationActivity(SplashActivity.this, StatesActivity.class);
                }

            }
        }, SPLASH_DISPLAY_LENGTH);
    }


    private void ShowCustomDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back or an outside tap cannot dismiss it; the user must choose one of
        // the two buttons.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dailogview);
        TextView txtDialog = (TextView) dialog.findViewById(R.id.text_dialog);


        Button btnDialog1 = (Button) dialog.findViewById(R.id.btn_dialog1);
        btnDialog1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Spalsh();
            }
        });
        Button btnDialog2 = (Button) dialog.findViewById(R.id.btn_dialog2);
        btnDialog2.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                // The store page opens as a new activity, then finishAffinity finishes this task's
                // activities so the app does not continue behind it.
                dialog.cancel();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.welderio.school.successhighschool")));
                finishAffinity();
            }
        });


        dialog.show();
    }


    private class GooglePlayStoreAppVersionNameLoader extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String newVersion = null;
            try {


                // Fetches the store page with a 30000 ms (30 s) timeout; on any network or parse
                // failure the catch returns an empty string instead.
                final Document document = Jsoup.connect(Urls.storeUrl + "&hl=en").timeout(30000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("http://www.google.com").get();

                if (document != null) {
                    // Takes the own text of the first element matched by this fixed selector; if
                    // nothing matches, first() returns null and the resulting NullPointerException
                    // goes to the catch below.
                    Elements elements = document.select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)");
                    Element versionElement = elements.first();
                    newVersion = versionElement.ownText();
                }
            } catch (Exception e) {
                Log.e("Exception", "" + e.toString());

                return "";
            }
            return newVersion;
        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            // The result is stored in the outer field, and the comparison below reads that field,
            // not the background method's local of the same name.
            SplashActivity.this.newVersion = onlineVersion;
            Log.e("new Version", SplashActivity.this.newVersion);
            // A splash left by back or a rotation meanwhile shows no dialog and routes nowhere.
            if (isFinishing() || isChangingConfigurations()) return;

            // Only an exact match of the two version names routes on directly; any other result
            // asks the user first.
            if (currentVersion.equals(newVersion)) {
                Spalsh();
            } else {
                ShowCustomDialog();
            }

        }
    }

}
