/*
 * Builds and refreshes one view pager page per user id in userList, showing that user's latest
 * action: a progress ring with a status line, ETA and distance, live stats, a user card and a
 * summary of the completed trip. instantiateItem inflates a page, attaches a ViewHolder to it and
 * fills it through updateData, and getItemPosition runs updateData again whenever the pager asks
 * for positions. updateData calls updateActionDetail and then updateExpandedLayout, which covers
 * the live layout, the summary and the bottom layout, each deciding visibility from the
 * DraneTecMapAdapter flags and the ConsumerClient state. Tapping a page's detail view expands or
 * collapses its hidden layout, with the expanded state kept per position in isExpanded. Each live
 * page runs a one-second elapsed time runnable on a handler shared by all pages, and the map
 * padding is updated 2.5 s after any expand or collapse animation ends.
 */
package com.dranetec.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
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
import android.widget.Toast;

import com.dranetec.lib.internal.common.util.HTTextUtils;
import com.dranetec.lib.internal.common.util.Utils;
import com.dranetec.lib.internal.consumer.ConsumerClient;
import com.dranetec.lib.internal.consumer.utils.ActionUtils;
import com.dranetec.lib.internal.consumer.utils.HTCircleImageView;
import com.dranetec.lib.internal.consumer.utils.HTDownloadImageTask;
import com.dranetec.lib.internal.consumer.view.CircularSeekBar;
import com.dranetec.lib.internal.consumer.view.RippleView;
import com.dranetec.lib.internal.consumer.view.WrappingViewPager;
import com.dranetec.lib.models.Action;
import com.dranetec.lib.models.ExpandedUser;
import com.dranetec.lib.models.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Internal use only
 * ViewPagerAdapter providing the item views of the map fragment's view pager, one per user.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private static final String TAG = "ViewPagerAdapter";
    /**
     * Source of all action and user data read here: last action id per user, progress, status
     * text, ETA, distances, users and completion state.
     */
    private ConsumerClient consumerClient;
    private DraneTecMapFragment draneTecMapFragment;
    /**
     * Decides what each page shows through its show and enable flags and can replace the status
     * text; updateData does nothing while this is null, so pages stay as inflated until
     * setMapAdapter supplies one.
     */
    private DraneTecMapAdapter mapAdapter;
    /**
     * The constructor stores the caller's list reference, so changes the caller makes to it show
     * up in getCount and getItemPosition.
     */
    private List<String> userList = new ArrayList<>();

    /**
     * Expanded flag per page position, read and flipped by the detail view click listener in
     * ViewHolder.initViews.
     */
    private List<Boolean> isExpanded = new ArrayList<>();
    private Handler elapsedTimeHandler = new Handler();
    /**
     * Users whose profile image has already been reset and requested; updateUserInfo loads a photo
     * only the first time it sees a user id.
     */
    private List<String> previousUserIDs = new ArrayList<>();
    /**
     * Starts at -1, so the first call to setPrimaryItem, for position 0 or any other, counts as a
     * change and triggers a layout pass.
     */
    private int mCurrentPosition = -1;

    /**
     * Taken from the fragment once, in the constructor; used for inflating, resources, drawables,
     * starting the dial activity and toasts.
     */
    private Context context;

    public void setMapFragmentCallback(MapFragmentCallback mapFragmentCallback) {
        this.mapFragmentCallback = mapFragmentCallback;
    }

    private MapFragmentCallback mapFragmentCallback;


    /**
     * draneTecMapFragment must be non-null because its context is read here; mapAdapter may be
     * null and can be set later.
     */
    public ViewPagerAdapter(DraneTecMapFragment draneTecMapFragment, ConsumerClient consumerClient, DraneTecMapAdapter mapAdapter, MapFragmentCallback mapCallback, List<String> userList) {
        this.draneTecMapFragment = draneTecMapFragment;
        this.context = draneTecMapFragment.getContext();
        this.consumerClient = consumerClient;
        this.mapAdapter = mapAdapter;
        this.userList = userList;
        this.mapFragmentCallback = mapCallback;
    }


    public void setMapAdapter(DraneTecMapAdapter mapAdapter) {
        this.mapAdapter = mapAdapter;
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated without a parent and added to the container further down, after its
        // data is bound.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.viewpager_item, null);

        // isExpanded grows up to the new position, each entry starting collapsed; a position
        // further ahead than the current size fills the entries before it too.
        while (isExpanded.size() <= position) {
            isExpanded.add(false);
        }

        // Each page shows the user's last action only; actionID may be empty or null if the client
        // has none, and the update methods receive it unchanged.
        String userId = userList.get(position);
        String actionID = consumerClient.getLastActionID(userId);

        // The holder looks up every child view once; the click listener it installs reads the page
        // tag at click time, so setting the tag after construction is enough.
        ViewHolder holder = new ViewHolder(view, userId);
        // The tag "myview" plus the position is how getItemPosition and the click listener recover
        // a page's position, e.g. "myview3" gives 3.
        view.setTag(("myview" + position));
        // The holder is stored under the view's own id as key, and getItemPosition reads it back
        // with the same key.
        view.setTag(view.getId(), holder);

        // Binding happens before addView, so the page is first laid out with its data already in
        // place.
        updateData(userId, actionID, holder);

        container.addView(view);
        return view;
    }

    /**
     * Runs on each primary item notification, but only a change of position records the new page
     * and asks the pager to lay out again. The container must be a WrappingViewPager, since the
     * cast fails otherwise.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != mCurrentPosition) {
            final View page = (View) object;
            final WrappingViewPager pager = (WrappingViewPager) container;
            if (page != null) {
                mCurrentPosition = position;
                pager.requestLayout();
            }
        }
    }


    /**
     * Doubles as a refresh hook: each page still in range is rebound in place with the user's
     * current last action, and the inherited result keeps it. A page whose recorded position is
     * now outside userList returns POSITION_NONE, so the pager removes it.
     */
    @Override
    public int getItemPosition(Object object) {
        View objectView = (View) object;
        if (objectView != null && objectView.getTag() != null) {
            // substring(6) drops the six-character "myview" prefix, e.g. "myview12" becomes 12.
            int position = Integer.valueOf(objectView.getTag().toString().substring(6));
            ViewHolder holder = (ViewHolder) (objectView).getTag(objectView.getId());
            if (position < 0 || userList.size() <= position) {
                return POSITION_NONE;
            }
            String userId = (userList.get(position));
            String actionId = consumerClient.getLastActionID(userId);
            updateData(userId, actionId, holder);
        }
        // Pages without a tag skip the refresh and fall through to the inherited result.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * update view holder on viewPager Items and invoke updateExpandedLayout to update detail of the expanded layout.
     *
     * @param userId     to get user details
     * @param actionID   to get action details of the user.
     * @param viewHolder Hold Components of the view.
     */
    private void updateData(String userId, String actionID, ViewHolder viewHolder) {
        // Without a map adapter there are no show flags to consult, so nothing is bound.
        if (mapAdapter == null)
            return;

        // The action detail comes first, then the expanded sections, and last the tap handling
        // below, which depends on whether any expandable content is allowed.
        updateActionDetail(viewHolder, userId, actionID);
        updateExpandedLayout(viewHolder, actionID, userId);


        boolean showAction = mapAdapter.showActionSummaryForActionID(draneTecMapFragment, actionID);
        boolean showUser = mapAdapter.showUserInfoForActionID(draneTecMapFragment, actionID);
        // When neither the summary nor the user info may be shown there is nothing to expand, so
        // the tap listener is removed and the arrow hidden.
        if (!(showAction || showUser)) {
            viewHolder.detailView.setOnClickListener(null);
            viewHolder.arrow.setVisibility(View.GONE);
        }
    }

    /**
     * update actionDetail on viewPager Items.
     *
     * @param viewHolder Holding Components of the view.
     * @param userId     to get user details
     * @param actionID   to get action details of the user.
     */
    private void updateActionDetail(ViewHolder viewHolder, String userId, String actionID) {
        // The whole action detail block, with progress ring, status text, time and distance, is
        // drawn only when the adapter allows it for this action; otherwise it is hidden.
        if (mapAdapter.showActionDetailForActionID(draneTecMapFragment, actionID)) {
            viewHolder.circularProgressBar.setProgress(consumerClient.getActionProgress(actionID));
            String consumerActionDisplayStatus = consumerClient.getActionDisplayStatusText(actionID);
            // Called with the client's status so the adapter can return its own text; a non-empty
            // result replaces the built status when the text is set below.
            String customerActionDisplayStatus = mapAdapter.getActionStatusForActionID(draneTecMapFragment, actionID, consumerActionDisplayStatus);

            // In live location sharing view the status is rephrased around the person: second
            // person for the user matching DraneTec.getUserId(), the first name for anyone else.
            // When the client has no such user, the client's status is kept unchanged.
            if (mapAdapter.enableLiveLocationSharingView()) {
                ExpandedUser user = consumerClient.getUser(userId);
                if (user != null) {
                    String name = user.getName();
                    if (!HTTextUtils.isEmpty(name)) {
                        // Only the first space-separated word of the name is used, e.g. "Ana Lee"
                        // becomes "Ana".
                        StringTokenizer st = new StringTokenizer(name, " ");
                        name = st.nextToken();
                    }
                    // Ids are compared ignoring case; a match gets the violet progress colour and
                    // no call button.
                    if (userId.equalsIgnoreCase(DraneTec.getUserId())) {
                        viewHolder.circularProgressBar.setCircleProgressColor(ContextCompat.getColor(context, R.color.violet));
                        // e.g. "Leaving now" becomes "You are leaving now"; a completed action not
                        // matching these words is checked next for the stopped-sharing case.
                        if (consumerActionDisplayStatus.equalsIgnoreCase("on the way") || consumerActionDisplayStatus.equalsIgnoreCase("leaving now") || consumerActionDisplayStatus.equalsIgnoreCase("arriving")) {
                            consumerActionDisplayStatus = "You are " + consumerActionDisplayStatus.toLowerCase();
                        } else if (consumerActionDisplayStatus.equalsIgnoreCase("arrived")) {
                            consumerActionDisplayStatus = "You've arrived";
                        } else if (consumerClient.isActionCompleted(actionID)) {
                            if (consumerClient.isExpectedPlaceAndCompletedPlaceAway(actionID)) {
                                consumerActionDisplayStatus = "Location sharing stopped";
                                viewHolder.locationSharingStatusIcon.setVisibility(View.VISIBLE);
                                viewHolder.locationSharingStatusIcon.setImageResource(R.drawable.ic_location_sharing_stopped);
                            } else {
                                viewHolder.locationSharingStatusIcon.setVisibility(View.VISIBLE);
                                viewHolder.locationSharingStatusIcon.setImageResource(R.drawable.ic_reached);
                                consumerActionDisplayStatus = "You've arrived";
                            }
                        }
                        // The loading image is hidden and its animation cleared, and the call
                        // button is hidden with its listener removed.
                        viewHolder.loadingImage.setVisibility(View.GONE);
                        viewHolder.loadingImage.clearAnimation();
                        viewHolder.userContactNumberRippleView.setVisibility(View.GONE);
                        viewHolder.userContactNumberRippleView.setOnClickListener(null);
                    } else {
                        // Other users get the call button decision before their status text is
                        // rephrased.
                        updateUserCallButton(viewHolder, userId, actionID);
                        if (!HTTextUtils.isEmpty(name)) {
                            // e.g. name "Ana" with status "Arriving" gives "Ana is arriving"; for
                            // a completed action the text depends on whether the expected and
                            // completed places are away from each other.
                            if (consumerActionDisplayStatus.equalsIgnoreCase("on the way") || consumerActionDisplayStatus.equalsIgnoreCase("leaving now") || consumerActionDisplayStatus.equalsIgnoreCase("arriving")) {
                                consumerActionDisplayStatus = name + " is " + consumerActionDisplayStatus.toLowerCase();
                            } else if (consumerActionDisplayStatus.equalsIgnoreCase("arrived")) {
                                consumerActionDisplayStatus = name + " has arrived";
                            } else if (consumerClient.isActionCompleted(actionID)) {
                                if (consumerClient.isExpectedPlaceAndCompletedPlaceAway(actionID)) {
                                    consumerActionDisplayStatus = name + " stopped location sharing";
                                } else {
                                    consumerActionDisplayStatus = name + " has arrived";
                                }
                            }
                        }
                        // The stopped and reached icon is used only on the matching user's own
                        // page.
                        viewHolder.locationSharingStatusIcon.setVisibility(View.GONE);

                    }
                }
            } else {
                // Outside live location sharing view only the call button is updated and the
                // status text stays as the client gave it.
                updateUserCallButton(viewHolder, userId, actionID);
            }

            String actionTextToShow = consumerActionDisplayStatus;
            if (!HTTextUtils.isEmpty(customerActionDisplayStatus)) {
                actionTextToShow = customerActionDisplayStatus;
            }
            viewHolder.actionStatusTextView.setText(actionTextToShow);

            // Completed actions show total duration and total distance; running ones show ETA and
            // remaining distance. An empty value hides its own text view, so one can show without
            // the other.
            if (consumerClient.isActionCompleted(actionID)) {
                String actionDuration = consumerClient.getActionDurationString(context, actionID);
                if (!HTTextUtils.isEmpty(actionDuration)) {
                    viewHolder.timeTextView.setVisibility(View.VISIBLE);
                    viewHolder.timeTextView.setText(actionDuration);
                } else
                    viewHolder.timeTextView.setVisibility(View.GONE);

                String actionDistance = consumerClient.getActionDistanceString(context, actionID);
                if (!HTTextUtils.isEmpty(actionDistance)) {
                    // e.g. "5 km" is shown as "( 5 km )"; the running case below adds " away",
                    // e.g. "( 2 km away )".
                    viewHolder.distanceTextView.setText("( " + actionDistance + " )");
                    viewHolder.distanceTextView.setVisibility(View.VISIBLE);
                } else
                    viewHolder.distanceTextView.setVisibility(View.GONE);
            } else {
                String formattedETA = consumerClient.getFormattedETA(context, actionID);
                if (!HTTextUtils.isEmpty(formattedETA)) {
                    // The formatted ETA gets an "ETA " prefix, e.g. "10 min" becomes "ETA 10 min".
                    viewHolder.timeTextView.setText("ETA " + formattedETA);
                    viewHolder.timeTextView.setVisibility(View.VISIBLE);
                } else
                    viewHolder.timeTextView.setVisibility(View.GONE);

                String actionRemainingDistance = consumerClient.getActionRemainingDistance(context, actionID);
                if (!HTTextUtils.isEmpty(actionRemainingDistance)) {
                    viewHolder.distanceTextView.setText("( " + actionRemainingDistance + " away )");
                    viewHolder.distanceTextView.setVisibility(View.VISIBLE);
                } else
                    viewHolder.distanceTextView.setVisibility(View.GONE);

            }

            viewHolder.actionDetailLayout.setVisibility(View.VISIBLE);

        } else {
            viewHolder.actionDetailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * update call button on viewPager Items.
     *
     * @param viewHolder Holding Components of the view.
     * @param userId     to get user details
     * @param actionID   to get action details of the user.
     */
    private void updateUserCallButton(ViewHolder viewHolder, String userId, String actionID) {
        // The button shows only when the adapter allows it and the user has a non-empty phone
        // number; in every other case it is hidden.
        if (mapAdapter.showCallButtonForActionID(draneTecMapFragment, actionID)) {
            final User user = consumerClient.getUser(userId);
            if (user == null || HTTextUtils.isEmpty(user.getPhone())) {
                viewHolder.userContactNumberRippleView.setVisibility(View.GONE);
            } else {
                // The listener keeps the User object read at bind time, so a tap dials the phone
                // held by that object.
                viewHolder.userContactNumberRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        if (!HTTextUtils.isEmpty(user.getPhone())) {
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            // A "tel:" URI with ACTION_DIAL opens the dialer with the number
                            // filled in and does not place the call.
                            Uri callUri = Uri.parse("tel:" + user.getPhone());
                            callIntent.setData(callUri);
                            // If no activity handles the dial intent, a second attempt is made
                            // with an intent built from the same action and URI; if that also
                            // fails, a short toast asks for a phone application.
                            try {
                                context.startActivity(callIntent);
                            } catch (ActivityNotFoundException ae) {
                                try {
                                    context.startActivity(new Intent(Intent.ACTION_DIAL, callUri));
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(context, "Please install a phone application", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        // The fragment callback is told of the tap after the dial attempt, whether
                        // or not a number was present, with null as its second argument.
                        if (mapFragmentCallback != null) {
                            mapFragmentCallback.onCallButtonClicked(draneTecMapFragment, null);
                        }
                    }
                });

                viewHolder.userContactNumberRippleView.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.userContactNumberRippleView.setVisibility(View.GONE);
        }
    }

    /**
     * update expanded layout on viewpager Items.
     *
     * @param viewHolder Holding Components of the view.
     * @param actionID   to get action details of the user.
     * @param userId     to get user details
     */

    private void updateExpandedLayout(ViewHolder viewHolder, String actionID, String userId) {
        // The action must exist for actionID, because updateActionSummaryDetail reads its id
        // without a null check.
        Action action = consumerClient.getAction(actionID);

        // Order matters: updateBottomLayout runs last, so its hiding of the user info layout and
        // the separate time overrides what updateLiveLayout and updateUserInfo set.
        updateLiveLayout(viewHolder, actionID, userId);
        updateActionSummaryDetail(viewHolder, action);
        updateBottomLayout(viewHolder, userId, actionID);
    }

    /**
     * update live layout on viewpager Items.
     *
     * @param viewHolder Holding Components of the view.
     * @param actionID   to get action details of the user.
     * @param userId     to get user details
     */

    private void updateLiveLayout(final ViewHolder viewHolder, String actionID, String userId) {

        // With user info disallowed or the user unknown, all three user sections are hidden and no
        // timer is started.
        if (!mapAdapter.showUserInfoForActionID(draneTecMapFragment, actionID) || consumerClient.getUser(userId) == null) {
            viewHolder.userInfoLayout.setVisibility(View.GONE);
            viewHolder.userExtraInfoLayout.setVisibility(View.GONE);
            viewHolder.userLastUpdatedTimeSeparate.setVisibility(View.GONE);

        } else {
            // A running action gets live stats and a ticking timer; a completed one stops its
            // timer and hides the stats.
            if (!consumerClient.isActionCompleted(actionID)) {
                // Speed is written only when the user has a last location; the action for actionID
                // must exist, since its distance unit is read.
                if (consumerClient.getUser(userId) != null && consumerClient.getUser(userId).getLastLocation() != null) {
                    Float speed = consumerClient.getUser(userId).getDisplay().getSpeed();
                    String unit = consumerClient.getAction(actionID).getDistanceUnit();
                    // A unit of "mi" picks miles, any other or empty unit picks km. e.g. 10 m/s
                    // gives round(22.4) = 22 mph or round(36.0) = 36 kmph; a null or negative
                    // speed shows 0 in the chosen unit.
                    if (speed != null && speed >= 0) {
                        // speed is in m/s
                        if (!HTTextUtils.isEmpty(unit) && unit.equalsIgnoreCase("mi"))
                            viewHolder.speedTextView.setText((String.valueOf(Math.round(speed * 2.24)) + " mph"));
                        else
                            viewHolder.speedTextView.setText((String.valueOf(Math.round(speed * 3.6)) + " kmph"));
                    } else {
                        if (!HTTextUtils.isEmpty(unit) && unit.equalsIgnoreCase("mi"))
                            viewHolder.speedTextView.setText("0 mph");
                        else
                            viewHolder.speedTextView.setText("0 kmph");
                    }
                }

                // Each item has its own elapsed time runnable, so the item's earlier one is
                // cancelled before a new timer starts. Without this, two runnables would each add
                // a second per tick to their own counters.
                if (viewHolder.elapsedTimeRunnable != null)
                    elapsedTimeHandler.removeCallbacks(viewHolder.elapsedTimeRunnable);

                startElapsedTimeTimer(viewHolder, actionID);

                // The distance covered so far; when the client has no text, "0 " plus the action's
                // display unit is shown, e.g. "0 km".
                String actionDistance = consumerClient.getActionDistanceString(context, actionID);
                if (!HTTextUtils.isEmpty(actionDistance))
                    viewHolder.distanceTravelledTextView.setText(actionDistance);
                else {
                    viewHolder.distanceTravelledTextView.setText("0 " + consumerClient.getAction(actionID).getActionDisplay().getDistanceUnit());
                }

                // A missing battery reading is shown as "0%".
                Integer batteryCharge = consumerClient.getUser(userId).getDisplay().getBattery();
                if (batteryCharge!=null)
                    viewHolder.batteryTextView.setText(batteryCharge + "%");
                else {
                    viewHolder.batteryTextView.setText("0%");
                }

                viewHolder.userExtraInfoLayout.setVisibility(View.VISIBLE);

            } else {
                // Completing the action removes any pending tick so the page's counter stops.
                if (viewHolder.elapsedTimeRunnable != null)
                    elapsedTimeHandler.removeCallbacks(viewHolder.elapsedTimeRunnable);
                viewHolder.userExtraInfoLayout.setVisibility(View.GONE);
            }

            // Runs for both running and completed actions, since it also sets the name, photo and
            // last updated text.
            updateUserInfo(viewHolder, actionID, userId);
        }
    }


    /**
     * start a Timer for elapsed time on the live layout on viewPager.
     *
     * @param viewHolder Holding Components of the view.
     * @param actionID   to get action details of the user.
     */
    private void startElapsedTimeTimer(final ViewHolder viewHolder, final String actionID) {
        // Without an action id there is no duration to start from, so no runnable is created and
        // the page keeps its previous one, already cancelled by the caller.
        if (HTTextUtils.isEmpty(actionID)) {
            return;
        }

        // The duration is formatted as a UTC time of day, so a count of milliseconds maps straight
        // to hours, minutes and seconds, e.g. 3,725,000 ms gives 01:02:05.
        final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // A one-element array lets the anonymous runnable change the count, since captured locals
        // must be final; it starts from the action's current duration.
        final long[] milliSeconds = {consumerClient.getAction(actionID).getCurrentDurationInMilliSeconds()};
        viewHolder.elapsedTimeRunnable = new Runnable() {
            @Override
            public void run() {
                // While the action runs the count grows by 1000 ms per tick without asking the
                // client; once it completes, the client's final duration replaces it and that tick
                // is the last.
                if (consumerClient.isActionCompleted(actionID)) {
                    milliSeconds[0] = consumerClient.getAction(actionID).getCurrentDurationInMilliSeconds();
                } else {
                    milliSeconds[0] += 1000;
                }
                // An empty formatting result falls back to 00:00:00.
                String elapsedTimeText = sdf.format(new Date(milliSeconds[0]));
                if (!HTTextUtils.isEmpty(elapsedTimeText))
                    viewHolder.elapsedTimeTextView.setText(elapsedTimeText);
                else
                    viewHolder.elapsedTimeTextView.setText("00:00:00");

                // An item the pager destroyed, or one whose fragment is gone, is detached from the
                // window, and its timer stops there.
                if (consumerClient.isActionCompleted(actionID) || !ViewCompat.isAttachedToWindow(viewHolder.elapsedTimeTextView)) {
                    elapsedTimeHandler.removeCallbacks(this);
                } else
                    elapsedTimeHandler.postDelayed(this, 1000);
            }
        };
        // The first tick runs one second after start; each later tick schedules the next itself.
        elapsedTimeHandler.postDelayed(viewHolder.elapsedTimeRunnable, 1000);
    }

    /**
     * change last updated time on the live layout on viewPager.
     *
     * @param viewHolder Holding Components of the view.
     * @param userId     to get user details
     * @param actionID   to get action details of the user.
     */
    private void updateUserInfo(ViewHolder viewHolder, String actionID, String userId) {

        // Callers reach this only after checking that the client has this user, so user is not
        // null here; the whole update is skipped when the name is empty.
        User user = consumerClient.getUser(userId);
        if (!HTTextUtils.isEmpty(user.getName())) {
            viewHolder.userName.setText(Utils.toCamelCase(user.getName()));

            // The placeholder image is set before the download starts, so it shows until the photo
            // arrives.
            if (!previousUserIDs.contains(userId)) {
                previousUserIDs.add(userId);
                viewHolder.userProfileImage.setImageResource(R.drawable.ht_profile_image);
                if (user.getPhoto() != null) {
                    new HTDownloadImageTask(viewHolder.userProfileImage, context).execute(user.getPhoto());
                }
            }

            // Last updated text is shown only for a running action with a known heartbeat.
            if (user.getLastHeartbeatAt() != null && !consumerClient.isActionCompleted(actionID)) {
                // Whole seconds since the last heartbeat, then whole minutes, e.g. 150 s gives 2
                // and "Last updated 2 minutes ago", while 45 s gives 0 and "Last updated 45
                // seconds ago".
                long diffInSeconds = (new Date().getTime() - user.getLastHeartbeatAt().getTime()) / 1000;
                int minutes = (int) (diffInSeconds / 60);
                // In live location sharing view the time goes to the separate text view and the
                // info layout is hidden, but only for users in userList; otherwise it goes inside
                // the visible info layout.
                if (mapAdapter.enableLiveLocationSharingView()) {
                    if (userList.contains(userId)) {
                        viewHolder.userInfoLayout.setVisibility(View.GONE);
                        viewHolder.userLastUpdatedTimeSeparate.setVisibility(View.VISIBLE);
                        if (minutes > 0) {
                            viewHolder.userLastUpdatedTimeSeparate.setText("Last updated " + minutes + " minutes ago");
                        } else {
                            viewHolder.userLastUpdatedTimeSeparate.setText("Last updated " + diffInSeconds + " seconds ago");
                        }
                    }
                } else {
                    viewHolder.userInfoLayout.setVisibility(View.VISIBLE);
                    if (minutes > 0) {
                        viewHolder.userLastUpdatedTime.setText("Last updated " + minutes + " minutes ago");
                    } else {
                        viewHolder.userLastUpdatedTime.setText("Last updated " + diffInSeconds + " seconds ago");
                    }
                }

            } else {
                // A completed action shows the info layout with name and photo, and both last
                // updated texts are hidden.
                if (consumerClient.isActionCompleted(actionID)) {
                    viewHolder.userInfoLayout.setVisibility(View.VISIBLE);
                }
                viewHolder.userLastUpdatedTimeSeparate.setVisibility(View.GONE);
                viewHolder.userLastUpdatedTime.setVisibility(View.GONE);
            }
        }
    }

    /**
     * change Action Summary Detail on the viewPager.
     *
     * @param viewHolder Holding Components of the view.
     * @param action     Action object to get action detail of the user.
     */

    private void updateActionSummaryDetail(final ViewHolder viewHolder, final Action action) {

        // The summary shows only for a completed action the adapter allows; start and end rows are
        // filled only when their place address is non-empty.
        if (consumerClient.isActionCompleted(action.getId()) && mapAdapter.showActionSummaryForActionID(draneTecMapFragment, action.getId())) {
            if (!HTTextUtils.isEmpty(ActionUtils.getCompletedPlaceAddress(action))) {

                // A non-empty place name that is not all digits is shown; otherwise the address is
                // shown.
                if (!HTTextUtils.isEmpty(ActionUtils.getCompletedPlaceName(action)) && !TextUtils.isDigitsOnly(ActionUtils.getCompletedPlaceName(action))) {
                    viewHolder.actionEndAddressTextView.setText(ActionUtils.getCompletedPlaceName(action));
                } else {
                    viewHolder.actionEndAddressTextView.setText(ActionUtils.getCompletedPlaceAddress(action));
                }
                viewHolder.actionEndTimeTextView.setText(action.getActionEndTimeDisplayString());

                // Tapping the end time acts as a tap on the end address, so both share the toggle
                // below.
                viewHolder.actionEndTimeTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.actionEndAddressTextView.performClick();
                    }
                });

                // The address view's tag holds the toggle state: "close" opens the full address
                // over up to five lines with a down arrow, and any other tag, or none, shows the
                // short label on one line with a right arrow and sets "close".
                viewHolder.actionEndAddressTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewHolder.actionEndAddressTextView.getTag() != null && viewHolder.actionEndAddressTextView.getTag().equals("close")) {
                            viewHolder.actionEndAddressTextView.setText(ActionUtils.getCompletedPlaceAddress(action));
                            viewHolder.actionEndAddressTextView.setMaxLines(5);
                            viewHolder.actionEndAddressTextView.setTag("open");
                            viewHolder.actionEndAddressTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_18dp, 0);

                        } else {
                            if (!HTTextUtils.isEmpty(ActionUtils.getCompletedPlaceName(action)) && !TextUtils.isDigitsOnly(ActionUtils.getCompletedPlaceName(action))) {
                                viewHolder.actionEndAddressTextView.setText(ActionUtils.getCompletedPlaceName(action));
                            } else {
                                viewHolder.actionEndAddressTextView.setText(ActionUtils.getCompletedPlaceAddress(action));
                            }
                            viewHolder.actionEndAddressTextView.setMaxLines(1);
                            viewHolder.actionEndAddressTextView.setTag("close");
                            viewHolder.actionEndAddressTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_18dp, 0);
                        }
                    }
                });
            }
            // Same label choice and toggle as the end place above, applied to the start place.
            if (!HTTextUtils.isEmpty(ActionUtils.getStartedPlaceAddress(action))) {
                if (!HTTextUtils.isEmpty(ActionUtils.getStartedPlaceName(action)) && !TextUtils.isDigitsOnly(ActionUtils.getStartedPlaceName(action))) {
                    viewHolder.actionStartAddressTextView.setText(ActionUtils.getStartedPlaceName(action));
                } else {
                    viewHolder.actionStartAddressTextView.setText(ActionUtils.getStartedPlaceAddress(action));
                }
                viewHolder.actionStartTimeTextView.setText(action.getActionStartTimeDisplayString());

                // Tapping the start time acts as a tap on the start address.
                viewHolder.actionStartTimeTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.actionStartAddressTextView.performClick();
                    }
                });

                viewHolder.actionStartAddressTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewHolder.actionStartAddressTextView.getTag() != null && viewHolder.actionStartAddressTextView.getTag().equals("close")) {
                            viewHolder.actionStartAddressTextView.setText(ActionUtils.getStartedPlaceAddress(action));
                            viewHolder.actionStartAddressTextView.setMaxLines(5);
                            viewHolder.actionStartAddressTextView.setTag("open");
                            viewHolder.actionStartAddressTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_18dp, 0);

                        } else {
                            if (!HTTextUtils.isEmpty(ActionUtils.getStartedPlaceName(action)) && !TextUtils.isDigitsOnly(ActionUtils.getStartedPlaceName(action))) {
                                viewHolder.actionStartAddressTextView.setText(ActionUtils.getStartedPlaceName(action));
                            } else {
                                viewHolder.actionStartAddressTextView.setText(ActionUtils.getStartedPlaceAddress(action));
                            }
                            viewHolder.actionStartAddressTextView.setMaxLines(1);
                            viewHolder.actionStartAddressTextView.setTag("close");
                            viewHolder.actionStartAddressTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_18dp, 0);
                        }
                    }
                });
            }
            // The layout is made visible even if neither place had an address, leaving those rows
            // with whatever they showed before.
            viewHolder.actionSummaryLayout.setVisibility(View.VISIBLE);

        } else {
            viewHolder.actionSummaryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the user info layout, and the separate last updated time for the current user, in live location sharing view.
     *
     * @param viewHolder Holding Components of the view.
     * @param userId     to get user details
     * @param actionID   to get action details of the user.
     */
    private void updateBottomLayout(ViewHolder viewHolder, String userId, String actionID) {

        // Runs after updateLiveLayout, so in live location sharing view the user info layout ends
        // up hidden whenever the client knows this user.
        if (mapAdapter.enableLiveLocationSharingView() && consumerClient.getUser(userId) != null) {
            viewHolder.userInfoLayout.setVisibility(View.GONE);
            // The separate last updated time is hidden only on the page of the user matching
            // DraneTec.getUserId(), and only when that user is in userList.
            if (userList.contains(DraneTec.getUserId())) {
                if (userId.equals(DraneTec.getUserId())) {
                    viewHolder.userLastUpdatedTimeSeparate.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Updates the map padding shortly after the expand or collapse animation of a ViewPager item ends.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        // Each end of an expand or collapse posts its own new runnable, so several quick toggles
        // queue several padding updates, each 2.5 s after its animation ends.
        @Override
        public void onAnimationEnd(Animation animation) {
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
     * show the hidden layout on viewPager Item.
     *
     * @param userId to get user details
     * @param v      view of the Expanded layout.
     * @param arrow  arrow icon of the item
     */
    private void showLiveViewLayout(String userId, LinearLayout v, ImageView arrow) {
        // Expanding needs a map adapter and at least one action id in the client; otherwise the
        // request becomes a hide.
        if (mapAdapter != null && consumerClient != null && consumerClient.getActionIDs() != null && consumerClient.getActionIDs().size() > 0) {
            arrow.setVisibility(View.VISIBLE);
            expand(v, userId, arrow);
        } else {
            hideLiveViewLayout(userId, v, arrow);
        }
    }

    /**
     * hide content of the hidden layout on viewPager Item.
     *
     * @param userId to get user details
     * @param v      view of the Expanded layout.
     * @param arrow  arrow icon of the item
     */
    public void hideLiveViewLayout(String userId, LinearLayout v, ImageView arrow) {
        if (v != null) {

            // With actions present only a visible layout is collapsed; with none, collapse is
            // called directly and returns early itself if the layout is already gone.
            if (consumerClient.getActionIDs() != null && consumerClient.getActionIDs().size() > 0) {
                if (v.getVisibility() == View.VISIBLE) {
                    collapse(v, userId, arrow);
                }
            } else {
                collapse(v, userId, arrow);
            }
        }
    }

    /**
     * show expanded layout on the viewPager Item.
     *
     * @param v view of the Expanded layout.
     */

    public void expand(final View v, final String userId, final ImageView arrow) {

        // A layout that is already visible is left alone, so a repeated expand does not restart
        // the animation.
        if (v.getVisibility() == View.VISIBLE) {
            return;
        }

        v.setVisibility(View.VISIBLE);
        // Measuring at the parent's exact width with unbounded height gives the height the content
        // needs, used as the animation target.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();
        // The height starts at one pixel, so the layout grows from almost nothing rather than
        // showing at full size on the first frame.
        v.getLayoutParams().height = 1;

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height becomes WRAP_CONTENT, so content that changes later
                // can resize the layout.
                if (interpolatedTime == 1) {
                    v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    v.getLayoutParams().height = (int) (targetHeight * interpolatedTime);
                }
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Expand and collapse share one listener, which schedules the map padding update.
        a.setAnimationListener(animationListener);

        // The arrow cross-fades from right to down over the same time as the height animation.
        Drawable[] drawables = {
                ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_right_black_18dp),
                ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down_black_18dp)};
        TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
        arrow.setImageDrawable(transitionDrawable);

        // Duration is two milliseconds per dp of height, e.g. 300 px at density 2.0 is 150 dp,
        // giving 300 ms.
        int dpHeight = (int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density);
        a.setDuration(dpHeight * 2);
        transitionDrawable.setCrossFadeEnabled(true);
        transitionDrawable.startTransition(dpHeight * 2);
        v.startAnimation(a);
    }

    /**
     * hide expanded layout on the viewPager Item.
     *
     * @param v view of the Expanded layout.
     */
    public void collapse(final View v, final String userId, final ImageView arrow) {
        // A layout that is already gone is not animated again.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        // Starts from the measured height of the last layout pass.
        final int initialHeight = v.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the layout is set to GONE instead of height zero; expand later
                // sets the height to one pixel again, so the shrunken height is not carried over.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setAnimationListener(animationListener);

        // Reverse of expand: the arrow cross-fades from down to right, timed the same way from the
        // starting height.
        Drawable[] drawables = {
                ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_down_black_18dp),
                ContextCompat.getDrawable(context, R.drawable.ic_keyboard_arrow_right_black_18dp)};
        TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
        arrow.setImageDrawable(transitionDrawable);
        int dpHeight = (int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density);
        a.setDuration(dpHeight * 2);
        transitionDrawable.setCrossFadeEnabled(true);
        transitionDrawable.startTransition(dpHeight * 2);
        v.startAnimation(a);
    }

    /**
     * Converts dp to whole pixels using the context's display metrics, e.g. 16 dp at density 2.0
     * gives 32 px.
     */
    public int dpToPixel(int dp) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Measures a throwaway TextView to find how tall the text would be within deviceWidth, with
     * pixel as left, right and bottom padding, no top padding, and textSize in sp; the result is
     * in pixels.
     */
    public static int getHeight(Context mContext, CharSequence text, int textSize, int deviceWidth, Typeface typeface, int pixel) {
        TextView tv = new TextView(mContext);
        tv.setPadding(pixel, 0, pixel, pixel);
        tv.setTypeface(typeface);
        tv.setText(text, TextView.BufferType.SPANNABLE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tv.measure(widthMeasureSpec, heightMeasureSpec);
        return tv.getMeasuredHeight();
    }

    /**
     * Holds one page's child views, found once by id, plus that page's elapsed time runnable, so
     * updates do not search the view tree and each page can cancel its own timer.
     */
    public class ViewHolder {

        public LinearLayout detailView;
        public LinearLayout expandedLayout;
        public RelativeLayout actionDetailLayout;
        public RelativeLayout progressLayout;
        public CircularSeekBar circularProgressBar;
        public RippleView userContactNumberRippleView;
        public ImageView actionDetailIcon;
        public ImageView loadingImage;
        public TextView actionStatusTextView;
        public TextView timeTextView;
        public TextView distanceTextView;
        public ImageView arrow;
        public ImageView locationSharingStatusIcon;

        public RelativeLayout userInfoLayout;
        public HTCircleImageView userProfileImage;
        public TextView userName;
        public TextView userLastUpdatedTime;
        public TextView userLastUpdatedTimeSeparate;

        public RelativeLayout userExtraInfoLayout;
        public LinearLayout elapsedTimeLayout;
        public LinearLayout distanceTravelledLayout;
        public LinearLayout speedLayout;
        public LinearLayout batteryLayout;
        public TextView elapsedTimeTextView;
        public TextView distanceTravelledTextView;
        public TextView speedTextView;
        public TextView batteryTextView;
        public Runnable elapsedTimeRunnable;

        public RelativeLayout actionSummaryLayout;
        public TextView actionStartAddressTextView;
        public TextView actionEndAddressTextView;
        public TextView actionEndTimeTextView;
        public TextView actionStartTimeTextView;

        public ViewHolder(View view, String userId) {
            // Initialize Views
            initViews(view, userId);
        }


        public void initViews(final View view, final String userID) {

            detailView = (LinearLayout) view.findViewById(R.id.detail_view);
            expandedLayout = (LinearLayout) view.findViewById(R.id.expanded_layout);
            // Toggles the expanded layout and the stored flag for this page's position; the
            // position is parsed from the item view's tag when the tap happens.
            detailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {

                    // the item view's tag is "myview" followed by its position
                    int position = Integer.valueOf(((view.getTag())).toString().substring(6));
                    // In live location sharing view, when the user matching DraneTec.getUserId()
                    // is not in userList, positions after the first are shifted down by one, e.g.
                    // tag "myview2" uses flag index 1.
                    if (mapAdapter.enableLiveLocationSharingView()) {
                        if (!userList.contains(DraneTec.getUserId()) && position != 0) {
                            --position;
                        }
                    }

                    // The stored flag, not the layout's visibility, decides between hide and show,
                    // and the flag is flipped whichever way the animation goes.
                    if (isExpanded.get(position)) {
                        hideLiveViewLayout(userID, expandedLayout, arrow);
                        isExpanded.set(position, false);
                    } else {
                        showLiveViewLayout(userID, expandedLayout, arrow);
                        isExpanded.set(position, true);
                    }
                }
            });

            // All three init calls must run before the first updateData, since every update method
            // writes to these fields.
            initActionDetailLayout(view);
            initLiveViewLayout(view);
            initActionSummaryLayout(view);
        }

        public void initActionDetailLayout(View view) {

            actionDetailLayout = (RelativeLayout) view.findViewById(R.id.action_detail_layout);
            progressLayout = (RelativeLayout) view.findViewById(R.id.progress_layout);
            circularProgressBar = (CircularSeekBar) view.findViewById(R.id.circle_progress_bar);
            actionDetailIcon = (ImageView) view.findViewById(R.id.action_detail_icon);
            userContactNumberRippleView = (RippleView) view.findViewById(R.id.user_contact_number_ripple_view);
            locationSharingStatusIcon = (ImageView) view.findViewById(R.id.location_sharing_status_icon);
            loadingImage = (ImageView) view.findViewById(R.id.loading_image);
            actionStatusTextView = (TextView) view.findViewById(R.id.action_status);
            timeTextView = (TextView) view.findViewById(R.id.time);
            distanceTextView = (TextView) view.findViewById(R.id.distance);
            arrow = (ImageView) view.findViewById(R.id.arrow);
        }

        public void initLiveViewLayout(View view) {

            initUserExtraInfoLayout(view);
            initUserInfoLayout(view);
            initBottomLayout(view);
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

        public void initUserInfoLayout(View view) {

            userInfoLayout = (RelativeLayout) view.findViewById(R.id.user_info_layout);
            userProfileImage = (HTCircleImageView) view.findViewById(R.id.user_profile_image);
            userName = (TextView) view.findViewById(R.id.user_name);
            userLastUpdatedTime = (TextView) view.findViewById(R.id.last_updated_time);
            userLastUpdatedTimeSeparate = (TextView) view.findViewById(R.id.last_updated_time_separate);
        }

        public void initActionSummaryLayout(View view) {

            actionSummaryLayout = (RelativeLayout) view.findViewById(R.id.action_summary_layout);
            actionStartAddressTextView = (TextView) view.findViewById(R.id.action_start_address);
            actionStartTimeTextView = (TextView) view.findViewById(R.id.action_start_time);
            actionEndAddressTextView = (TextView) view.findViewById(R.id.action_end_address);
            actionEndTimeTextView = (TextView) view.findViewById(R.id.action_end_time);
        }

        private void initBottomLayout(View view) {
            // Finds the same view as initUserInfoLayout, so both assign this field the same view.
            userLastUpdatedTimeSeparate = (TextView) view.findViewById(R.id.last_updated_time_separate);
        }
    }

    interface OnShareLiveLocation {
        void onViewUpdated();
    }
}
