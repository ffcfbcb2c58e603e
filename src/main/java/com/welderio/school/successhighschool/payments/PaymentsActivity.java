/*
 * Drives the payments screen: it fills a header from the logged-in user held by AppController,
 * asks Global for the student's fee lines and past payments, and shows each answer in its own
 * RecyclerView. Answers come back through requestCompleted and are told apart by the calledFrom
 * string. The fee adapter calls onMethodCallback whenever its running totals change, and those
 * values are written into the three total labels.
 */
package com.welderio.school.successhighschool.payments;

import ServiceCalls.Global;

import Utils.Alert;
import Utils.ApiInterface;
import Utils.NetworkConncetion;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Implementing AdapterCallback is required, because FeeStudentDetailsAdapter casts its Context to
 * that interface and throws if the cast fails.
 */
public class PaymentsActivity extends AppCompatActivity implements ApiInterface, FeeStudentDetailsAdapter.AdapterCallback {

    @BindView(R.id.txtHeaderClass)
    TextView txtClass;
    @BindView(R.id.listfeestudentdetails)
    RecyclerView listfeestudentdetails;
    @BindView(R.id.listpaymentstudentdetails)
    RecyclerView listpaymentstudentdetails;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imgHeaderLogo)
    CircleImageView imgLogo;
    @BindView(R.id.imgHeaderLogoOuter)
    CircleImageView imgLogoOuterRing;
    @BindView(R.id.txtMainSchoolName)
    TextView txtMainSchoolName;
    @BindView(R.id.txtHeaderName)
    TextView txtName;
    @BindView(R.id.txttotalfeecharges)
    TextView txttotalfeecharges;
    @BindView(R.id.txtHeaderType)
    TextView txtType;
    @BindView(R.id.txttotaldiscount)
    TextView txttotaldiscount;
    @BindView(R.id.txttotaldues)
    TextView txttotaldues;
    @BindView(R.id.imgHeaderPic)
    CircleImageView imgPic;
    @BindView(R.id.viewheader)
    View viewheader;
    @BindView(R.id.paynowbutton)
    TextView paynowbutton;
    /**
     * Set only when the fee-lines answer arrives, so it is null until then.
     */
    private ArrayList<FeeStudentdetailsMasterdataObject> arrayListfeestudentdetails;
    private FeeStudentDetailsAdapter mAdapter;
    private ArrayList<ListpaymentdetailsObject> listpaymentdetailsObjectArrayList;

    @Override
    public void onMethodCallback(float totalCharges,float totalDiscount,float totalDues) {
        txttotalfeecharges.setText(""+totalCharges);
        txttotaldiscount.setText(""+totalDiscount);
        txttotaldues.setText(""+totalDues);
        Log.e("txttotalfeecharges",""+totalCharges);
        Log.e("txttotaldiscount",""+totalDiscount);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up the bound views in the
        // inflated layout and fails on a missing one.
        setContentView(R.layout.activity_payments);
        ButterKnife.bind(this);
        // The toolbar must be installed as the action bar before getSupportActionBar can return it
        // to show the up arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtMainSchoolName.setText( AppController.getInstance().getSchoolName());
        txtType.setText(getResources().getString(R.string.payments));
        txtName.setText(AppController.getInstance().getUserName());
        txtType.setTextColor(getResources().getColor(R.color.payments));
        imgLogo.setBackgroundResource(R.drawable.payments);
        imgLogoOuterRing.setBorderColor(getResources().getColor(R.color.payments));
        viewheader.setBackgroundResource(R.color.payments);
        Window window = getWindow();
        // Lets the window draw the status bar background in the payments colour; setStatusBarColor
        // exists only from API 21, hence the version check.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.payments));
        }

        // Parents see the section name, everyone else the school name; the try block below sets
        // this label again.
        if (AppController.getInstance().getUserType().equals("Parent")) {
            txtClass.setText(AppController.getInstance().getSectionName());}
        else {
            txtClass.setText(AppController.getInstance().getSchoolName());
        }
        imgPic.setVisibility(View.GONE);

        // Rebuilds the label by user type: Parent gets the section name, Admin and SuperAdmin the
        // admin role name, and any other type is treated as a teacher. For a teacher the two
        // subjects choose the text, e.g. "Maths" and "" give "Maths(Class Teacher)", both set give
        // "first , second (Class Teacher)", and both empty give "Teacher". An exception here is
        // logged and the label keeps its earlier text.
        try {
            if (AppController.getInstance().getUserType().equals("Parent")) {
                txtClass.setText(AppController.getInstance().getSectionName());}
            else {
                if (AppController.getInstance().getUserType().equals("Admin")||
                        AppController.getInstance().getUserType().equals("SuperAdmin")){
                    txtClass.setText(AppController.getInstance().getadminrollName());
                }else {
                    if (AppController.getInstance().getfirstsubject().isEmpty() &&
                            AppController.getInstance().getsecondsubject().isEmpty()){
                        txtClass.setText("Teacher");
                    }else if(!AppController.getInstance().getfirstsubject().isEmpty() &&
                            !AppController.getInstance().getsecondsubject().isEmpty()){
                        txtClass.setText( AppController.getInstance().getfirstsubject()+" , "+AppController.getInstance().getsecondsubject()+
                                " (Class Teacher)");
                    }else if (!AppController.getInstance().getfirstsubject().isEmpty() &&
                            AppController.getInstance().getsecondsubject().isEmpty()){
                        txtClass.setText( AppController.getInstance().getfirstsubject()+"(Class Teacher)");
                    }else if (AppController.getInstance().getfirstsubject().isEmpty() &&
                            !AppController.getInstance().getsecondsubject().isEmpty()){
                        txtClass.setText( AppController.getInstance().getsecondsubject()+"(Class Teacher)");
                    }
                }
            }
        }catch (Exception e){
            Log.e("Exception",""+e.toString());
        }
        // Each request is sent only when a connection is reported; with none, nothing is
        // requested, no message is shown and both lists stay empty.
        if (NetworkConncetion.CheckInternetConnection(this)) {
            Global.getFeeStudentDetails(PaymentsActivity.this);
        }
        if (NetworkConncetion.CheckInternetConnection(this)) {
            Global.getListPaymentdetails(PaymentsActivity.this);
        }
        paynowbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Alert.shortMessage(PaymentsActivity.this,"Coming soon..");
            }
        });


    }
    @Override
    public void requestCompleted(Object response, String calledFrom) {

        // The response is cast to the list type matching its calledFrom key; the cast is
        // unchecked, so the caller must deliver that element type.
        if (calledFrom.equals("listFeeMasterdata")) {
            arrayListfeestudentdetails = (ArrayList<FeeStudentdetailsMasterdataObject>) response;
            Log.e("size", "" + arrayListfeestudentdetails.size());
            if (arrayListfeestudentdetails.size() > 0) {

                listfeestudentdetails.setLayoutManager(new LinearLayoutManager(this));
                // Passing this satisfies the adapter's AdapterCallback cast; building the adapter
                // computes nothing, and totals start once rows are bound.
                mAdapter = new FeeStudentDetailsAdapter(this, arrayListfeestudentdetails);
                listfeestudentdetails.setAdapter(mAdapter);
                listfeestudentdetails.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.custom_bounce_entry));
                DividerItemDecoration dividerDecoration = new DividerItemDecoration(listfeestudentdetails.getContext(),
                        DividerItemDecoration.VERTICAL);
                dividerDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider));
                listfeestudentdetails.addItemDecoration(dividerDecoration);

            } else {
                // On an empty list no adapter is set and the user gets a short notice instead.
                listfeestudentdetails.clearAnimation();
                Alert.shortMessage(this, "no data found");
            }

        }
        else if (calledFrom.equals("listPaymentDetails")){

            listpaymentdetailsObjectArrayList = (ArrayList<ListpaymentdetailsObject>) response;
            Log.e("size", "" + listpaymentdetailsObjectArrayList.size());
            if (listpaymentdetailsObjectArrayList.size() > 0) {

                listpaymentstudentdetails.setLayoutManager(new LinearLayoutManager(this));
                // This adapter has no callback, so payment rows never change the totals shown
                // above.
                ListpaymentdetailsAdapter adapter = new ListpaymentdetailsAdapter(this,
                        listpaymentdetailsObjectArrayList);
                listpaymentstudentdetails.setAdapter(adapter);
                listpaymentstudentdetails.startAnimation(AnimationUtils.loadAnimation(this,
                        R.anim.custom_bounce_entry));
                DividerItemDecoration dividerDecoration = new DividerItemDecoration(listpaymentstudentdetails.getContext(),
                        DividerItemDecoration.VERTICAL);
                dividerDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider));
                listpaymentstudentdetails.addItemDecoration(dividerDecoration);
            }
            else {
                listpaymentstudentdetails.clearAnimation();
                Alert.shortMessage(this, "no data found");
            }
        }


    }

    @Override
    public void requestError(VolleyError error) {

    }
}
