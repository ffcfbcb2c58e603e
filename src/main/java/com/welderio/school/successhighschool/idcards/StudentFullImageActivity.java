package com.welderio.school.successhighschool.idcards;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.welderio.school.successhighschool.R;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Shows one student's photo full screen; "studentpic" is a server URL, or a local file path when
 * the list was opened offline.
 */
public class StudentFullImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_full_image);
        String pic = getIntent().getStringExtra("studentpic");
        Picasso.with(this).load(pic.startsWith("/") ? Uri.fromFile(new File(pic)) : Uri.parse(pic))
                .error(R.drawable.profile_image)
                .into((ImageView) findViewById(R.id.imgStudentFull));
    }
}
