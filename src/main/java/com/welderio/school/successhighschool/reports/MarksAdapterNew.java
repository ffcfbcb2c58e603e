/*
 * Keeps its own marks and studentIds arrays, which run parallel to studentsList by position. The
 * constructor fills them from the saved marks and reports once at once, so the activity has the
 * starting values before any edit. After that, each edit's watcher checks the text, writes it into
 * marks at the row's adapter position and reports the same two arrays again. The activity passed
 * in must implement AdapterCallback, or the constructor's cast throws ClassCastException.
 */
package com.welderio.school.successhighschool.reports;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welderio.school.successhighschool.R;

import java.util.ArrayList;

/**
 * One row per student with a box for the marks ("AB" for absent). Every change hands the whole
 * marks array and the matching student ids to the activity through AdapterCallback; a mark above
 * maxMarks is shown as an error and kept out of the array.
 */
public class MarksAdapterNew extends RecyclerView.Adapter<MarksAdapterNew.ViewHolder> {

    public interface AdapterCallback {
        void onMethodCallback(String[] marks, String[] studentIds);
    }

    private ArrayList<StudntMrks> studentsList;
    private String maxMarks;
    private AdapterCallback callback;
    private String[] marks, studentIds;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;
        EditText edtMarks;

        public ViewHolder(View v) {
            super(v);
            txtName = (TextView) v.findViewById(R.id.txtRowMarksName);
            edtMarks = (EditText) v.findViewById(R.id.edtRowMarks);
            edtMarks.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // NO_POSITION means the holder has no row at the moment. Writing with it would
                    // index marks at -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String mark = s.toString().trim();
                    try {
                        // Worked cases with maxMarks "50": "45" is kept; "55" is over the maximum
                        // and is stored as ""; "AB" is kept; "ab" or "4x" fail to parse and land
                        // in the catch. If maxMarks itself does not parse, every number lands in
                        // the catch too.
                        if (!mark.equals("AB") && !mark.equals("") && Double.parseDouble(mark) > Double.parseDouble(maxMarks)) {
                            edtMarks.setError("Max marks " + maxMarks);
                            mark = "";
                        }
                    } catch (Exception e) {
                        edtMarks.setError("Enter marks or AB");
                        mark = "";
                    }
                    // The same array objects are passed on every call, so arrays the activity
                    // keeps see later edits.
                    marks[position] = mark;
                    callback.onMethodCallback(marks, studentIds);
                }
            });
        }
    }

    public MarksAdapterNew(Activity activity, ArrayList<StudntMrks> studentsList, String maxMarks) {
        this.studentsList = studentsList;
        this.maxMarks = maxMarks;
        this.callback = (AdapterCallback) activity;
        // Both arrays are sized once from the list at construction. If the list grows later,
        // positions past that size throw ArrayIndexOutOfBoundsException.
        marks = new String[studentsList.size()];
        studentIds = new String[studentsList.size()];
        for (int i = 0; i < studentsList.size(); i++) {
            // A student with no saved marks shows an empty box rather than "null".
            marks[i] = studentsList.get(i).getExpectedMarks() == null ? "" : studentsList.get(i).getExpectedMarks();
            studentIds[i] = studentsList.get(i).getStudentID();
        }
        callback.onMethodCallback(marks, studentIds);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_marks, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.txtName.setText(studentsList.get(position).getNAME());
        // setText fires this holder's watcher, so the stored mark is checked again and reported
        // once more.
        holder.edtMarks.setText(marks[position]);
    }

    @Override
    public int getItemCount() {
        return studentsList.size();
    }
}
