/*
 * Lists a student's past payments, one row per ListpaymentdetailsObject, showing the fee field
 * name, the receipt number and paid date on two lines, and the amount. It only reads the list it
 * is given and keeps no totals, listeners or callback.
 */
package com.welderio.school.successhighschool.payments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

import java.util.ArrayList;

public class ListpaymentdetailsAdapter extends RecyclerView.Adapter<ListpaymentdetailsAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<ListpaymentdetailsObject> arrayList;
    public ListpaymentdetailsAdapter(Context context, ArrayList<ListpaymentdetailsObject> arrayList){
        this.arrayList=arrayList;
        this.mContext=context;
    }
    @Override
    public ListpaymentdetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Its own row layout reuses the view ids of the fee-details row; attachToRoot is false
        // because RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_studentpaymentdetails, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {


        ListpaymentdetailsObject bean=arrayList.get(position);
        holder.txtfeetype.setText(bean.getFieldname());
        // Values are joined by string concatenation, so a null receipt number or date shows as the
        // text "null".
        holder.txttotalfees.setText("Reciept No : "+bean.getRecieptNo()+"\n"+
                "Paid Date : "+bean.getPaidDate());
        holder.txtbalanceamount.setText(bean.getAmount());
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor directly, so later changes to it show only
        // after the adapter is notified.
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtfeetype,txttotalfees,txtbalanceamount;

        public ViewHolder(View view) {
            super(view);
            txtfeetype=(TextView)view.findViewById(R.id.txtfeetype);
            txttotalfees=(TextView)view.findViewById(R.id.txttotalfees);
            txtbalanceamount=(TextView)view.findViewById(R.id.txtbalanceamount);
        }
    }
}
