/*
 * Checks the username field, and when it holds text and a connection is present, sends the trimmed
 * name with the intent's user kind to Global.forgotPassword; the reply returns through
 * requestCompleted, which shows it and closes the screen on success.
 */
package com.welderio.school.successhighschool;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.NetworkConncetion;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;

/**
 * Asks the server to reset the password of a username; the extra "PARENTTYPE" ("2" Parent, "1"
 * staff) says which kind of user it is.
 */
public class Iguruforgotpassword extends AppCompatActivity implements ApiInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iguruforgotpassword);
        final EditText inputUsername = (EditText) findViewById(R.id.input_forgot_username);
        findViewById(R.id.btnForgotSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first means a name of only spaces counts as empty, so only the prompt
                // is shown.
                if (inputUsername.getText().toString().trim().equals("")) {
                    Alert.shortMessage(Iguruforgotpassword.this, "Please enter username");
                } else if (NetworkConncetion.CheckInternetConnection(Iguruforgotpassword.this)) {
                    // With no connection nothing is sent; this activity is passed as the
                    // ApiInterface that receives the reply.
                    Global.forgotPassword(Iguruforgotpassword.this, inputUsername.getText().toString().trim(), getIntent().getStringExtra("PARENTTYPE"));
                }
            }
        });
    }

    @Override
    public void requestCompleted(Object response, String type) {
        if (type.equals("forgotpassword")) {
            Alert.shortMessage(this, "" + response);
            // Any reply other than exactly "success" leaves the screen open after the message, so
            // the user can try again.
            if (response.equals("success")) {
                finish();
            }
        }
    }

    @Override
    public void requestError(VolleyError error) {

    }
}
