package com.welderio.school.successhighschool.superadmin;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The super admin screens' figures: the dashboard's last report for the branch it shows (Global
 * keeps it in preferences "getSuperAdminDataall" under "Data"), one block per branch, or only the
 * branch whose id is given ("9999" or null: every branch in the report).
 */
class SuperAdminReport {

    /** labelsAndKeys: pairs of the label shown and the report's key. */
    static void show(AppCompatActivity activity, String title, String branchId, String... labelsAndKeys) {
        activity.setContentView(R.layout.activity_superadmin_report);
        ((TextView) activity.findViewById(R.id.txtScreenTitle)).setText(title);
        StringBuilder text = new StringBuilder();
        try {
            JSONArray branches = new JSONObject(activity.getSharedPreferences("getSuperAdminDataall", Context.MODE_PRIVATE)
                    .getString("Data", "")).getJSONArray("Branches");
            for (int i = 0; i < branches.length(); i++) {
                JSONObject branch = branches.getJSONObject(i);
                if (branchId == null || branchId.equals("9999") || branchId.equals(branch.getString("SchoolID"))) {
                    text.append(branch.getString("Branch"));
                    for (int k = 0; k < labelsAndKeys.length; k += 2) {
                        text.append('\n').append(labelsAndKeys[k]).append(": ").append(branch.getString(labelsAndKeys[k + 1]));
                    }
                    text.append("\n\n");
                }
            }
        } catch (JSONException e) {
            Log.e("superadmin", "" + e);
        }
        ((TextView) activity.findViewById(R.id.txtFigures)).setText(text.length() > 0 ? text.toString().trim() : "No data found");
    }
}
