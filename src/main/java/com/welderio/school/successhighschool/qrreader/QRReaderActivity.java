/*
 * Shows a list of scanned QR codes kept in a local SQLite table, and adds new ones from the ZXing
 * scanner. onCreate fills the header from AppController, then loads every stored row into the
 * shared string list, with each row's fields joined by underscores. The inner adapter splits those
 * strings back into three fields per row. Tapping the scan button starts the scanner, and its
 * answer comes back through onActivityResult. There a three-part scan is stored and appended to
 * the same list, unless a row with the same second part already exists, and the counter is then
 * refreshed to the list's size.
 */
package com.welderio.school.successhighschool.qrreader;

import Utils.PermissionPage;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the scan button is registered with this listener, so onClick does not check which view was
 * clicked.
 */
public class QRReaderActivity extends AppCompatActivity implements View.OnClickListener{
    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.buttonqrscanner)
    TextView buttonqrscanner;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.totalstudents)
    TextView totalstudents;

    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;

    @BindView(R.id.viewheader)
    View viewheader;


    SQLiteOpenHelper dbhandler;
    private SQLiteDatabase dataBase;
    List<Employee> employees = new ArrayList<Employee>();
    private static final String EXTRA_EMP_ID = "com.androidtutorialpoint.empId";
    private EmployeeOperations employeeOps;
    private IntentIntegrator qrScan;
    String one, two, three;
    @BindView(R.id.listAttendce)
    RecyclerView listAttendce;

    /**
     * Display entries for the adapter, each holding three fields joined by '_' in the order
     * Qradapter.onBindViewHolder splits them. Rows loaded from the table and new scans are both
     * appended here.
     */
    ArrayList<String> list = new ArrayList<String>();
    Cursor mCursor;
    /**
     * Created once in onCreate and closed after each database use; later calls to
     * getReadableDatabase reopen the database through it.
     */
    private DbHelper mHelper;
    Qradapter mAdapter;
    private static final String[] allColumns = {"empId",
            "firstname", "hallnum"
    };
    private String userType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrreader);
        mHelper = new DbHelper(this);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtMainSchoolName.setText((AppController.getInstance().getSchoolName()));
        txtType.setText(getResources().getString(R.string.qrreader));
        txtName.setText(AppController.getInstance().getUserName());
        txtType.setTextColor(getResources().getColor(R.color.qrreader));
        imgLogo.setBackgroundResource(R.drawable.qrcodeicon);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.qrreader));
        viewheader.setBackgroundResource(R.color.qrreader);

        // These flag changes let the window paint its own status bar, but the colour can only be
        // set from Lollipop on, so older versions keep the default bar.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.qrreader));
        }
        // The header class line depends on the user type: parents see their section, admins and
        // super admins see their role name, and everyone else sees a teacher label built from the
        // two subject strings. Any exception from these getters, such as a null user type, is
        // logged and leaves the line unchanged.
        try {

            if (AppController.getInstance().getUserType().equals("Parent")){

                txtClass.setText(AppController.getInstance().getSectionName());
            }
            else if (!AppController.getInstance().getUserType().equals("Admin") &&
                    !AppController.getInstance().getUserType().equals("SuperAdmin")){

                // With both subjects empty the line is just 'Teacher'. With 'Maths' and 'Science'
                // it reads 'Maths , Science (Class Teacher)'. With only 'Maths' it reads
                // 'Maths(Class Teacher)', with no space.
                if (AppController.getInstance().getfirstsubject().isEmpty() &&
                        AppController.getInstance().getsecondsubject().isEmpty()){

                    txtClass.setText("Teacher");
                }
                else if (!AppController.getInstance().getfirstsubject().isEmpty() &&
                        !AppController.getInstance().getsecondsubject().isEmpty()){
                    txtClass.setText(AppController.getInstance().getfirstsubject() +" , "+
                            AppController.getInstance().getsecondsubject() +" (Class Teacher)");
                }
                else if (!AppController.getInstance().getfirstsubject().isEmpty() &&
                        AppController.getInstance().getsecondsubject().isEmpty()){
                    txtClass.setText(AppController.getInstance().getfirstsubject()+
                            "(Class Teacher)");
                }
                else if (AppController.getInstance().getfirstsubject().isEmpty() &&
                        !AppController.getInstance().getsecondsubject().isEmpty()){
                    txtClass.setText(AppController.getInstance().getsecondsubject()+
                            "(Class Teacher)");
                }
            }
            else {
                txtClass.setText(AppController.getInstance().getadminrollName());
            }
        } catch (Exception e) {
            Log.e("Exception", "" + e.toString());
        }
        imgPic.setVisibility(View.GONE);
        // The integrator is bound to this activity so that the scan result is delivered back to
        // its onActivityResult.
        qrScan = new IntentIntegrator(this);
         buttonqrscanner.setOnClickListener(this);

        dataBase = mHelper.getReadableDatabase();
        // Columns 1, 2 and 3 of each row are read by position, so the table's column order
        // matters. With an empty table the loop body never runs, which leaves the adapter unset
        // and the counter showing its layout text.
        mCursor = dataBase.rawQuery("SELECT * FROM tbl_qrcodes_data", null);
        if ( mCursor.moveToFirst() ) {

            do {
                one=mCursor.getString(1);
                two=mCursor.getString(2);
                three=mCursor.getString(3);
                // Stored as column3_column1_column2, the same layout as a raw scan, so the adapter
                // splits both the same way. For example, columns 1 to 3 holding B, C, A become
                // 'A_B_C' and are displayed as B, C, A.
                list.add(three+"_"+one+"_"+two);
                // The adapter, layout manager and decoration are rebuilt on every row; the divider
                // is added only on the first pass.
                listAttendce.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                mAdapter = new Qradapter(getApplicationContext(), list);
                listAttendce.setAdapter(mAdapter);
                listAttendce.setItemAnimator(new DefaultItemAnimator());
                DividerItemDecoration divider = new DividerItemDecoration(listAttendce.getContext(), DividerItemDecoration.VERTICAL);
                divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider));
                if (listAttendce.getItemDecorationCount() == 0) {
                    listAttendce.addItemDecoration(divider);
                }
                showNumberOfItems();
            } while( mCursor.moveToNext() );

        }
        // The cursor, database and helper are closed once the list is built; onActivityResult
        // reopens the database through mHelper for each scan.
        mCursor.close();
        dataBase.close();
        mHelper.close();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // parseActivityResult returns null when this result did not come from the scanner, and
        // such results are handed to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if(result != null) {
            //if qrcode has nothing in it
            try {
                // Null contents mean no code was read, for example when the scan was cancelled.
                if(result.getContents() == null) {
                    Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
                } else {
                    //if qr contains data
                    try {
                        // The raw text needs at least three '_'-separated parts. 'A_B_C' gives
                        // one=A, two=B, three=C. 'A_B' throws ArrayIndexOutOfBoundsException in
                        // the next lines and falls to the catch, which toasts the raw contents.
                        // Parts beyond the third are not stored but stay in the list entry.
                        String contents = intent.getStringExtra("SCAN_RESULT");
                        Log.e("contents",""+contents);
                        String[] separated = contents.split("_");
                        String  one=separated[0];
                        String  two=separated[1];
                        String  three=separated[2];
                        dataBase = mHelper.getReadableDatabase();
                        // The duplicate check compares only the second part, so a new code 'X_B_Y'
                        // is rejected when 'A_B_C' was stored earlier, even though its other parts
                        // differ.
                        mCursor = dataBase.rawQuery("SELECT * FROM tbl_qrcodes_data where SCANDATAONE=?", new String[]{two});
                        if(mCursor.getCount()==0){
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("scandataone", two);
                            contentValues.put("scandtaone", three);
                            contentValues.put("scandtathree", one);
                            dataBase.insert("tbl_qrcodes_data", null, contentValues);
                            Log.e("insertion","success");
                            mCursor.close();
                            dataBase.close();
                            mHelper.close();
                            // The raw scan is appended unchanged because it already has the
                            // first_second_third layout the adapter expects.
                            list.add(contents);
                            listAttendce.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            mAdapter = new Qradapter(getApplicationContext(), list);
                            listAttendce.setAdapter(mAdapter);
                            listAttendce.setItemAnimator(new DefaultItemAnimator());
                            DividerItemDecoration divider = new DividerItemDecoration(listAttendce.getContext(), DividerItemDecoration.VERTICAL);
                            divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider));
                            if (listAttendce.getItemDecorationCount() == 0) {
                                listAttendce.addItemDecoration(divider);
                            }
                            showNumberOfItems();
                        }
                        else {
                            mCursor.close();
                            dataBase.close();
                            mHelper.close();
                            Toast.makeText(this, "Data Already Exist", Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        //the encoded format does not match,
                        //so show the raw qrcode contents in a toast
                        Toast.makeText(this, result.getContents(), Toast.LENGTH_LONG).show();
                    }
                }
            }

                catch (Exception ex) {

            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }

    }
    /**
     * Counts list entries, so the number covers the stored rows loaded in onCreate plus the scans
     * inserted since.
     */
    private void showNumberOfItems() {
        totalstudents.setText(String.valueOf(list.size()));
    }
    @Override
    public void onClick(View v) {
        // The scanner starts only when PermissionPage.readPermission returns true; otherwise the
        // tap does nothing here.
        if (PermissionPage.readPermission(QRReaderActivity.this)) {
            //initiating the qr code scan
            qrScan.initiateScan();
        }
    }

    /**
     * Keeps the list it is given rather than a copy, and each row splits its entry on '_' into
     * three text views.
     */
    public class Qradapter extends RecyclerView.Adapter<Qradapter.ViewHolder> {
        private ArrayList<String> arrayList;
        private Context mContext;


        public  Qradapter(Context context, ArrayList<String> list) {
            arrayList = list;
        }



        // Create new views (invoked by the layout manager)
        @Override
        public Qradapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_qrcostomlist, parent, false);

            return new ViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // - get element from your dataset at this position
            // - replace the contents of the view with that element

            String contents = arrayList.get(position);
            // Reorders the parts for display: 'A_B_C' puts B in the first view, C in the second
            // and A in the third.
            String[] separated = contents.split("_");
            String  one=separated[0];
            String  two=separated[1];
            String  three=separated[2];
            holder.scandataone.setText(two);
            holder.scandatatwo.setText(three);
            holder.scandatathr.setText(one);


        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        /**
         * Looks up the three text views once per inflated row, so binding only has to set text.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView scandataone,scandatatwo,scandatathr;


            public ViewHolder(View itemView) {
                super(itemView);
                scandataone =(TextView ) itemView.findViewById(R.id.scandataone);
                scandatatwo =(TextView ) itemView.findViewById(R.id.scandatatwo);
                scandatathr =(TextView ) itemView.findViewById(R.id.scandatathr);

            }
        }
    }
}
