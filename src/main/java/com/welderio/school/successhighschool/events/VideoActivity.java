/*
 * Plays one YouTube video in a YouTubePlayerView. onCreate starts asynchronous player
 * initialization with this activity as the listener. On success, the player loads the intent's
 * "videoId" in minimal style. On a recoverable failure, the library's error dialog is shown under
 * RECOVERY_REQUEST, and when that dialog returns, initialization is tried again. An unrecoverable
 * failure only shows a toast.
 */
package com.welderio.school.successhighschool.events;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.welderio.school.successhighschool.R;

public class VideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{

    /**
     * Request code linking the recovery dialog to onActivityResult; results with any other code
     * are ignored there.
     */
    private static final int RECOVERY_REQUEST=1;
    YouTubePlayerView youTubePlayerView;

    String TAG =  "VideoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video);

        youTubePlayerView=(YouTubePlayerView) findViewById(R.id.youtubeview);

        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY",this);
    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // getExtras must be non-null, so the launching intent has to carry the "videoId" extra
        // that YoutubeAdapter puts there.
        String videoId = getIntent().getExtras().getString("videoId");
        Log.e(TAG ,"Video" +videoId);
        youTubePlayer.loadVideo(videoId);
        youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

        // A recoverable error, such as a player service the user can install or update, gets the
        // library's dialog instead of a plain message.
        if (youTubeInitializationResult.isUserRecoverableError())
        {
            youTubeInitializationResult.getErrorDialog(this,RECOVERY_REQUEST).show();
        }
        else
        {
            String Error = "Error Intializing Youtube Player";
            Toast.makeText(this,Error,Toast.LENGTH_LONG).show();

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so any return from the recovery dialog triggers a fresh
        // initialization.
        if(requestCode==RECOVERY_REQUEST)
        {
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY",this);
        }
    }

    /**
     * Returns the player view as the provider, so onActivityResult can re-initialize the same view
     * that onCreate set up.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider()
    {
        return youTubePlayerView;
    }

}
