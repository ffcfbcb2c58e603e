/*
 * Shows the photo gallery of one event. onCreate binds views, fills the shared header from
 * AppController's user and school data, and paints the status bar and header in the gallery
 * colour. It then sizes a three-column grid, shows the event's description and location from the
 * intent, and starts a gallery request for the intent's "eventId". The reply arrives in
 * requestCompleted, which stores the list in arrayList and attaches a GalleryAdapter. Tapping a
 * cell turns that same list into large-image paths and opens ImagesShowingActivity at the tapped
 * index.
 */
package com.welderio.school.successhighschool.events;

import Objects.GalleryObject;

import ServiceCalls.Global;

import Utils.ApiInterface;
import Utils.Urls;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.ImagesShowingActivity;
import com.welderio.school.successhighschool.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class GalleryActivity extends AppCompatActivity implements ApiInterface {


    @BindView(R.id.EventDescription)
    TextView txtDes;
    @BindView(R.id.EventLocation)
    TextView txtLocation;
    @BindView(R.id.grid_view)
    GridView gridView;

    GalleryAdapter adapter;
    /**
     * Pixel width of one grid cell; InitilizeGridLayout sets it, and requestCompleted passes it to
     * the adapter so cells come out square.
     */
    int columnWidth;
    /**
     * Starts empty and is replaced by the reply list; the click handler reads whatever list is
     * here at the moment of the click.
     */
    ArrayList<GalleryObject> arrayList = new ArrayList<>();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.viewheader)
    View viewHeader;

    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout; every @BindView field is null before this line.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed on the line above, which is why it can
        // be dereferenced here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        txtMainSchoolName.setText(AppController.getInstance().getSchoolName());
        txtType.setText(getResources().getString(R.string.events));
        txtType.setTextColor(getResources().getColor(R.color.gallery));
        txtName.setText(AppController.getInstance().getUserName());

        // Teacher and Admin users get no profile photo; every other user type loads theirs from
        // the server.
        if (AppController.getInstance().getUserType().contentEquals("Teacher") || AppController.getInstance().getUserType().contentEquals("Admin") ){
            imgPic.setVisibility(View.GONE);
        }else {
            // Stored photo paths may begin with "~/", which becomes "/", and spaces become "%20"
            // before the path is appended to Urls.ImageUrl; for example, "~/Photos/my pic.jpg"
            // becomes "/Photos/my%20pic.jpg".
            String replacetext = AppController.getInstance().getPhoto().replace("~/", "/");
            replacetext = replacetext.replaceAll(" ", "%20");
            Picasso.with(GalleryActivity.this)
                    .load(Urls.ImageUrl + replacetext)
                    .error(R.drawable.no_media)
                    .into(imgPic);
        }

        try {
            // The class line depends on user type: parents see their section name, Admin and
            // SuperAdmin see an admin role name, and anyone else is treated as a teacher.
            if (AppController.getInstance().getUserType().equals("Parent")) {
                txtClass.setText(AppController.getInstance().getSectionName());
            }  else if (AppController.getInstance().getUserType().equals("Admin") || AppController.getInstance().getUserType().equals("SuperAdmin") ) {
                txtClass.setText(AppController.getInstance().getadminrollName());
            } else {
                // For teachers, the two subject strings choose one of four labels. Both empty
                // gives "Teacher"; "Maths" and "Science" give "Maths , Science (Class Teacher)";
                // only "Maths" gives "Maths(Class Teacher)".
                if (AppController.getInstance().getfirstsubject().isEmpty() && AppController.getInstance().getsecondsubject().isEmpty()) {
                    txtClass.setText("Teacher");
                }
                else if (!AppController.getInstance().getfirstsubject().isEmpty() && !AppController.getInstance().getsecondsubject().isEmpty()){
                    txtClass.setText(AppController.getInstance().getfirstsubject()+" , "+AppController.getInstance().getsecondsubject()+" (Class Teacher)");
                }
                else if (!AppController.getInstance().getfirstsubject().isEmpty() && AppController.getInstance().getsecondsubject().isEmpty()){
                    txtClass.setText(AppController.getInstance().getfirstsubject()+"(Class Teacher)");
                }
                else if (AppController.getInstance().getfirstsubject().isEmpty() && !AppController.getInstance().getsecondsubject().isEmpty()){
                    txtClass.setText(AppController.getInstance().getsecondsubject()+"(Class Teacher)");

                }
            }
        }catch (Exception e){
            // Any exception while building the class line is only logged, and the text view keeps
            // whatever the layout gave it.
            Log.e("Exception",""+e.toString());
        }

        //Changing the status bar color in LOLLIPOP and above
        Window window = GalleryActivity.this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Drawing system bar backgrounds while clearing translucency is what lets
        // setStatusBarColor below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.gallery));
        }

        // columnWidth is computed here, ahead of the gallery request whose reply hands it to the
        // adapter.
        InitilizeGridLayout();
        // Initilizing Grid View

        imgLogo.setBackgroundResource(R.drawable.gallery);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.gallery));
        viewHeader.setBackgroundColor(getResources().getColor(R.color.gallery));

        txtDes.setText(getIntent().getStringExtra("eventdes"));
        txtLocation.setText(getIntent().getStringExtra("eventlocation"));


        // This activity is passed as the ApiInterface, so the reply comes back through
        // requestCompleted, which acts only on the "gallery" service code.
        Global.getGalleryList(this, getIntent().getStringExtra("eventId"));


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> av, View v, int position,
                                    long id) {

                // The raw getLarge values are sent on, not the base-URL-prefixed, rewritten URLs
                // that GalleryAdapter builds for the grid.
                ArrayList<String> list = new ArrayList<>();
                for (int i =0;i< arrayList.size();i++){
                    list.add(arrayList.get(i).getLarge());
                }

                Bundle bundle = new Bundle();
                // The tapped grid position equals the index in this list, because the adapter and
                // this loop both read arrayList in the same order.
                bundle.putInt("imgpos",position);
                bundle.putStringArrayList("imageslist",list);
                Intent intent = new Intent(GalleryActivity.this, ImagesShowingActivity.class);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
    }

    /*
    * Initilizing Grid view propeties
    * */
    private void InitilizeGridLayout() {
        Resources r = getResources();
        // padding is 8dp in pixels. Three columns need two outer paddings and two gaps, so
        // columnWidth = (screenWidth - 4 * padding) / 3; at density 3 on a 1080px screen, padding
        // is 24 and each column is (1080 - 96) / 3 = 328px.
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8.0F, r.getDisplayMetrics());

        // three columns with padding on both sides and between them
        columnWidth = (int) ((Global.getScreenWidth(this) - (4 * padding)) / 3
        );
        gridView.setNumColumns(3);
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps every column exactly columnWidth wide, matching the square size that
        // the adapter gives each cell.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding, (int) padding,
                (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }


    @Override
    public void requestCompleted(Object response, String ServiceCode) {

        if (ServiceCode.contentEquals("gallery")) {

            try {
                // The cast assumes the "gallery" reply is an ArrayList of GalleryObject; a failed
                // cast is swallowed, and the previous list stays in arrayList.
                arrayList = (ArrayList<GalleryObject>) response;

                // An empty list still reaches the adapter below, giving an empty grid alongside
                // the toast.
                if (arrayList.size() <= 0) {
                    Toast.makeText(this, "no data found", Toast.LENGTH_SHORT).show();
                }


            } catch (Exception e) {

            }
            // Each reply builds a new adapter instead of updating the old one, so the grid always
            // shows the latest list.
            adapter = new GalleryAdapter(GalleryActivity.this, R.layout.item_gallery, arrayList, columnWidth);
            gridView.setAdapter(adapter);
        }
    }

    @Override
    public void requestError(VolleyError error) {

    }
}
