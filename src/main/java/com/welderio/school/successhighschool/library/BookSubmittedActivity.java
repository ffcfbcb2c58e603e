/*
 * Sets up the library "book submitted" screen, which fills a shared header with the school name,
 * the user's name, a library label and the library colour, then picks a role line from the user
 * type stored in AppController. ButterKnife.bind fills the annotated view fields from the inflated
 * layout, so every field use has to come after setContentView and bind. Nothing else is loaded,
 * and the header profile picture is hidden.
 */
package com.welderio.school.successhighschool.library;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BookSubmittedActivity extends AppCompatActivity {

    /**
     * The binding class assigns these fields directly, so they cannot be private, and each stays
     * null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;

    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;

    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;

    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;

    @BindView(R.id.txtHeaderName)
    TextView txtName;

    @BindView(R.id.txtHeaderClass)
    TextView txtClass;

    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.viewheader)
    View viewheader;

    private String userType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_submitted);
        // Must follow setContentView because the views are looked up in the layout it inflates,
        // and must precede setSupportActionBar, which needs toolbar to be non-null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Not null here because setSupportActionBar on the line above has just installed the
        // toolbar as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(getResources().getString(R.string.library));
        txtName.setText(AppController.getInstance().getUserName());

        txtType.setTextColor(getResources().getColor(R.color.library));
        imgLogo.setBackgroundResource(R.drawable.library);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.library));
        viewheader.setBackgroundResource(R.color.library);


        // The status bar colour set below only shows once the window draws the system bar
        // backgrounds and the translucent status flag is cleared.
        Window window = BookSubmittedActivity.this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Guarded because Window.setStatusBarColor exists only from API 21 (Lollipop).
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.library));
        }

        try {
            // "Parent" shows the section name and "Admin" or "SuperAdmin" show the admin role
            // name; any other user type takes the teacher branch, which is built from the two
            // subject values.
            if (AppController.getInstance().getUserType().equals("Parent")) {
                txtClass.setText(AppController.getInstance().getSectionName());
            } else if (AppController.getInstance().getUserType().equals("Admin") ||
                    AppController.getInstance().getUserType().equals("SuperAdmin")) {
                txtClass.setText(AppController.getInstance().getadminrollName());
            } else {
                // For example, first "Maths" and second "Physics" gives "Maths , Physics (Class
                // Teacher)", first "Maths" with second empty gives "Maths(Class Teacher)", and
                // both empty gives "Teacher".
                if (AppController.getInstance().getfirstsubject().isEmpty() &&
                        AppController.getInstance().getsecondsubject().isEmpty()) {
                    txtClass.setText("Teacher");
                } else if (!AppController.getInstance().getfirstsubject().isEmpty() &&
                        !AppController.getInstance().getsecondsubject().isEmpty()) {
                    txtClass.setText(AppController.getInstance().getfirstsubject() + " , " +
                            AppController.getInstance().getsecondsubject() +
                            " (Class Teacher)");
                } else if (!AppController.getInstance().getfirstsubject().isEmpty() &&
                        AppController.getInstance().getsecondsubject().isEmpty()) {
                    txtClass.setText(AppController.getInstance().getfirstsubject() +
                            "(Class Teacher)");

                } else if (AppController.getInstance().getfirstsubject().isEmpty() &&
                        !AppController.getInstance().getsecondsubject().isEmpty()) {
                    txtClass.setText(AppController.getInstance().getsecondsubject() +
                            "(Class Teacher)");
                }
            }
        } catch (Exception ex) {
            // An exception from any of these lookups is only logged, so txtClass keeps whatever
            // text the layout gave it.
            Log.e("Exception", "" + ex.toString());
        }

        // Only the library logo is shown in this header.
        imgPic.setVisibility(View.GONE);


    }

}
