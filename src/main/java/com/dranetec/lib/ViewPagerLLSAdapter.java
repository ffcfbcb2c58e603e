/*
 * Shows one card per user ID in a shared list inside a view pager, filling each card from the
 * consumer client's action and user data. Which sections a card shows is decided by the map
 * adapter. instantiateItem inflates a page, tags it with its position and a ViewHolder, and binds
 * it through updateData. getItemPosition rebinds live pages each time the pager refreshes and
 * drops pages whose position is past the end of the list. Tapping a card toggles its expanded
 * section with a height animation, and the per-position flags in isExpanded track that state. Each
 * bound card runs its own one-second elapsed-time ticker on a shared Handler.
 */
package com.dranetec.lib;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetec.lib.internal.common.util.HTTextUtils;
import com.dranetec.lib.internal.consumer.ConsumerClient;
import com.dranetec.lib.internal.consumer.utils.HTCircleImageView;
import com.dranetec.lib.internal.consumer.utils.HTDownloadImageTask;
import com.dranetec.lib.internal.consumer.view.CircularSeekBar;
import com.dranetec.lib.internal.consumer.view.WrappingViewPager;
import com.dranetec.lib.models.ExpandedUser;
import com.dranetec.lib.models.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ViewPagerLLSAdapter extends PagerAdapter {


    private static final String TAG = ViewPagerLLSAdapter.class.getSimpleName();
    /**
     * Used for the context, passed to every map adapter query, and asked to update the map padding
     * after an expand or collapse animation.
     */
    private DraneTecMapFragment draneTecMapFragment;
    private Context context;
    private ConsumerClient consumerClient;

    /**
     * While this is null, updateData binds nothing and showLiveViewLayout only hides.
     */
    private DraneTecMapAdapter mapAdapter;
    private MapFragmentCallback mapFragmentCallback;
    /**
     * The constructor stores the caller's list itself, so page count and positions follow any
     * change the caller makes to it.
     */
    private List<String> userList = new ArrayList<>();
    /**
     * Expanded flag per slot, indexed by page position or by the shifted index the click listener
     * computes.
     */
    private List<Boolean> isExpanded = new ArrayList<>();

    /**
     * Every card's ticker is posted to this one Handler, created on the thread that builds the
     * adapter.
     */
    private Handler elapsedTimeHandler = new Handler();
    /**
     * User IDs whose profile photo has already been set once; updateUserInfo loads the photo only
     * the first time an ID appears here.
     */
    private List<String> previousUserIDs = new ArrayList<>();

    public ViewPagerLLSAdapter(DraneTecMapFragment draneTecMapFragment, ConsumerClient consumerClient, DraneTecMapAdapter mapAdapter, MapFragmentCallback mapFragmentCallback, List<String> userList) {
        this.draneTecMapFragment = draneTecMapFragment;
        // The context is read once, so the fragment must already be attached when the adapter is
        // built.
        context = this.draneTecMapFragment.getContext();
        this.consumerClient = consumerClient;
        this.mapAdapter = mapAdapter;
        this.userList = userList;
        this.mapFragmentCallback = mapFragmentCallback;
    }

    public void setMapFragmentCallback(MapFragmentCallback mapFragmentCallback) {
        this.mapFragmentCallback = mapFragmentCallback;
    }

    public void setMapAdapter(DraneTecMapAdapter mapAdapter) {
        this.mapAdapter = mapAdapter;
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    /**
     * Last position that setPrimaryItem handled; it starts at -1 so the first primary page always
     * triggers a relayout.
     */
    private int mCurrentPosition = -1;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; container.addView below attaches it only after the holder has
        // been bound.
        View view = inflater.inflate(R.layout.viewpager_lls_item, null);
        // isExpanded grows only here, up to this page, the first time that page is created. Pages
        // created out of order, e.g. position 3 while the size is 1, fill the slots before them.
        while(isExpanded.size()<=position){
            isExpanded.add(false);
        }

        String userID = userList.get(position);
        String actionID = consumerClient.getLastActionID(userID);
        ViewPagerLLSAdapter.ViewHolder holder = new ViewPagerLLSAdapter.ViewHolder(view, userID);

        // getItemPosition and the click listener read the position back with substring(6), which
        // skips the six characters of "myview". For example, "myview12" gives 12.
        view.setTag("myview" + position);

        // Stores the holder under a keyed tag so getItemPosition can rebind this same page without
        // finding its views again.
        view.setTag(view.getId(), holder);

        // updateData does nothing while mapAdapter is null, so such a page keeps its layout
        // defaults.
        updateData(userID, actionID, holder);

        container.addView(view);
        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Runs only when the primary page changes, and asks the wrapping pager to lay out again so
        // it can size itself to the new page.
        if (position != mCurrentPosition) {
            View page = (View) object;
            WrappingViewPager pager = (WrappingViewPager) container;
            if (page != null) {
                mCurrentPosition = position;
                pager.requestLayout();
            }
        }
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity is the whole
        // test.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Rebinds every live page in place on each data refresh and then keeps it by returning the
        // default result. A stored position that is now past the end of the list returns
        // POSITION_NONE, so the pager destroys that page.
        View view = (View) object;
        if (view != null && view.getTag() != null) {
            // tag is "myview" followed by the page position
            int position = Integer.valueOf(view.getTag().toString().substring(6));

            ViewPagerLLSAdapter.ViewHolder prevHolder = (ViewPagerLLSAdapter.ViewHolder) view.getTag(view.getId());

            if (position >= 0 && userList.size() > position) {
                String userID = userList.get(position);
                String actionID = consumerClient.getLastActionID(userID);
                updateData(userID, actionID, prevHolder);
            } else {
                return POSITION_NONE;
            }
        }
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; the page's ticker stops on its next tick once the view is no
        // longer attached to a window.
        container.removeView((View) object);
    }

    /**
     * With no action IDs, collapse is called unconditionally, and collapse itself returns when the
     * layout is already GONE. With action IDs present, only a visible layout is collapsed.
     */
    public void hideLiveViewLayout(String userID, final LinearLayout layout, final HTCircleImageView userProfileImage, final ImageView markerImage) {
        if (layout != null) {
            if (consumerClient.getActionIDs() == null || consumerClient.getActionIDs().size() <= 0) {
                collapse(layout, userID, userProfileImage, markerImage);
            } else {
                if (layout.getVisibility() == View.VISIBLE) {
                    collapse(layout, userID, userProfileImage, markerImage);
                }
            }
        }
    }

    /**
     * Expands only when there is a map adapter, a consumer client and at least one action ID;
     * otherwise it routes to the hide path.
     */
    private void showLiveViewLayout(String userID, LinearLayout layout, final HTCircleImageView userProfileImage, final ImageView markerImage) {
        if (mapAdapter == null || (consumerClient == null || consumerClient.getActionIDs() == null) || (consumerClient.getActionIDs().size() <= 0)) {
            hideLiveViewLayout(userID, layout, userProfileImage, markerImage);
        } else {
            expand(layout, userID, userProfileImage, markerImage);
        }
    }


    /**
     * Shared by every expand and collapse animation.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

            // Waits 2500 ms after the animation ends before recomputing the map padding, by which
            // time the card height has settled.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    draneTecMapFragment.updateMapPadding();
                }
            }, 2500);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    };

    /**
     * Returns at once if the view is already visible, so repeated expand calls start no second
     * animation.
     */
    public void expand(final View v, final String userID, final HTCircleImageView userProfileImage, final ImageView markerImage) {
        if (v.getVisibility() == View.VISIBLE) {
            return;
        }

        // Measures at the parent's exact width with unbounded height to get the natural height the
        // animation grows to.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Starts at 1 pixel before becoming visible; this also resets any height left behind by a
        // collapse.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                // At the last frame the height goes back to WRAP_CONTENT, so later content changes
                // can still resize the section.
                if (interpolatedTime == 1) {
                    v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    v.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
                }


                // The profile image fades in while the map marker image fades out, and collapse
                // reverses this.
                userProfileImage.setAlpha(interpolatedTime);
                markerImage.setAlpha(1 - interpolatedTime);
                v.requestLayout();


            }

            @Override
            public boolean willChangeBounds() {

                return true;
            }
        };

        a.setAnimationListener(animationListener);

        // The duration is the target height in dp times 2 ms. For example, 300 px at density 2.0
        // is 150 dp, which gives 300 ms.
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density) * 2);
        v.startAnimation(a);
    }

    /**
     * Returns if already GONE. Otherwise it shrinks from the last measured height to nothing and
     * sets GONE on the final frame.
     */
    public void collapse(final View v, final String userID, final HTCircleImageView userProfileImage, final ImageView markerImage) {
        if (v.getVisibility() == View.GONE) {
            return;
        }


        final int initialHeight = v.getMeasuredHeight();


        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    // For example, with an initial height of 200 px at time 0.25, the height
                    // becomes 200 - 50 = 150 px.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }

                userProfileImage.setAlpha(1 - interpolatedTime);
                markerImage.setAlpha(interpolatedTime);



            }

            @Override
            public boolean willChangeBounds() {

                return true;
            }
        };

        a.setAnimationListener(animationListener);

        // Uses the same 2 ms per dp rule as expand, so both directions take the same time for the
        // same height.
        a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density) * 2);
        v.startAnimation(a);
    }

    /**
     * An inner class, so its click listener reads the adapter's userList, isExpanded and
     * mapAdapter when a tap happens.
     */
    public class ViewHolder {
        public LinearLayout expandedLayout, detailView;
        public HTCircleImageView userProfileImage;
        public ImageView markerImage;
        public TextView timeTextView, userName;
        public RelativeLayout actionDetailLayout, userExtraInfoLayout;
        public LinearLayout elapsedTimeLayout, distanceTravelledLayout, speedLayout, batteryLayout;
        public TextView elapsedTimeTextView, distanceTravelledTextView, speedTextView, batteryTextView;
        public CircularSeekBar circularProgressBar;
        public RelativeLayout progressLayout;
        /**
         * The ticker currently posted for this card; updateLiveLayout removes it before posting a
         * replacement.
         */
        public Runnable elapsedTimeRunnable;

        public ViewHolder(View view, final String userID) {
            initViews(view, userID);
        }

        public void initViews(View view, final String userID) {
            detailView = (LinearLayout) view.findViewById(R.id.detail_view);

            expandedLayout = (LinearLayout) view.findViewById(R.id.expanded_layout);

            userProfileImage = (HTCircleImageView) view.findViewById(R.id.user_profile_image);
            markerImage = (ImageView) view.findViewById(R.id.marker_image);

            initActionDetailLayout(view);
            initUserExtraInfoLayout(view);
            // updateData may later remove this listener again when neither the action summary nor
            // the user info is to be shown.
            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    int position = Integer.valueOf(view.getTag().toString().substring(6));

                    // When the live location sharing view is on and the list lacks the current
                    // user, any page after the first uses the slot before it. For example, tapping
                    // page 2 toggles isExpanded index 1.
                    if(mapAdapter.enableLiveLocationSharingView() && !userList.contains(DraneTec.getUserId()) && position != 0){
                        position--;
                    }

                    // Hides if this slot is marked expanded and shows otherwise, then flips the
                    // flag. The flag flips even when showLiveViewLayout decided to hide instead.
                    if(isExpanded.get(position)){
                        hideLiveViewLayout(userID, expandedLayout, userProfileImage, markerImage);
                        isExpanded.set(position, false);
                    } else {
                        showLiveViewLayout(userID, expandedLayout, userProfileImage, markerImage);
                        isExpanded.set(position, true);
                    }
                }
            });
        }

        public void initActionDetailLayout(View view) {
            actionDetailLayout = (RelativeLayout) view.findViewById(R.id.action_detail_layout);
            progressLayout = (RelativeLayout) view.findViewById(R.id.progress_layout);
            circularProgressBar = (CircularSeekBar) view.findViewById(R.id.circle_progress_bar);
            timeTextView = (TextView) view.findViewById(R.id.time);
            userName = (TextView) view.findViewById(R.id.user_name);
        }

        public void initUserExtraInfoLayout(View view) {
            userExtraInfoLayout = (RelativeLayout) view.findViewById(R.id.user_extra_info_layout);
            elapsedTimeLayout = (LinearLayout) view.findViewById(R.id.elapsed_time_layout);
            distanceTravelledLayout = (LinearLayout) view.findViewById(R.id.distance_travelled_layout);
            speedLayout = (LinearLayout) view.findViewById(R.id.speed_layout);
            batteryLayout = (LinearLayout) view.findViewById(R.id.battery_layout);

            elapsedTimeTextView = (TextView) view.findViewById(R.id.elapsed_time);
            distanceTravelledTextView = (TextView) view.findViewById(R.id.distance_travelled);
            speedTextView = (TextView) view.findViewById(R.id.speed);
            batteryTextView = (TextView) view.findViewById(R.id.battery);
        }
    }

    /**
     * Truncates toward zero. For example, 16 dp at density 3.0 gives 48 px.
     */
    public int dpToPixel(int dp) {
        float pixels = 0;
        Resources r = context.getResources();
        pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());

        return (int) pixels;
    }

    /**
     * Measures a throwaway TextView, padded left, right and bottom and no wider than deviceWidth,
     * and returns the height that text would need.
     */
    public static int getHeight(Context context, CharSequence text, int textSize, int deviceWidth, Typeface typeface, int padding) {
        TextView textView = new TextView(context);
        textView.setPadding(padding, 0, padding, padding);
        textView.setTypeface(typeface);

        textView.setText(text, TextView.BufferType.SPANNABLE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        return textView.getMeasuredHeight();
    }

    /**
     * The action detail is bound first and the live section second. The card loses its tap handler
     * when neither the summary nor the user info applies, so it cannot expand.
     */
    private void updateData(String userID, String actionID, ViewHolder viewHolder) {
        if (mapAdapter == null) {
            return;
        }
        updateActionDetail(viewHolder, userID, actionID);
        updateExpandedLayout(viewHolder, actionID, userID);
        if (!mapAdapter.showActionSummaryForActionID(draneTecMapFragment, actionID) && !mapAdapter.showUserInfoForActionID(draneTecMapFragment, actionID)) {
            viewHolder.detailView.setOnClickListener(null);
        }

    }



    private void updateActionDetail(final ViewHolder viewHolder, String userID, String actionID) {


        if (!mapAdapter.showActionDetailForActionID(draneTecMapFragment, actionID)) {
            viewHolder.actionDetailLayout.setVisibility(View.GONE);
            return;
        }

        viewHolder.circularProgressBar.setProgress(consumerClient.getActionProgress(actionID));

        ExpandedUser expandedUser = consumerClient.getUser(userID);

        String userName = null;

        // The current user's card gets its own marker image and a violet progress ring.
        if (userID.equalsIgnoreCase(DraneTec.getUserId())) {
            viewHolder.markerImage.setImageResource(R.drawable.ic_ht_hero_marker_2);
            viewHolder.circularProgressBar.setCircleProgressColor(ContextCompat.getColor(context, R.color.violet));
        }

        if (expandedUser != null){
            userName = expandedUser.getName();
            if(!HTTextUtils.isEmpty(userName)){
                // Keeps the first space-separated word of the name. For example, "Ana Lopez"
                // becomes "Ana".
                userName = userName.split(" ")[0];
            }
        }

        // The label is "You" for the current user, otherwise the first name, and "Friend" when no
        // user record is found.
        if(userID.equalsIgnoreCase(DraneTec.getUserId())){
            viewHolder.userName.setText("You");
        } else if(userName!=null){
            viewHolder.userName.setText(userName);
        } else{
            viewHolder.userName.setText("Friend");
        }

        String actionDisplayStatus = consumerClient.getActionDisplayStatusText(actionID);

        // A status text is shown, in place of an ETA, when the action is completed, when the
        // expected and completed places are not apart, or when the display status is "arrived". An
        // empty status from the map adapter falls back to "Arrived".
        if(consumerClient.isActionCompleted(actionID) || !consumerClient.isExpectedPlaceAndCompletedPlaceAway(actionID) || actionDisplayStatus.equalsIgnoreCase("arrived")) {
            String status = mapAdapter.getActionStatusForActionID(draneTecMapFragment, actionID, actionDisplayStatus);
            if(HTTextUtils.isEmpty(status)){
                status = "Arrived";
            }
            viewHolder.timeTextView.setText(status);
            viewHolder.timeTextView.setVisibility(View.VISIBLE);
        }
        else{

            // Otherwise the formatted ETA is shown with " away" appended, and the text view is
            // hidden when there is no ETA.
            String formattedETA = consumerClient.getFormattedETA(context, actionID);
            if(!HTTextUtils.isEmpty(formattedETA)){
                viewHolder.timeTextView.setText(formattedETA+" away");
                viewHolder.timeTextView.setVisibility(View.VISIBLE);
            }
            else{
                viewHolder.timeTextView.setVisibility(View.GONE);
            }

        }

        viewHolder.actionDetailLayout.setVisibility(View.VISIBLE);

    }


    private void updateExpandedLayout(final ViewHolder viewHolder, String actionID, String userID) {
        updateLiveLayout(viewHolder, actionID, userID);
    }

    private void updateLiveLayout(final ViewHolder viewHolder, String actionID, String userID) {

        // The user info is hidden while the user is unknown; the battery and photo below read it.
        if (!mapAdapter.showUserInfoForActionID(draneTecMapFragment, actionID) || consumerClient.getUser(userID) == null) {
            viewHolder.userExtraInfoLayout.setVisibility(View.GONE);
            return;
        }


        // The 2.24 and 3.6 factors convert metres per second to mph and km/h. For example, a speed
        // of 10 shows as "22 mph" when the unit is "mi", and "36 kmph" otherwise.
        if (consumerClient.getUser(userID) != null && consumerClient.getUser(userID).getLastLocation() != null) {
            Float speed = consumerClient.getUser(userID).getDisplay().getSpeed();
            String distanceUnit = consumerClient.getAction(actionID).getDistanceUnit();

            // A missing or negative speed shows as zero in the same unit.
            if (speed != null && speed >= 0) {
                if (!HTTextUtils.isEmpty(distanceUnit) && distanceUnit.equalsIgnoreCase("mi")) {
                    viewHolder.speedTextView.setText(String.valueOf(Math.round(speed * 2.24)) + " mph");
                } else {
                    viewHolder.speedTextView.setText(String.valueOf(Math.round(speed * 3.6)) + " kmph");
                }

            } else {
                if (!HTTextUtils.isEmpty(distanceUnit) && distanceUnit.equalsIgnoreCase("mi")) {
                    viewHolder.speedTextView.setText("0 mph");
                } else {
                    viewHolder.speedTextView.setText("0 kmph");
                }

            }
        }

        // Each page has its own timer runnable. Rebinding a page cancels only that page's earlier
        // ticker, so every card keeps counting.
        if(viewHolder.elapsedTimeRunnable!=null){
            elapsedTimeHandler.removeCallbacks(viewHolder.elapsedTimeRunnable);
        }

        // The new ticker's first tick comes one second after this bind.
        startElapsedTimeTimer(viewHolder, actionID);

        String distance = consumerClient.getActionDistanceString(context, actionID);
        if(!HTTextUtils.isEmpty(distance)){
            viewHolder.distanceTravelledTextView.setText(distance);
        }
        else{
            // With no distance text, shows zero followed by the distance unit from the action's
            // display data.
            viewHolder.distanceTravelledTextView.setText("0 "+consumerClient.getAction(actionID).getActionDisplay().getDistanceUnit());
        }

        // A missing battery level shows as "0%".
        Integer battery = consumerClient.getUser(userID).getDisplay().getBattery();
        if (battery != null) {
            viewHolder.batteryTextView.setText(battery + "%");
        } else {
            viewHolder.batteryTextView.setText("0%");
        }

        viewHolder.userExtraInfoLayout.setVisibility(View.VISIBLE);

        // For an action that is already completed, the ticker just posted is cancelled before its
        // first tick.
        if(consumerClient.isActionCompleted(actionID) && viewHolder.elapsedTimeRunnable!=null){
            elapsedTimeHandler.removeCallbacks(viewHolder.elapsedTimeRunnable);
        }

        updateUserInfo(viewHolder, userID);
    }

    /**
     * Does nothing for an empty action ID, leaving any earlier ticker already removed by the
     * caller.
     */
    private void startElapsedTimeTimer(final ViewHolder viewHolder, final String actionID) {
        if (HTTextUtils.isEmpty(actionID)) {
            return;
        }

        // Formatting in UTC turns a duration in milliseconds into a clock reading. For example,
        // 3,725,000 ms shows as "01:02:05". HH wraps after 24 hours.
        final SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A one-element array, so the runnable can change the counter it captures.
        final long[] milliSeconds = {consumerClient.getAction(actionID).getCurrentDurationInMilliSeconds()};
        viewHolder.elapsedTimeRunnable = new Runnable() {
            @Override
            public void run() {
                // While running, each tick adds one second to the local count. Once the action is
                // completed, the count is replaced by the client's own duration.
                if (consumerClient.isActionCompleted(actionID)) {
                    milliSeconds[0] = consumerClient.getAction(actionID).getCurrentDurationInMilliSeconds();
                } else {
                    milliSeconds[0] = milliSeconds[0] + 1000;
                }
                String formattedElapsedTime = df.format(new Date(milliSeconds[0]));
                if (!HTTextUtils.isEmpty(formattedElapsedTime)) {
                    viewHolder.elapsedTimeTextView.setText(formattedElapsedTime);
                } else {
                    viewHolder.elapsedTimeTextView.setText("00:00:00");
                }

                // A page the pager destroyed, or one whose fragment is gone, is detached from the
                // window, and its ticker stops there.
                if (consumerClient.isActionCompleted(actionID) || !ViewCompat.isAttachedToWindow(viewHolder.elapsedTimeTextView)) {
                    elapsedTimeHandler.removeCallbacks(this);
                } else {
                    elapsedTimeHandler.postDelayed(this, 1000);

                }
            }

        };
        elapsedTimeHandler.postDelayed(viewHolder.elapsedTimeRunnable, 1000);
    }

    private void updateUserInfo(ViewHolder viewHolder, final String userID) {
        // The user is non-null here, because updateLiveLayout returns earlier when there is no
        // user record.
        final User user = consumerClient.getUser(userID);
        // Only the first bind of a user ID resets the image to the default and starts the photo
        // download. Later binds leave the image view as it is.
        if (!previousUserIDs.contains(userID)) {
            previousUserIDs.add(userID);
            viewHolder.userProfileImage.setImageResource(R.drawable.ht_profile_image);

            if (user.getPhoto() != null) {
                new HTDownloadImageTask(viewHolder.userProfileImage, context).execute(user.getPhoto());
            }
        }

    }

    @Override
    public float getPageWidth(int position) {
        // With more than one card and the live location sharing view on, each page takes half the
        // pager width, so two cards show at once.
        if (getCount() > 1 && mapAdapter.enableLiveLocationSharingView()) {
            return 0.5f;
        } else {
            return super.getPageWidth(position);
        }
    }




}
