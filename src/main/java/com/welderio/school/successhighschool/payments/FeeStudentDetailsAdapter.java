/*
 * Shows each fee line of a student as a row with its fee type, total and paid amounts, balance and
 * a checkbox. It keeps running sums of the balances and discounts of the rows that count as
 * ticked. The hosting Context doubles as the AdapterCallback, and every change to the sums is
 * pushed to it as charges, discount and dues. The sums live in fields shared by all rows; each
 * row's tick is kept by position, so binding a row again or into a recycled holder counts nothing
 * twice.
 */
package com.welderio.school.successhighschool.payments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

import java.util.ArrayList;

public class FeeStudentDetailsAdapter extends RecyclerView.Adapter<FeeStudentDetailsAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<FeeStudentdetailsMasterdataObject> arrayList;
    /**
     * The same object as mContext, cast once in the constructor; it receives the three totals
     * after every change to the sums.
     */
    private FeeStudentDetailsAdapter.AdapterCallback adapterCallback;
    public interface AdapterCallback {
        void onMethodCallback(float totalCharges,float totalDiscount,float totalDues);
    }
    private float Total = 0;
    /**
     * Running sum of the parsed balances of ticked rows; together with discountTotal it is the
     * only state the reported totals come from.
     */
    private float chargesTotal = 0;
    private float balance= 0;
    private float Discount = 0;
    private float totaldiscount = 0;
    private float discountTotal = 0;
    /**
     * Always recomputed as chargesTotal minus discountTotal just before being reported, never
     * adjusted on its own.
     */
    private float totaldues = 0;
    /**
     * The tick of each row bound so far, by position; a row not yet bound has none.
     */
    private SparseBooleanArray ticked = new SparseBooleanArray();

    public FeeStudentDetailsAdapter(Context context, ArrayList<FeeStudentdetailsMasterdataObject> arrayList){

        this.arrayList=arrayList;
        this.mContext=context;
        try {
            // The Context must implement AdapterCallback; otherwise the cast fails and is rethrown
            // with a message naming that rule, so the error surfaces when the adapter is built
            // rather than at the first total update.
            this.adapterCallback = ((FeeStudentDetailsAdapter.AdapterCallback) mContext);
        } catch (ClassCastException exception) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }
    @Override
    public FeeStudentDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view to the list
        // itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feestudentdetails, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        final FeeStudentdetailsMasterdataObject bean=arrayList.get(position);
        holder.txtfeetype.setText(bean.getFeeStructureField());
        holder.txttotalfees.setText("Total Fee Amount : "+bean.getTotalFeeAmount()+"\n"+
                "Paid Amount : "+bean.getPaidAmount());
        holder.txtbalanceamount.setText(bean.getBalance());

        // The holder may still carry another row's listener, so it goes before the box is set.
        holder.addfeedetails.setOnCheckedChangeListener(null);
        // A row is ticked automatically the first time it is bound when its FeeStructureField or
        // its FeeType equals "0"; a null in either value throws a NullPointerException here.
        if (ticked.indexOfKey(position) >= 0 || (!bean.getFeeStructureField().equals("0") && !bean.getFeeType().equals("0"))){

            // A row bound before shows its kept tick, any other row is unticked.
            holder.addfeedetails.setChecked(ticked.get(position));

        }else {
            // Worked example: starting from zero, a row with balance "1500" and discount "200"
            // gives chargesTotal 1500, discountTotal 200 and dues 1300. Balance and Discount must
            // parse as floats or a NumberFormatException is thrown.
            holder.addfeedetails.setChecked(true);
            ticked.put(position, true);
            balance = Float.parseFloat(bean.getBalance());
            chargesTotal = chargesTotal + balance;
            Discount = Float.parseFloat(bean.getDiscount());
            discountTotal = discountTotal + Discount;
            Log.e("Total", ""+Total);
            Log.e("totaldiscount", ""+totaldiscount);
            totaldues = chargesTotal - discountTotal;
            adapterCallback.onMethodCallback(chargesTotal,discountTotal,totaldues);
        }
        ///Set Chceckbox for adding total fee charges////////
        holder.addfeedetails.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking adds this row's balance and discount to the shared sums and unticking
                // subtracts the same values, so a tick followed by an untick returns the sums to
                // where they were.
                ticked.put(position, isChecked);
                if (isChecked){

                    balance = Float.parseFloat(bean.getBalance());
                    chargesTotal = chargesTotal+balance;
                    Discount = Float.parseFloat(bean.getDiscount());
                    discountTotal = discountTotal+Discount;
                    Log.e("Total", ""+Total);
                    Log.e("totaldiscount", ""+totaldiscount);
                    totaldues = chargesTotal - discountTotal;
                    adapterCallback.onMethodCallback(chargesTotal,discountTotal,totaldues);
                }
                else {
                    balance = Float.parseFloat(bean.getBalance());
                    chargesTotal = chargesTotal-balance;
                    Discount = Float.parseFloat(bean.getDiscount());
                    discountTotal = discountTotal-Discount;
                    Log.e("Totalminus", ""+Total);
                    Log.e("totaldiscountminus", ""+totaldiscount);
                    totaldues = chargesTotal - discountTotal;
                    adapterCallback.onMethodCallback(chargesTotal,discountTotal,totaldues);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtfeetype,txttotalfees,txtbalanceamount;
        public CheckBox addfeedetails;

        public ViewHolder(View view) {
            super(view);
            txtfeetype=(TextView)view.findViewById(R.id.txtfeetype);
            txttotalfees=(TextView)view.findViewById(R.id.txttotalfees);
            txtbalanceamount=(TextView)view.findViewById(R.id.txtbalanceamount);
            addfeedetails=(CheckBox)view.findViewById(R.id.addfeedetails);
        }
    }
}
