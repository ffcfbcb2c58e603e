package com.welderio.school.successhighschool;

import Utils.Navigation;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Terms shown after login until they are accepted. Accepting stores loginterm "TERMSDEC" with a
 * value other than "yes", so SessionManager goes straight to the dashboard from then on.
 */
public class Igurutermsandconditions extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_igurutermsandconditions);
        findViewById(R.id.btnAcceptTerms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSharedPreferences("loginterm", MODE_PRIVATE).edit().putString("TERMSDEC", "accepted").commit();
                Navigation.navigationActivity(Igurutermsandconditions.this, WelderioDashboard.class);
            }
        });
    }
}
