// Stand-in for the YouTube Android Player API (served by no registry): the activity that hosts
// YouTubePlayerViews. A plain Activity here.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
