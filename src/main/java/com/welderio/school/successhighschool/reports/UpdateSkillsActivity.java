/*
 * If the device is online, asks for the student's skills for the exam on open. The "skills" reply
 * rebuilds laySkills with one item_marks row per skill, in list order. Save reads the grade box of
 * child i for skills.get(i), posts one JSON object per skill and waits for the "skillsres" reply.
 * "success" shows a toast and closes the screen; any other reply shows a retry message and keeps
 * the edits.
 */
package com.welderio.school.successhighschool.reports;

import ServiceCalls.Global;
import Utils.Alert;
import Utils.ApiInterface;
import Utils.NetworkConncetion;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Skills of one student for an exam (extras examID, SectionID, Name, stdID from Fragmemt_Skills):
 * one grade box per skill, filled with the saved grades; Save sends them and closes the screen.
 */
public class UpdateSkillsActivity extends AppCompatActivity implements ApiInterface {
    /**
     * Null until the "skills" reply arrives; the Save click checks this.
     */
    private ArrayList<SkillBean> skills;
    private LinearLayout laySkills;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_skills);
        ((TextView) findViewById(R.id.txtScreenTitle)).setText(getIntent().getStringExtra("Name"));
        laySkills = (LinearLayout) findViewById(R.id.laySkills);
        if (NetworkConncetion.CheckInternetConnection(this)) {
            Global.getStudentSkills(this, getIntent().getStringExtra("stdID"), getIntent().getStringExtra("examID"));
        }
        findViewById(R.id.btnSkillsSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save does nothing before the skills have loaded or while offline.
                if (skills != null && NetworkConncetion.CheckInternetConnection(UpdateSkillsActivity.this)) {
                    saveSkills();
                }
            }
        });
    }

    private void saveSkills() {
        JSONArray rows = new JSONArray();
        try {
            for (int i = 0; i < skills.size(); i++) {
                JSONObject row = new JSONObject();
                // Student, section and exam come from the intent extras and repeat in every row;
                // only SkillID and Grade differ. An example row is
                // {"StudentID":"12","SectionID":"3","ExamMasterID":"7","SkillID":"2","Grade":"A",…}.
                row.put("StudentID", getIntent().getStringExtra("stdID"));
                row.put("SectionID", getIntent().getStringExtra("SectionID"));
                row.put("ExamMasterID", getIntent().getStringExtra("examID"));
                row.put("SkillID", skills.get(i).getSkillID());
                // Child i is the row built for skills.get(i), because laySkills is cleared and
                // filled only in list order.
                row.put("Grade", ((EditText) laySkills.getChildAt(i).findViewById(R.id.edtRowMarks)).getText().toString().trim());
                // The user id comes from the session held by AppController.
                row.put("CreatedUser_ID", AppController.getInstance().getEmpId());
                rows.put(row);
            }
        } catch (JSONException e) {
        }
        // The whole array goes as one JSON string, and its reply comes back as type "skillsres".
        Global.saveSkills(this, rows.toString());
    }

    @Override
    public void requestCompleted(Object response, String type) {
        if (type.equals("skills")) {
            skills = (ArrayList<SkillBean>) response;
            // Cleared first, so a repeated reply does not add a second set of rows and break the
            // index match that saveSkills relies on.
            laySkills.removeAllViews();
            for (SkillBean skill : skills) {
                View row = getLayoutInflater().inflate(R.layout.item_marks, laySkills, false);
                ((TextView) row.findViewById(R.id.txtRowMarksName)).setText(skill.getSkillName());
                ((EditText) row.findViewById(R.id.edtRowMarks)).setText(skill.getGrade());
                laySkills.addView(row);
            }
        } else if (type.equals("skillsres")) {
            // Only the exact string "success" counts; any other reply leaves the screen open so
            // the user can save again.
            if (response.equals("success")) {
                Alert.shortMessage(this, "Skills updated");
                finish();
            } else {
                Alert.shortMessage(this, "Sorry please try again");
            }
        }
    }

    @Override
    public void requestError(VolleyError error) {
    }
}
