/*
 * Shows a dialog that sums up the last action of one or two users, whose IDs come from the
 * "user_id" string-list argument. onCreateView inflates the layout, binds both cards' views
 * through initUI, and then calls setData, which chooses which ID fills which card so the current
 * user goes on the first card. Each card reads its user and action data from the ConsumerClient
 * fetched in onAttach or onResume. The Done button notifies an optional listener and then
 * dismisses. If the argument is missing, the dialog dismisses itself and returns no view.
 */
package com.dranetec.lib.internal.consumer.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dranetec.lib.DraneTec;
import com.dranetec.lib.R;
import com.dranetec.lib.internal.common.util.HTTextUtils;
import com.dranetec.lib.internal.consumer.ConsumerClient;
import com.dranetec.lib.internal.consumer.utils.ActionUtils;
import com.dranetec.lib.internal.consumer.utils.HTCircleImageView;
import com.dranetec.lib.internal.consumer.utils.HTDownloadImageTask;
import com.dranetec.lib.models.Action;
import com.dranetec.lib.models.User;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LiveLocationSharingSummaryView extends DialogFragment {

    /**
     * Closes the dialog, calling doneButtonClickListener first when one is set.
     */
    Button doneButton;

    /**
     * Views of the first card, bound by initYouCard; setData puts the current user here when that
     * user's ID is present.
     */
    View youCard;
    CircularSeekBar circularSeekBar1;
    HTCircleImageView profileImage1;
    TextView userName1;
    TextView actionStatus1;
    TextView elapsedTime1;
    TextView distanceTravelled1;
    TextView averageSpeed1;

    /**
     * Views of the second card, bound by initAnotherCard; filled only when a second ID exists.
     */
    View anotherCard;
    CircularSeekBar circularSeekBar2;
    HTCircleImageView profileImage2;
    TextView userName2;
    TextView actionStatus2;
    TextView elapsedTime2;
    TextView distanceTravelled2;
    TextView averageSpeed2;

    /**
     * Replaced by the "user_id" argument in onCreateView; setData uses the order of its entries to
     * place users on the cards.
     */
    private List<String> userIDs = new ArrayList<>();
    /**
     * May stay null, in which case Done only dismisses.
     */
    private DoneButtonClick doneButtonClickListener;
    /**
     * Fetched from DraneTec only while null, in onAttach and again in onResume; setData
     * dereferences it during onCreateView.
     */
    private ConsumerClient consumerClient;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lls_action_summary_card, container, false);
        // Both the arguments bundle and the "user_id" list must exist, or nothing is bound. An
        // empty list passes this check, but setData then returns early and leaves the cards as the
        // layout defines them.
        if (getArguments() != null && getArguments().getStringArrayList("user_id") != null) {
            userIDs = getArguments().getStringArrayList("user_id");
            initUI(rootView);
            setData();
        } else {
            // The dialog closes itself and no view is returned when the IDs are missing.
            dismiss();
            return null;
        }
        return rootView;
    }

    public void setDoneButtonClickListener(DoneButtonClick doneButtonClickListener) {
        this.doneButtonClickListener = doneButtonClickListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a missing client is fetched, so a client that is already set is kept when the
        // fragment attaches again.
        if (consumerClient == null) {
            consumerClient = DraneTec.getConsumerClient();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back presses and outside taps cannot close the dialog, so Done is the only way out.
            // The window fills the screen with a transparent background, so only the inflated
            // cards are drawn.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (consumerClient == null) {
            consumerClient = DraneTec.getConsumerClient();
        }
    }

    /**
     * Writes nothing to outState and does not call super.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroyView() {
        Dialog dialog = getDialog();
        // Drop the dismiss message of a retained dialog before its view is destroyed.
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    private void initUI(View rootView) {
        doneButton = (Button) rootView.findViewById(R.id.done_button);
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doneButtonClickListener != null) {
                    doneButtonClickListener.onDoneButtonClick();
                }
                dismiss();
            }
        });

        youCard = rootView.findViewById(R.id.you_card);
        anotherCard = rootView.findViewById(R.id.another_card);

        // Both cards use the same child IDs, so each lookup runs inside its own card root; a
        // lookup on the whole layout would return the first card's views twice.
        initYouCard(youCard);
        initAnotherCard(anotherCard);
    }

    private void initYouCard(View rootView) {
        circularSeekBar1 = (CircularSeekBar) rootView.findViewById(R.id.circle_progress_bar);
        profileImage1 = (HTCircleImageView) rootView.findViewById(R.id.user_profile_image);
        userName1 = (TextView) rootView.findViewById(R.id.user_name);
        actionStatus1 = (TextView) rootView.findViewById(R.id.action_status);
        elapsedTime1 = (TextView) rootView.findViewById(R.id.elapsed_time);
        distanceTravelled1 = (TextView) rootView.findViewById(R.id.distance_travelled);
        averageSpeed1 = (TextView) rootView.findViewById(R.id.average_speed);
    }

    private void initAnotherCard(View rootView) {
        circularSeekBar2 = (CircularSeekBar) rootView.findViewById(R.id.circle_progress_bar);
        profileImage2 = (HTCircleImageView) rootView.findViewById(R.id.user_profile_image);
        userName2 = (TextView) rootView.findViewById(R.id.user_name);
        actionStatus2 = (TextView) rootView.findViewById(R.id.action_status);
        elapsedTime2 = (TextView) rootView.findViewById(R.id.elapsed_time);
        distanceTravelled2 = (TextView) rootView.findViewById(R.id.distance_travelled);
        averageSpeed2 = (TextView) rootView.findViewById(R.id.average_speed);
    }

    private void setData() {
        // With no IDs, no card data is set.
        if (userIDs == null || userIDs.isEmpty()) {
            return;
        }
        //Check if first id is my id or not
        if (userIDs.get(0).equalsIgnoreCase(DraneTec.getUserId())) {
            // Example: ["me","f"] puts me on the first card and f on the second. ["f","me"] takes
            // the else branch and does the same, placing index 1 on the first card without
            // checking it. ["f"] alone shows f on the first card under f's name or "Your Friend".
            setYouCardData(userIDs.get(0));
            if (userIDs.size() > 1) {
                setAnotherCardData(userIDs.get(1));
            }
        } else {
            if (userIDs.size() > 1) {
                setYouCardData(userIDs.get(1));
                setAnotherCardData(userIDs.get(0));
            } else {
                setYouCardData(userIDs.get(0));
            }
        }
    }

    /**
     * Requires the client to hold the user and the action for that user's last action ID; neither
     * is null-checked.
     */
    private void setAnotherCardData(String userId) {
        anotherCard.setVisibility(View.VISIBLE);
        circularSeekBar2.setCircleProgressColor(ContextCompat.getColor(getContext(), R.color.violet));
        User user = consumerClient.getUser(userId);
        Action action = consumerClient.getAction(consumerClient.getLastActionID(userId));
        // A bitmap that is already cached for the photo is shown at once; otherwise an
        // HTDownloadImageTask loads it into the view asynchronously.
        if (HTDownloadImageTask.getImage(user.getPhoto()) != null) {
            profileImage2.setImageBitmap(HTDownloadImageTask.getImage(user.getPhoto()));
        } else {
            new HTDownloadImageTask(profileImage2, getContext()).execute(user.getPhoto());
        }
        if (!HTTextUtils.isEmpty(user.getName())) {
            userName2.setText(user.getName());
        } else {
            // Shown when the user has an empty name.
            userName2.setText("Your Friend");
        }
        actionStatus2.setText(consumerClient.getActionDisplayStatusText(action.getId()));
        elapsedTime2.setText(consumerClient.getActionDurationString(getContext(), action.getId()));
        distanceTravelled2.setText(consumerClient.getActionDistanceString(getContext(), action.getId()));

        // "#.#" prints at most one decimal and drops a trailing zero, so 10.0 shows as "10" and
        // 12.34 as "12.3".
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        double distanceTravelled = ActionUtils.getActionDistance(action);
        double averageSpeed = 0.0f;

        // Speed is computed only when distance is at least 0.1 and the action lasted a whole
        // minute; otherwise it stays 0. Example: 5 units over 30 minutes gives 5 / 30 * 60 = 10 per
        // hour.
        if ((int) (10.0 * distanceTravelled) > 0 && action.getDurationInMinutes() > 0) {
            int totalMinutes = action.getDurationInMinutes();
            averageSpeed = (float) ((distanceTravelled / totalMinutes)) * 60;
        }

        // The unit is compared without regard to case: "mi" or "MI" gives mph, while any other
        // unit, including an empty one, gives kmph.
        if (!HTTextUtils.isEmpty(action.getDistanceUnit()) && action.getDistanceUnit().equalsIgnoreCase("mi")) {
            averageSpeed2.setText(decimalFormat.format(averageSpeed) + " mph");
        } else {
            averageSpeed2.setText(decimalFormat.format(averageSpeed) + " kmph");
        }
    }

    /**
     * Fills the first card the same way as setAnotherCardData, but labels the current user "You".
     */
    private void setYouCardData(String userId) {
        youCard.setVisibility(View.VISIBLE);
        circularSeekBar1.setCircleProgressColor(ContextCompat.getColor(getContext(), R.color.violet));
        User user = consumerClient.getUser(userId);
        Action action = consumerClient.getAction(consumerClient.getLastActionID(userId));
        if (HTDownloadImageTask.getImage(user.getPhoto()) != null) {
            profileImage1.setImageBitmap(HTDownloadImageTask.getImage(user.getPhoto()));
        } else {
            new HTDownloadImageTask(profileImage1, getContext()).execute(user.getPhoto());
        }
        // The ID match decides the label before the name is looked at, so the current user always
        // reads "You" whatever their stored name.
        if (userId.equalsIgnoreCase(DraneTec.getUserId())) {
            userName1.setText("You");
        } else if (!HTTextUtils.isEmpty(user.getName())) {
            userName1.setText(user.getName());
        } else {
            userName1.setText("Your Friend");
        }
        actionStatus1.setText(consumerClient.getActionDisplayStatusText(action.getId()));
        elapsedTime1.setText(consumerClient.getActionDurationString(getContext(), action.getId()));
        distanceTravelled1.setText(consumerClient.getActionDistanceString(getContext(), action.getId()));

        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        double distanceTravelled = ActionUtils.getActionDistance(action);
        double averageSpeed = 0.0f;

        // (int)(10 × distance) is 0 for any distance below 0.1, so 0.05 gives (int)0.5 = 0 and the
        // speed stays 0. Whole minutes only: an action under one minute also shows 0.
        if ((int) (10.0 * distanceTravelled) > 0 && action.getDurationInMinutes() > 0) {
            int totalMinutes = action.getDurationInMinutes();
            averageSpeed = (float) ((distanceTravelled / totalMinutes)) * 60;
        }

        if (!HTTextUtils.isEmpty(action.getDistanceUnit()) && action.getDistanceUnit().equalsIgnoreCase("mi")) {
            averageSpeed1.setText(decimalFormat.format(averageSpeed) + " mph");
        } else {
            averageSpeed1.setText(decimalFormat.format(averageSpeed) + " kmph");
        }
    }

    /**
     * Implemented by the host to learn that Done was pressed; it is called just before the dialog
     * dismisses.
     */
    public interface DoneButtonClick {
        void onDoneButtonClick();
    }
}
