// Stand-in for the YouTube Android Player API (served by no registry): a player that plays
// nothing and records what it was asked to play.
package com.google.android.youtube.player;

public class YouTubePlayer {

    public enum PlayerStyle { MINIMAL }

    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public String videoId;

    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }

    public void setPlayerStyle(PlayerStyle style) {
    }
}
