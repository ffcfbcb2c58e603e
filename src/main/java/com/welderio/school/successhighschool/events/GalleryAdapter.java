/*
 * Feeds a GridView with square image cells, one per GalleryObject. getView reuses a recycled
 * ImageView or creates one, and sizes it to the column width the activity computed. It then
 * rewrites the item's large-image path into a full URL and has Picasso load it into the cell.
 */
package com.welderio.school.successhighschool.events;

import Objects.GalleryObject;

import Utils.Urls;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GalleryAdapter extends ArrayAdapter{
    private int imageWidth;
    Context mContext;
    int layuot;

    ArrayList<GalleryObject> imgsList;
    public GalleryAdapter(@NonNull Context context, int layout, ArrayList<GalleryObject> arrayList, int width) {
        // The superclass gets no items; getCount and getView below read imgsList instead of
        // ArrayAdapter's own list.
        super(context, layout);

        imgsList = arrayList;
        mContext = context;
        this.layuot = layout;
        this.imageWidth = width;


    }

    @Override
    public int getCount() {
        return imgsList.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ImageView imageView;
        // A recycled cell is reused as it is; the cast holds because this method is the only
        // source of cells, and it only ever returns ImageViews.
        if (convertView == null)
        {
            imageView = new ImageView(mContext);
        }
        else{
            imageView = (ImageView) convertView;
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The width is used for both dimensions, so each cell is square and matches the grid's
        // fixed column width.
        imageView.setLayoutParams(new AbsListView.LayoutParams(
                imageWidth, imageWidth));

        // For example, "~/Gallery/a b.jpg" becomes "/Gallery/a%20b.jpg", which is then appended to
        // Urls.ImageUrl.
        String replacetext = imgsList.get(position).getLarge().replace("~/", "/");

        replacetext = replacetext.replaceAll(" ", "%20");

        System.out.println("URL"+Urls.ImageUrl+replacetext);



        // Loading into a recycled view replaces that view's earlier Picasso request, so a scrolled
        // cell shows its new image rather than a late-arriving old one.
        Picasso.with(mContext)
                .load(Urls.ImageUrl + replacetext)
                .into(imageView);
        return imageView;
    }


}
