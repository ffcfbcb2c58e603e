/*
 * Positions 0 and 1 are fixed action rows. Every later position maps to placeResults at the
 * position minus two, and both binding and click handling use this offset. Clicks go to an
 * optional ItemClickListener, and a picked place result is added to PlaceResultHelper's history
 * before the listener is told.
 */
package com.dranetec.lib.internal.consumer.view.SelectExpectedPlace;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranetec.lib.R;
import com.dranetec.lib.models.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggestion list of the place search: "Your location" and "Choose on map" first, then the place
 * results. A picked result goes into the history.
 */
public class PlaceResultAdapter extends RecyclerView.Adapter<PlaceResultAdapter.PlaceResultView> {
    private static final int MY_LOCATION_POSITION = 0;
    private static final int CHOOSE_ON_MAP_POSITION = 1;
    /**
     * Number of fixed rows before the results, and so the offset taken from an adapter position to
     * index placeResults.
     */
    private static final int FIXED_ROW_COUNT = 2;

    private Context mContext;
    private List<PlaceResult> placeResults = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public PlaceResultAdapter(Context context) {
        this.mContext = context;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * A null list leaves only the two fixed rows.
     */
    public void swapData(List<PlaceResult> placeResults) {
        // Replaces the list without notifying the RecyclerView, so the caller has to trigger a
        // refresh for the shown rows to change.
        this.placeResults = placeResults != null ? placeResults : new ArrayList<PlaceResult>();
    }

    @Override
    public int getItemCount() {
        // Never below 2, since an empty result list still shows the two fixed rows; three results
        // give 5 rows.
        return placeResults.size() + FIXED_ROW_COUNT;
    }

    @Override
    public PlaceResultView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlaceResultView(LayoutInflater.from(mContext).inflate(R.layout.place_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PlaceResultView holder, final int position) {
        if (position == MY_LOCATION_POSITION) {
            holder.bind(R.drawable.ic_ht_hero_marker_2, "Your location", null);
        } else if (position == CHOOSE_ON_MAP_POSITION) {
            holder.bind(R.drawable.ic_stop, "Choose on map", null);
        } else {
            // Position 2 reads placeResults[0], and position 4 reads placeResults[2].
            Place place = placeResults.get(position - FIXED_ROW_COUNT).getPlace();
            holder.bind(R.drawable.ic_circle_pink, place.getName(), place.getAddress());
        }

        // The handler captures the position it was bound with, and dispatches by that position.
        // The listener is read at click time, so a listener set after binding still receives
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null) {
                    return;
                }
                if (position == MY_LOCATION_POSITION) {
                    itemClickListener.onMyLocationClicked();
                } else if (position == CHOOSE_ON_MAP_POSITION) {
                    itemClickListener.onChooseOnMapClicked();
                } else {
                    // Looks the result up again at click time in the current list. It then records
                    // the result in history before passing its Place to the listener.
                    PlaceResult placeResult = placeResults.get(position - FIXED_ROW_COUNT);
                    PlaceResultHelper.addToHistory(placeResult);
                    itemClickListener.onItemClicked(placeResult.getPlace());
                }
            }
        });
    }

    public interface ItemClickListener {
        void onItemClicked(Place place);

        void onMyLocationClicked();

        void onChooseOnMapClicked();
    }

    class PlaceResultView extends RecyclerView.ViewHolder {
        ImageView placeIcon;
        TextView placeName;
        TextView placeAddress;

        PlaceResultView(View view) {
            super(view);
            placeIcon = (ImageView) view.findViewById(R.id.place_icon);
            placeName = (TextView) view.findViewById(R.id.place_name);
            placeAddress = (TextView) view.findViewById(R.id.place_address);
        }

        /**
         * A null address hides the address line, as for the two fixed rows, so no empty gap is
         * left.
         */
        void bind(int icon, String name, String address) {
            placeIcon.setImageResource(icon);
            placeName.setText(name);
            placeAddress.setText(address);
            placeAddress.setVisibility(address == null ? View.GONE : View.VISIBLE);
        }
    }
}
