/*
 * Changes the signed-in user's password. The old password must match the one the profile screen
 * stored (loginterm/APPPASSWORD) and the new one must be typed twice alike; then
 * Global.changePassword sends both to the server, which checks the old one again. Its reply comes
 * back as "changepassword": "success" stores the new password and closes the screen, any other
 * text is shown.
 */
package com.welderio.school.successhighschool.profile;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.NetworkConncetion;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to Global.changePassword and handles the reply in requestCompleted.
 */
public class Iguruchangepassword extends AppCompatActivity implements ApiInterface {
    EditText editOldPassword, editNewPassword, editConfirmPassword;
    /**
     * Kept in a field because requestCompleted stores it after the reply arrives. It holds the
     * text from the latest click, so a second click before the reply changes what gets saved.
     */
    String newPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        editOldPassword = (EditText) findViewById(R.id.editOldPassword);
        editNewPassword = (EditText) findViewById(R.id.editNewPassword);
        editConfirmPassword = (EditText) findViewById(R.id.editConfirmPassword);
        Button btnChangePassword = (Button) findViewById(R.id.btnChangePassword);

        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure, so only one message shows
                // per click. For example, a correct old password with an empty new one gives
                // "Enter new password".
                String oldPassword = editOldPassword.getText().toString();
                newPassword = editNewPassword.getText().toString();
                SharedPreferences pref = getSharedPreferences("loginterm", MODE_PRIVATE);
                if (oldPassword.equals("")) {
                    Alert.shortMessage(Iguruchangepassword.this, "Enter old password");
                } else if (!oldPassword.equals(pref.getString("APPPASSWORD", ""))) {
                    Alert.shortMessage(Iguruchangepassword.this, "Old password is wrong");
                } else if (newPassword.equals("")) {
                    Alert.shortMessage(Iguruchangepassword.this, "Enter new password");
                } else if (!newPassword.equals(editConfirmPassword.getText().toString())) {
                    Alert.shortMessage(Iguruchangepassword.this, "Passwords do not match");
                } else if (NetworkConncetion.CheckInternetConnection(Iguruchangepassword.this)) {
                    try {
                        // The server receives a JSON array that holds one object, sent as a
                        // string.
                        JSONArray jsonArray = new JSONArray();
                        JSONObject jsonObject = new JSONObject();
                        String userType = AppController.getInstance().getUserType();
                        jsonObject.put("UserType", userType);
                        // A parent signs in with the parent record, staff with the employee one.
                        jsonObject.put("UserID", userType.equals("Parent") ? AppController.getInstance().getParentId() : AppController.getInstance().getEmpId());
                        jsonObject.put("SchoolID", AppController.getInstance().getSchoolID());
                        jsonObject.put("OldPassword", oldPassword);
                        jsonObject.put("NewPassword", newPassword);
                        jsonArray.put(jsonObject);
                        Global.changePassword(Iguruchangepassword.this, jsonArray.toString());
                    } catch (JSONException e) {
                        Log.e("Exception", "" + e.toString());
                    }
                }
            }
        });
    }

    @Override
    public void requestCompleted(Object result, String where) {
        // Replies tagged with any other name are ignored.
        if (where.equals("changepassword")) {
            // The reply must equal "success" exactly. Any other reply text is shown to the user as
            // it is.
            if (result.equals("success")) {
                SharedPreferences.Editor edit = getSharedPreferences("loginterm", MODE_PRIVATE).edit();
                edit.putString("APPPASSWORD", newPassword);
                // commit writes synchronously, so the new password is stored before the screen
                // closes and the next change compares against it.
                edit.commit();
                Alert.shortMessage(this, "Password changed successfully");
                finish();
            } else {
                Alert.shortMessage(this, "" + result);
            }
        }
    }

    @Override
    public void requestError(VolleyError error) {

    }
}
