/*
 * Fills a grid or list of dashboard tiles, each showing a DashboardItem's title and bitmap.
 * getView inflates the row layout passed to the constructor only when no recycled view is offered,
 * and keeps the row's child views in a RecordHolder stored as the view's tag so later binds skip
 * the findViewById lookups.
 */
package com.welderio.school.successhighschool.adapters;

import Objects.DashboardItem;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

import java.util.ArrayList;

public class DashBoardAdapter extends ArrayAdapter<DashboardItem> {
    Context context;
    int layoutResourceId;
    ArrayList<DashboardItem> data = new ArrayList<DashboardItem>();

    private int imageWidth;


    public DashBoardAdapter(Context context, int layoutResourceId,
                            ArrayList<DashboardItem> data, int imageWidth) {
        super(context, layoutResourceId, data);

        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.imageWidth = imageWidth;
    }

    /**
     * Reads the size of the list kept here, which is the same object handed to the ArrayAdapter
     * constructor.
     */
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        RecordHolder holder = null;

        if (row == null)
        {
            // The context must be an Activity because it is cast here to reach its inflater; any
            // other Context throws ClassCastException on the first row that is not recycled.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new RecordHolder();
            holder.txtTitle = (TextView) row.findViewById(R.id.txt_DashboardItem);
            holder.imageItem = (ImageView) row.findViewById(R.id.img_DashboardItem);


            holder.layout = (LinearLayout) row.findViewById(R.id.layDashBoard);


            // Storing the holder as the tag lets the else branch recover it when Android hands
            // this row back for reuse.
            row.setTag(holder);
        }
        else
        {
            holder = (RecordHolder) row.getTag();
        }

        DashboardItem item = data.get(position);
        holder.txtTitle.setText(item.getTitle());
        holder.imageItem.setImageBitmap(item.getImage());

        return row;

    }

    static class RecordHolder
    {
        TextView txtTitle;
        ImageView imageItem;
        LinearLayout layout;
    }
}
