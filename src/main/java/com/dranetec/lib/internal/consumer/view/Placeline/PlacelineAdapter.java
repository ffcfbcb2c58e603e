/*
 * Shows a list of Segment objects in a RecyclerView as a timeline, with a blank header row at
 * position 0 and a blank footer row after the last segment, so adapter position p holds segment p
 * - 1. getItemViewType picks a row kind, onCreateViewHolder inflates either the header_footer
 * layout or the placeline_segment layout for it, and onBindViewHolder fills the row according to
 * whether the segment is a stop, trip, location-void or no-information segment. The field
 * selectedPosition is shared between binding and click handling: a tap stores the segment index,
 * rebinds every row so the highlight moves, and then reports the index to the ItemClickListener. A
 * list holding one loading, no-activity or error segment is drawn as a placeholder in the middle
 * row instead of a normal segment row.
 */
package com.dranetec.lib.internal.consumer.view.Placeline;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetec.lib.R;
import com.dranetec.lib.internal.common.util.HTTextUtils;
import com.dranetec.lib.internal.common.util.Utils;

import java.util.Date;
import java.util.List;

/**
 * With n segments, positions run from 0 to n + 1. An empty list gives zero rows, so the position
 * helpers below are never reached for it.
 */
public class PlacelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Used only when the list holds exactly one error, loading or no-activity segment. It shares
     * the header_footer layout with the header and footer rows.
     */
    private static final int TYPE_CUSTOM = 3;
    /**
     * Holds a segment index, not an adapter position. NO_POSITION (-1) matches no index, so no row
     * is highlighted until one is tapped or set.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private List<Segment> segmentList;
    private Date currentDate;
    private Context mContext;
    private ItemClickListener itemClickListener;

    /**
     * The adapter keeps the caller's list object itself, so later changes to it only appear after
     * the caller notifies the adapter.
     */
    public PlacelineAdapter(List<Segment> segmentList, Context context,ItemClickListener itemClickListener) {
        this.mContext = context;
        this.segmentList = segmentList;
        this.itemClickListener=itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The three non-item kinds all inflate the same layout, and onBindViewHolder decides what
        // each one shows.
        if (viewType == TYPE_HEADER||viewType==TYPE_FOOTER||viewType==TYPE_CUSTOM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_footer, parent, false);
            return new HeaderFooterViewHolder(v);
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.placeline_segment, parent, false);

        return new PlacelineView(v);
    }

    @Override
    public int getItemCount() {
        int itemCount = segmentList.size();
        // Header and footer rows are only added when there are segments
        itemCount = segmentList.size() > 0 ? itemCount + 2 : itemCount;
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 segments: positions 0 to 4, where 0 is the header, 4 is the footer and 1
        // to 3 are items.
        if (isPositionFooter(position))
            return TYPE_FOOTER;
        if (isPositionHeader(position))
            return TYPE_HEADER;
        // With one segment, the only position left after the header and footer checks is 1.
        // isPositionCustom ignores its argument and inspects only segment 0, so a single ordinary
        // segment still becomes TYPE_ITEM.
        if(segmentList.size()==1&&isPositionCustom(position))
            return TYPE_CUSTOM;
        return TYPE_ITEM;
    }

    private boolean isPositionCustom(int position) {
        Segment segment=segmentList.get(0);
        if(segment.isErrorType()||segment.isLoadingType()||segment.isNoActivityType())
         return true;
        return false;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows shift.
        return position;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private boolean isPositionFooter(int position) {
        // The footer sits one past the last segment. For example, with 3 segments it is position
        // 4.
        return position == segmentList.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlacelineView) {
            final PlacelineView itemHolder = (PlacelineView) holder;
            // Subtracts 1 to skip the header row.
            final int segmentIndex = position - 1;
            final Segment segment = segmentList.get(segmentIndex);
            // The last segment (segmentIndex == size - 1, since getItemCount() is size + 2) shows
            // its start time; every other row shows its end time.
            if (segmentIndex == getItemCount() - 3) {
                final String startTime = segment.formatTime(segment.getStartedAt());
                itemHolder.segmentTime.setText(startTime);
                itemHolder.segmentTime.setVisibility(View.VISIBLE);
            } else {
                final String endTime = segment.formatTime(segment.getEndedAt());
                itemHolder.segmentTime.setText(endTime);
                itemHolder.segmentTime.setVisibility(View.VISIBLE);
            }

            if (segment.isStop()) {
                itemHolder.detail.setVisibility(View.VISIBLE);
                // Shows the place's locality, or the full display string when the locality is
                // empty.
                itemHolder.detail.setText((HTTextUtils.isEmpty(segment.getPlace().getLocality())?segment.getPlace().getDisplayString():segment.getPlace().getLocality()));
                itemHolder.segmentIcon.setImageResource(R.drawable.ic_stop);
                // The location's activity names the stop unless it is missing or equals "unknown"
                // in any case.
                if(segment.location!=null&&!HTTextUtils.isEmpty(segment.location.getActivity())&&!segment.location.getActivity().equalsIgnoreCase("unknown")) {
                    itemHolder.segmentName.setText(Utils.toCamelCase(segment.location.getActivity()));
                }else {
                    itemHolder.segmentName.setText("Stop");
                }
                // Only the selected stop gets an arrow and a tap handler that expands or collapses
                // its address. All other stops are made non-clickable.
                if (selectedPosition == segmentIndex) {
                    itemHolder.detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_18dp, 0);
                    itemHolder.segmentRelativeLayout.setClickable(true);
                    itemHolder.segmentRelativeLayout.setFocusable(true);
                    itemHolder.segmentRelativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemHolder.detail.setText((HTTextUtils.isEmpty(segment.getPlace().getLocality())?segment.getPlace().getDisplayString():segment.getPlace().getLocality()));
                            // The tag starts as null, which takes the collapse path and sets it to
                            // "close". So on a fresh view the first tap collapses the text and the
                            // second tap expands it to the display string over up to 5 lines.
                            if (itemHolder.detail.getTag() != null && itemHolder.detail.getTag().toString().equalsIgnoreCase("close")) {
                                itemHolder.detail.setText(segment.getPlace().getDisplayString());
                                itemHolder.detail.setMaxLines(5);
                                itemHolder.detail.setTag("open");
                                itemHolder.detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_18dp, 0);
                            } else {
                                itemHolder.detail.setText((HTTextUtils.isEmpty(segment.getPlace().getLocality())?segment.getPlace().getDisplayString():segment.getPlace().getLocality()));
                                itemHolder.detail.setTag("close");
                                itemHolder.detail.setMaxLines(1);
                                itemHolder.detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_right_black_18dp, 0);

                            }
                        }
                    });
                } else {
                    // Views are recycled, so the arrow and clickability left over from an earlier
                    // selected stop must be reset here.
                    itemHolder.detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    itemHolder.segmentRelativeLayout.setClickable(false);
                    itemHolder.segmentRelativeLayout.setFocusable(false);
                }

            } else if (segment.isTrip()) {
                // A recycled view may carry stop-row state, so trip rows reset clickability and
                // the arrow drawable.
                itemHolder.segmentRelativeLayout.setClickable(false);
                itemHolder.segmentRelativeLayout.setFocusable(false);
                itemHolder.detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                final String activityType=segment.getActivityType();
                if(HTTextUtils.isEmpty(activityType)||activityType.equalsIgnoreCase("unknown")) {
                    itemHolder.segmentName.setText("Trip");
                }else {
                    itemHolder.segmentName.setText(Utils.toCamelCase(segment.getActivityType()));
                }
                // For trips, the detail line shows Segment's combined distance and duration text.
                itemHolder.detail.setText( segment.getDistanceAndDuration());
                itemHolder.detail.setVisibility(View.VISIBLE);
                // The switch matches case-sensitively, so "Walk" gets the generic trip icon even
                // though the name check above ignores case. A null activityType gets it too.
                switch (activityType != null ? activityType : "") {
                    case "walk":
                        itemHolder.segmentIcon.setImageResource(R.drawable.ic_walk);
                        break;
                    case "drive":
                        itemHolder.segmentIcon.setImageResource(R.drawable.ic_driving);
                        break;
                    default:
                        itemHolder.segmentIcon.setImageResource(R.drawable.ic_trip);

                }


            } else if (segment.isLocationVoid()) {
                // Location-void and no-information rows both use a fixed label, an icon and the
                // segment's formatted duration.
                itemHolder.segmentRelativeLayout.setClickable(false);
                itemHolder.segmentRelativeLayout.setFocusable(false);
                itemHolder.detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                itemHolder.segmentName.setText("Location Disabled");
                itemHolder.detail.setText( segment.getFormatedDuration());
                itemHolder.segmentIcon.setImageResource(R.drawable.ic_no_location);
                itemHolder.detail.setVisibility(View.VISIBLE);
            } else if (segment.isNoInformation()) {
                itemHolder.segmentRelativeLayout.setClickable(false);
                itemHolder.segmentRelativeLayout.setFocusable(false);
                itemHolder.detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                itemHolder.segmentName.setText("No Information");
                itemHolder.detail.setText(segment.getFormatedDuration());
                itemHolder.segmentIcon.setImageResource(R.drawable.ic_no_information);
                itemHolder.detail.setVisibility(View.VISIBLE);
            }

            // This listener sits on the card, separate from the inner layout's expand handler. It
            // reports the segment index, not the adapter position. notifyDataSetChanged rebinds
            // every row, so the captured segmentIndex is refreshed on each bind.
            itemHolder.segmentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = segmentIndex;
                    notifyDataSetChanged();
                    if(itemClickListener!=null){
                        itemClickListener.onItemClickListener(segmentIndex);
                    }
                }
            });

            // Colors are set on every bind, in both directions, so a recycled view never keeps a
            // stale highlight.
            if (segmentIndex == selectedPosition) {
                selectItem(itemHolder);
            } else {
                unSelectItem(itemHolder);
            }

        } else {
            // A single placeholder segment (loading / no activity) is shown in the middle row
            if(getItemCount()==3&&position==getItemCount()-2) {
                HeaderFooterViewHolder headerFooterHolder = (HeaderFooterViewHolder) holder;
                headerFooterHolder.segmentLayout.setVisibility(View.VISIBLE);
                Segment segment = segmentList.get(0);
                if (segment.isNoActivityType()) {
                    headerFooterHolder.segmentName.setText(segment.getType());
                    // Stops any spin left over from an earlier loading bind of this recycled view.
                    headerFooterHolder.loaderImage.clearAnimation();
                    headerFooterHolder.loaderImage.setVisibility(View.VISIBLE);
                    headerFooterHolder.loaderImage.setImageResource(R.drawable.ic_no_information);
                } else  if (segment.isLoadingType()) {
                    headerFooterHolder.segmentName.setText(segment.getType());
                    headerFooterHolder.loaderImage.setVisibility(View.VISIBLE);
                    headerFooterHolder.loaderImage.setImageResource(R.drawable.ic_loading_icon);
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
                    // Keeps the final rotation after the animation ends, rather than snapping
                    // back.
                    animation.setFillAfter(true);
                    headerFooterHolder.loaderImage.startAnimation(animation);
                } else {
                    // An error placeholder, the remaining custom case, hides the card and icon.
                    headerFooterHolder.segmentLayout.setVisibility(View.INVISIBLE);
                    headerFooterHolder.loaderImage.clearAnimation();
                    headerFooterHolder.loaderImage.setVisibility(View.INVISIBLE);
                    headerFooterHolder.loaderImage.setImageResource(R.drawable.ic_no_information);
                }
            }else{
                HeaderFooterViewHolder headerFooterHolder = (HeaderFooterViewHolder) holder;
                // Header and footer rows are empty spacers. INVISIBLE keeps their space in the
                // layout.
                headerFooterHolder.segmentLayout.setVisibility(View.INVISIBLE);

            }

        }

    }

    /**
     * Selected rows get the highlight background, a white divider dot and white name text.
     * unSelectItem sets the same three properties back to a white background, pink dot and black
     * text.
     */
    private void selectItem(PlacelineView itemHolder) {
        itemHolder.segmentRelativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.border_tracking_experience));
        itemHolder.segmentDividerIcon.setImageResource(R.drawable.ic_circle_white);
        final int color = ContextCompat.getColor(mContext, R.color.white);
        itemHolder.segmentName.setTextColor(color);
    }

    private void unSelectItem(PlacelineView itemHolder) {
        itemHolder.segmentRelativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        itemHolder.segmentDividerIcon.setImageResource(R.drawable.ic_circle_pink);
        final int color = ContextCompat.getColor(mContext, R.color.black);
        itemHolder.segmentName.setTextColor(color);
    }

    public void setCurrentDate(Date currentDate) {
        this.currentDate = currentDate;

    }

    /**
     * Takes a segment index. It does not refresh any rows, so the caller must notify the adapter
     * before the highlight changes.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * Called with the tapped segment's index into the list, which is the header-free position.
     */
    public interface ItemClickListener{
        void onItemClickListener(int position);
    }

    /**
     * Looks up the placeline_segment child views once, when the holder is created, so binding can
     * reuse them.
     */
    public class PlacelineView extends RecyclerView.ViewHolder {
        TextView segmentName;
        TextView segmentTime;
        ImageView segmentIcon;
        ImageView segmentDividerIcon;
        CardView segmentLayout;
        RelativeLayout segmentRelativeLayout;
        TextView detail;


        public PlacelineView(View view) {
            super(view);
            segmentLayout = (CardView) view.findViewById(R.id.segment_layout);
            segmentRelativeLayout = (RelativeLayout) view.findViewById(R.id.segment_relative_layout);
            segmentIcon = (ImageView) view.findViewById(R.id.segment_icon);
            segmentDividerIcon = (ImageView) view.findViewById(R.id.segment_divider_icon);
            segmentTime = (TextView) view.findViewById(R.id.segment_time);
            segmentName = (TextView) view.findViewById(R.id.segment_name);
            detail = (TextView) view.findViewById(R.id.detail);
        }
    }

    /**
     * Holds the header_footer views that are shared by the header, footer and single-placeholder
     * rows.
     */
    public class HeaderFooterViewHolder extends  RecyclerView.ViewHolder{
        CardView segmentLayout;
        ImageView loaderImage;
        TextView segmentName;
        ImageView segmentIcon;

        public HeaderFooterViewHolder(View itemView) {
            super(itemView);
            loaderImage = (ImageView) itemView.findViewById(R.id.loading_image);
            segmentIcon= (ImageView) itemView.findViewById(R.id.segment_icon);
            segmentLayout = (CardView) itemView.findViewById(R.id.segment_layout);
            segmentName = (TextView) itemView.findViewById(R.id.segment_name);
        }
    }
}
