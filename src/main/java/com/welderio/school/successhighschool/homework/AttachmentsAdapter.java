/*
 * Shows a homework row's attached images in a horizontal list, each loaded from Urls.ImageUrl
 * plus its server path.
 */
package com.welderio.school.successhighschool.homework;

import Utils.Urls;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welderio.school.successhighschool.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AttachmentsAdapter extends RecyclerView.Adapter<AttachmentsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Held by reference and not copied, so the caller's later edits appear only after a notify
     * call. It must not be null, because getItemCount reads its size.
     */
    private ArrayList<String> arrayList;

    public AttachmentsAdapter(Context context, ArrayList<String> arrayList) {
        this.mContext = context;
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_attachment, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Server paths start with "~/", so "~/Uploads/x y.jpg" becomes "/Uploads/x%20y.jpg" after
        // Urls.ImageUrl. Only spaces are escaped; other characters pass through unchanged.
        String path = arrayList.get(position).replace("~/", "/").replaceAll(" ", "%20");
        // A failed load shows no_media in the cell. Picasso replaces any earlier request on the
        // same ImageView, so a recycled holder does not keep its old image.
        Picasso.with(mContext).load(Urls.ImageUrl + path).error(R.drawable.no_media).into(holder.imgAttachment);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgAttachment;

        public ViewHolder(View view) {
            super(view);
            imgAttachment = (ImageView) view.findViewById(R.id.imgAttachment);
        }
    }
}
