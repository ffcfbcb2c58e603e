/*
 * Supplies exam category names to an AdapterView, one TextView row per ExamCatagories entry. Rows
 * are reused through a ViewHolder kept as the view's tag.
 */
package com.welderio.school.successhighschool.adapters;

import Objects.ExamCatagories;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

import java.util.ArrayList;

public class ExamCatogoriesAdapter extends BaseAdapter {

    Context con;
    private LayoutInflater inflater;

    private ArrayList<ExamCatagories> examCatogoryList;


    public ExamCatogoriesAdapter(Context con, ArrayList<ExamCatagories> examCatogoryList) {

        this.con = con;
        // The inflater is fetched from the context once here and reused by every getView call.
        inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.examCatogoryList=examCatogoryList;
    }

    @Override
    public int getCount() {
        return examCatogoryList.size();
    }

    @Override
    public Object getItem(int position) {
        return examCatogoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different category once the list is
        // reordered or shrinks.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View v;
        if (convertView == null) {

            holder = new ViewHolder();
            v = inflater.inflate(R.layout.activity_examcatagory_textview, parent, false);

            holder.spinnerItem = (TextView) v.findViewById(R.id.examCategory);

            v.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
            v = convertView;
        }

        holder.spinnerItem.setText(examCatogoryList.get(position).getExamCategoryName());
        // The colour is set on every bind, so each row, new or recycled, shows black text whatever
        // the theme's default is.
        holder.spinnerItem.setTextColor(Color.BLACK);


        return v;

    }


    class ViewHolder {

        TextView spinnerItem;
    }
}
