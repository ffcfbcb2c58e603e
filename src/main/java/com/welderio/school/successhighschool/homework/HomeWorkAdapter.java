/*
 * Feeds the add/edit homework screen's grid with the attached images, one cell per server path
 * (Urls.ImageUrl plus the path). A cell's remove button reports its position to the screen as
 * requestCompleted(Integer position, "removeimg"); the screen drops the path and refreshes.
 */
package com.welderio.school.successhighschool.homework;

import Utils.ApiInterface;
import Utils.Urls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HomeWorkAdapter extends ArrayAdapter<String> {
    Context mContext;
    int layoutResourceId;
    ApiInterface apiInterface;

    public HomeWorkAdapter(Context context, int layoutResourceId, ArrayList<String> serverPaths, ApiInterface apiInterface) {
        // The same list the screen edits, so notifyDataSetChanged shows its removals and additions.
        super(context, layoutResourceId, serverPaths);
        this.mContext = context;
        this.layoutResourceId = layoutResourceId;
        this.apiInterface = apiInterface;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(mContext).inflate(layoutResourceId, parent, false);
        }
        ImageView imgAttachment = (ImageView) row.findViewById(R.id.imgAddEvent);
        TextView txtRemove = (TextView) row.findViewById(R.id.txtRemoveImg);

        // "~/Homework/a b.png" becomes "/Homework/a%20b.png" after Urls.ImageUrl.
        String path = getItem(position).replace("~/", "/").replaceAll(" ", "%20");
        Picasso.with(mContext).load(Urls.ImageUrl + path).error(R.drawable.no_media).into(imgAttachment);

        txtRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apiInterface.requestCompleted(Integer.valueOf(position), "removeimg");
            }
        });
        return row;
    }
}
