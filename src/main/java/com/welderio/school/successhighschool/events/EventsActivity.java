/*
 * Colours the header for the events section and fills it from the logged-in user's AppController
 * details, then prepares two vertical lists, one for events and one for videos. Requests go
 * through Global with this activity as the receiver, and requestCompleted tells the replies apart
 * by service code and sets a fresh adapter on the matching list. The user type read in onCreate
 * decides the header photo, the subtitle and whether the add button shows, and it is handed to
 * EventsAdapter.
 */
package com.welderio.school.successhighschool.events;

import Objects.EventsObjects;

import ServiceCalls.Global;

import Utils.ApiInterface;
import Utils.NetworkConncetion;
import Utils.Urls;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;
import com.welderio.school.successhighschool.adapters.EventsAdapter;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Lists the school's events (reloaded each time the screen shows again), each opening its gallery
 * or, for users who may edit, AddEventActivity. The video button shows or hides the event videos,
 * loading them the first time. The add button, hidden like the edit links, opens AddEventActivity
 * with "from"="new".
 */
public class EventsActivity extends AppCompatActivity implements ApiInterface {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.layyoutube)
    LinearLayout layyoutube;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.viewheader)
    View viewHeader;
    @BindView(R.id.fabEvents)
    ImageButton fab;
    @BindView(R.id.fabyoutube)
    TextView fabyoutube;

    /**
     * listVideos keeps a null adapter until the first videos reply, which tells the toggle it must
     * still fetch them.
     */
    RecyclerView listEvents, listVideos;
    String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Non-null here because the toolbar was just installed as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        userType = AppController.getInstance().getUserType();
        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(getResources().getString(R.string.events));
        txtType.setTextColor(getResources().getColor(R.color.gallery));
        txtName.setText(AppController.getInstance().getUserName());
        // Teachers and admins get no photo; every other type, SuperAdmin included, loads the
        // stored photo path, e.g. "~/a b.jpg" as "/a%20b.jpg".
        if (userType.contentEquals("Teacher") || userType.contentEquals("Admin")) {
            imgPic.setVisibility(View.GONE);
        } else {
            String replacetext = AppController.getInstance().getPhoto().replace("~/", "/").replaceAll(" ", "%20");
            Picasso.with(this).load(Urls.ImageUrl + replacetext).error(R.drawable.no_media).into(imgPic);
        }
        // Any exception while building the subtitle is logged and leaves the subtitle unset.
        try {
            if (userType.equals("Parent")) {
                txtClass.setText(AppController.getInstance().getSectionName());
            } else if (userType.equals("Admin") || userType.equals("SuperAdmin")) {
                txtClass.setText(AppController.getInstance().getadminrollName());
            } else {
                String first = AppController.getInstance().getfirstsubject();
                String second = AppController.getInstance().getsecondsubject();
                // Any other type is shown as a teacher: no subjects gives "Teacher", two give e.g.
                // "Maths , Science (Class Teacher)", and one gives e.g. "Maths(Class Teacher)"
                // with no space, since the empty subject adds nothing.
                if (first.isEmpty() && second.isEmpty()) {
                    txtClass.setText("Teacher");
                } else if (!first.isEmpty() && !second.isEmpty()) {
                    txtClass.setText(first + " , " + second + " (Class Teacher)");
                } else {
                    txtClass.setText(first + second + "(Class Teacher)");
                }
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e.toString());
        }

        Window window = getWindow();
        // Drawing the system bar backgrounds with translucency off lets setStatusBarColor take
        // effect; that method only exists from Lollipop, hence the check.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.gallery));
        }
        // Logo, ring, header, subtitle and status bar all share the gallery colour.
        imgLogo.setBackgroundResource(R.drawable.gallery);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.gallery));
        viewHeader.setBackgroundColor(getResources().getColor(R.color.gallery));

        listEvents = (RecyclerView) findViewById(R.id.listEvents);
        listEvents.setLayoutManager(new LinearLayoutManager(this));
        listVideos = (RecyclerView) findViewById(R.id.listVideos);
        listVideos.setLayoutManager(new LinearLayoutManager(this));

        // Admin, and any type not listed here, keeps the add button.
        if (userType.contentEquals("Parent") || userType.contentEquals("Teacher") || userType.contentEquals("SuperAdmin")) {
            fab.setVisibility(View.GONE);
        }
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EventsActivity.this, AddEventActivity.class);
                intent.putExtra("from", "new");
                startActivity(intent);
            }
        });
        fabyoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the panel keeps the loaded videos, so reopening it shows them without a
                // new request.
                if (layyoutube.getVisibility() == View.VISIBLE) {
                    layyoutube.setVisibility(View.GONE);
                } else {
                    layyoutube.setVisibility(View.VISIBLE);
                    // Until a reply sets the adapter, each opening retries the request, e.g. after
                    // a failure or with no connection.
                    if (listVideos.getAdapter() == null && NetworkConncetion.CheckInternetConnection(EventsActivity.this)) {
                        Global.getYoutubeVideos(EventsActivity.this);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this covers the first load as well as returns from
        // AddEventActivity.
        if (NetworkConncetion.CheckInternetConnection(this)) {
            Global.getEventsList(this);
        }
    }

    @Override
    public void requestCompleted(Object response, String ServiceCode) {
        if (ServiceCode.contentEquals("eventslist")) {
            // Each reply replaces the list with a new adapter holding the month names and the user
            // type.
            listEvents.setAdapter(new EventsAdapter((ArrayList<EventsObjects>) response,
                    getResources().getStringArray(R.array.months_list), this, userType));
        } else if (ServiceCode.contentEquals("videoslist")) {
            // Once set, this adapter stops the toggle from requesting videos again.
            listVideos.setAdapter(new YoutubeAdapter(this, (ArrayList<YoutubeVideos>) response));
        }
    }

    @Override
    public void requestError(VolleyError error) {

    }
}
