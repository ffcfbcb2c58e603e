/*
 * Backs a RecyclerView list of YouTube videos. Each row shows the title, a thumbnail loaded
 * through the app-wide Volley ImageLoader, and the video id. Tapping a row opens VideoActivity
 * with that id as the "videoId" extra. Video_dialog builds a two-option dialog: the first option
 * only dismisses, and the second dismisses and then does the same launch. Rows are read from
 * youtubeVideosList, the list passed to the constructor.
 */
package com.welderio.school.successhighschool.events;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.welderio.school.successhighschool.AppController;
import com.welderio.school.successhighschool.R;

import java.util.ArrayList;

public class YoutubeAdapter extends RecyclerView.Adapter<YoutubeAdapter.ViewHolder> {

    public ArrayList<YoutubeVideos> videos;
    /**
     * The loader comes from AppController at construction; the constructor fetches it again if it
     * was null at field setup.
     */
    public ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public Context context;
    public ArrayList<YoutubeVideos> youtubeVideosList;
    public YoutubeAdapter(Context context, ArrayList<YoutubeVideos> youtubeVideosList){
        this.context = context;
        this.youtubeVideosList=youtubeVideosList;
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself when it lays it out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.videolist, parent, false);
        return new YoutubeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.Vname.setText(youtubeVideosList.get(position).getVid_name());
        // NetworkImageView issues the request through the shared loader; giving it a new URL on
        // rebind replaces the row's earlier request.
        holder.networkImageView.setImageUrl(youtubeVideosList.get(position).getVid_img(), imageLoader);
        holder.Vid.setText(String.valueOf(youtubeVideosList.get(position).getVid_id()));

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, VideoActivity.class);
                // The key "videoId" must match what VideoActivity reads from its extras in
                // onInitializationSuccess.
                intent.putExtra("videoId",youtubeVideosList.get(position).getVid_id());
                context.startActivity(intent);
            }
        });
    }
    /**
     * The dialog is built on the adapter's own context, while the launch uses the context
     * parameter.
     */
    private void Video_dialog( final Context context ,final String vid_id) {
        final Dialog dialog = new Dialog(this.context);
        // The no-title feature must be requested before setContentView; requesting window features
        // after content is added throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog);
        TextView textDialog1 = (TextView) dialog.findViewById(R.id.text_dialog1);
        TextView textDialog2 = (TextView) dialog.findViewById(R.id.text_dialog2);
        textDialog1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   dialog.dismiss();
            }
        });
        textDialog2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The dialog is dismissed before the player is launched, so it is not left open behind
            // the new activity.
            dialog.dismiss();
                Intent intent = new Intent(context, VideoActivity.class);
                intent.putExtra("videoId",vid_id);
                context.startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // The row count follows youtubeVideosList, the same list that onBindViewHolder reads by
        // position.
        return youtubeVideosList.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so rebinding a recycled row
     * doesn't search its view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Vname;
        NetworkImageView networkImageView;
        TextView Vid;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            Vname = (TextView)itemView.findViewById(R.id.video_title1);
            Vid = (TextView)itemView.findViewById(R.id.tv_videoId);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.asser);
            networkImageView = (NetworkImageView) itemView.findViewById(R.id.video_image);
        }
    }
}
