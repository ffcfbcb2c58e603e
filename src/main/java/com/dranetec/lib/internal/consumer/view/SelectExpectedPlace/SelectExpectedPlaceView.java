/*
 * A place-search widget: clicking the top bar opens the search by collapsing the address and
 * destination rows, expanding the edit text and animating the result list open before showing the
 * keyboard. Typed text goes through onTextChanged to the OnQueryTextListener, and lists passed to
 * setSuggestions fill the RecyclerView through PlaceResultAdapter. Picking a row closes the
 * search, writes the place into the edit text and reports it to the same listener. The open state
 * lives in mIsSearchOpen, mOldQueryText suppresses repeated query callbacks, and a non-null tag on
 * the edit text marks text set by code so the text watcher skips it.
 */
package com.dranetec.lib.internal.consumer.view.SelectExpectedPlace;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.speech.RecognizerIntent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranetec.lib.R;
import com.dranetec.lib.internal.common.logging.HTLog;
import com.dranetec.lib.internal.common.util.HTTextUtils;
import com.dranetec.lib.internal.consumer.utils.AnimationUtils;
import com.dranetec.lib.models.Place;

import java.util.List;

public class SelectExpectedPlaceView extends FrameLayout {

    private static final String TAG = "SearchView";
    /**
     * Holds the edit text's current contents; both the text watcher and setQuery write it.
     */
    public CharSequence mUserQuery;
    public CardView suggestionsRecyclerViewLayout;
    public SearchViewListener mSearchViewListener;
    public FrameLayout mSearchLayout;
    public View mTintView;
    public RecyclerView mRecyclerView;
    public ButtonListener mButtonListener;
    public RelativeLayout mSearchTopBar;
    public RelativeLayout mResultLayout;
    private PlaceResultAdapter adapter;
    public LinearLayout pathLayout;
    public LinearLayout addressLayout;
    public TextView expectedPlaceName;
    public TextView expectedPlaceAddress;
    public TextView destinationText;
    public ImageView editDestination;
    /**
     * Guards showSearch against re-running its open sequence; only closeSearch sets it back to
     * false.
     */
    private boolean mIsSearchOpen = false;
    public ImageView mEmptyBtn;
    private int mAnimationDuration;
    /**
     * Last text passed to onTextChanged, used to skip sending the same non-empty query twice; an
     * editor action resets it to null to force a resend.
     */
    public CharSequence mOldQueryText;
    /**
     * True only while clearFocus runs, so requestFocus refuses to move focus back into the edit
     * text during the clearing.
     */
    private boolean mClearingFocus;
    public EditText mSearchSrcEditTextView;
    /**
     * The empty button clears the text and the adapter data, then shows the history suggestions; a
     * click on the edit text only shows suggestions. mTintView also uses this listener but matches
     * neither branch, so its clicks have no effect here.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == mEmptyBtn) {
                mSearchSrcEditTextView.setText("");
                adapter.swapData(null);
                showSuggestions();
                if (mButtonListener != null) {
                    mButtonListener.OnEmptyButtonClicked();
                }
            } else if (v == mSearchSrcEditTextView)
                showSuggestions();
        }
    };
    public ProgressBar mProgressBar;
    public OnQueryTextListener mOnQueryChangeListener;
    public Context mContext;

    /**
     * Opens the search and, when text is already present, selects all of it so the next keystroke
     * replaces it, then shows the suggestion list.
     */
    private View.OnClickListener mSearchTopBarListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            showSearch();

            if (mSearchSrcEditTextView.length() > 0) {
                mSearchSrcEditTextView.selectAll();
                mEmptyBtn.setVisibility(VISIBLE);
            }
            showSuggestions();
        }
    };
    public SavedState mSavedState;

    public SelectExpectedPlaceView(Context context) {
        this(context, null);
    }

    public SelectExpectedPlaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectExpectedPlaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        // The layout is inflated with this view as its parent, and that must come first because
        // initiateView looks up every child view by id.
        LayoutInflater.from(mContext = context).inflate(R.layout.select_expected_place_view, this, true);
        initiateView();
    }

    /**
     * Finds the child views and wires the click, key, editor, text and focus listeners, the
     * RecyclerView and its adapter; every later method assumes these fields are set.
     */
    private void initiateView() {
        mSearchLayout = (FrameLayout) findViewById(R.id.search_layout);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mSearchTopBar = (RelativeLayout) mSearchLayout.findViewById(R.id.search_top_bar);
        mResultLayout = (RelativeLayout) mSearchLayout.findViewById(R.id.result_layout);
        mRecyclerView = (RecyclerView) mSearchLayout.findViewById(R.id.suggestion_recycler_view);
        suggestionsRecyclerViewLayout = (CardView) mSearchLayout.findViewById(R.id.suggestion_recycler_view_layout);
        mSearchSrcEditTextView = (EditText) mSearchLayout.findViewById(R.id.search_edit_text);
        destinationText = (TextView) mSearchLayout.findViewById(R.id.destination_text);

        expectedPlaceName = (TextView) mSearchLayout.findViewById(R.id.expected_place_name);
        expectedPlaceAddress = (TextView) mSearchLayout.findViewById(R.id.expected_place_address);

        addressLayout =  (LinearLayout)mSearchLayout.findViewById(R.id.address_layout);
        pathLayout = (LinearLayout)mSearchLayout.findViewById(R.id.path_layout);
        mEmptyBtn = (ImageView) mSearchLayout.findViewById(R.id.empty_button);
        editDestination = (ImageView) mSearchLayout.findViewById(R.id.edit_destination);
        mTintView = mSearchLayout.findViewById(R.id.transparent_view);
        mSearchSrcEditTextView.setOnClickListener(mOnClickListener);
        mEmptyBtn.setOnClickListener(mOnClickListener);
        mTintView.setOnClickListener(mOnClickListener);
        initSearchView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is disabled, so the list scrolls by itself rather than handing scroll
        // to an enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.stopNestedScroll();
        // The suggestion card starts hidden; showSuggestions or setSuggestions makes it visible.
        suggestionsRecyclerViewLayout.setVisibility(GONE);
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        adapter = new PlaceResultAdapter(mContext);

        mRecyclerView.setAdapter(adapter);

        // Row clicks from the adapter: a place row closes the search and fills the edit text,
        // while the two fixed actions are only forwarded to the query listener.
        adapter.setItemClickListener(new PlaceResultAdapter.ItemClickListener() {

            @Override
            public void onItemClicked(Place place) {
                closeSearch();
                if (mOnQueryChangeListener != null) {
                    mEmptyBtn.setVisibility(VISIBLE);
                    // The tag makes the text watcher ignore this non-empty text, so filling in the
                    // chosen place does not start a new query; the tag is cleared right after.
                    mSearchSrcEditTextView.setTag("from program");
                    mSearchSrcEditTextView.setSingleLine(true);

                    // Falls back to the display string when the place has no name, for example an
                    // address picked without a label.
                    if (HTTextUtils.isEmpty(place.getName()))
                        mSearchSrcEditTextView.setText(place.getDisplayString());
                    else
                        mSearchSrcEditTextView.setText(place.getName());
                    mSearchSrcEditTextView.setTag(null);
                    mOnQueryChangeListener.onItemClicked(place);
                }
            }

            @Override
            public void onMyLocationClicked() {
                if (mOnQueryChangeListener != null)
                    mOnQueryChangeListener.onMyLocationClicked(true);
            }

            @Override
            public void onChooseOnMapClicked() {
                if (mOnQueryChangeListener != null)
                    mOnQueryChangeListener.onChooseOnMapClicked();
            }
        });
        setSearchTopBarListener();

        mSearchSrcEditTextView.setFocusableInTouchMode(true);
        // While the search is open, pressing back notifies the button listener, closes the search
        // and consumes the key; any other key or state returns false and is handled normally.
        mSearchSrcEditTextView.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && isSearchOpen()) {
                        if (mButtonListener != null) {
                            mButtonListener.OnBackButtonClicked();
                        }
                        closeSearch();
                        adapter.notifyDataSetChanged();
                        return true;
                    }
                }
               return false;}

        });

        setAnimationDuration(AnimationUtils.ANIMATION_DURATION_MEDIUM);
    }

    /**
     * Public so a caller that replaced the top bar's click listener can restore the one that opens
     * the search.
     */
    public void setSearchTopBarListener() {
        mSearchTopBar.setOnClickListener(mSearchTopBarListener);
    }

    /**
     * <p>
     * Interface definition for a callback to be invoked when the back key is pressed or the close
     * (empty) button is clicked in the search view.
     * </p>
     */
    public interface ButtonListener {
        void OnBackButtonClicked();

        /**
         * Called when the empty button in the search view is clicked.
         */
        void OnEmptyButtonClicked();
    }

    /**
     * <p>
     * Interface definition for a callback to be invoked when the search view is shown and closed.
     * </p>
     */
    public interface SearchViewListener {
        /**
         * Called when the search view is opened.
         */
        void onSearchViewShown();

        /**
         * Called when the search view is closed.
         */
        void onSearchViewClosed();
    }

    /**
     * Runs the top bar's click listener, so opening from code follows the same path as a user tap.
     */
    public void openPlaceSelectorView() {
        mSearchTopBar.performClick();
    }

    /**
     * Connects the edit text to onTextChanged through three routes: editor actions, text changes
     * and gaining focus while empty.
     */
    private void initSearchView() {
        mSearchSrcEditTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v,
                                          int actionId, KeyEvent event) {
                // Any editor action, whatever the actionId, shows progress and re-sends the
                // current text as a query change, even text already sent. It does not call
                // onSubmitQuery.
                showProgress();
                mOldQueryText = null;
                onTextChanged(mSearchSrcEditTextView.getText());
                return true;
            }
        });

        mSearchSrcEditTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Text set while the tag is present is skipped unless it is empty; for example,
                // setDestinationText("") still reaches onTextChanged and reports an empty query.
                if (mSearchSrcEditTextView.getTag() != null && !HTTextUtils.isEmpty(text))
                    return;
                mUserQuery = text;
                SelectExpectedPlaceView.this.onTextChanged(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        // Gaining focus with an empty field opens the search and lists suggestions; with text
        // present, nothing opens here.
        mSearchSrcEditTextView.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mSearchSrcEditTextView.length() == 0) {
                        showSearch(true);
                        showSuggestions();
                    }
                }
            }
        });
    }

    /**
     * Shows the empty button only when the field has text, then sends the query to the listener,
     * and records the text for the next comparison.
     */
    private void onTextChanged(CharSequence newText) {
        mUserQuery = mSearchSrcEditTextView.getText();
        if (!HTTextUtils.isEmpty(mUserQuery) ) {
            mEmptyBtn.setVisibility(VISIBLE);
        } else {
            mEmptyBtn.setVisibility(GONE);
        }

        if (mOnQueryChangeListener != null) {
            // A query is sent when it differs from the last one or is empty. Typing "ab" sends
            // "ab"; a second "ab" without an editor action is skipped; clearing the field always
            // sends "".
            if (!HTTextUtils.equals(newText, mOldQueryText) || HTTextUtils.isEmpty(newText)) {
                mOnQueryChangeListener.onQueryTextChange(newText.toString());
            }
        }

        // Stored even with no listener set, so a listener attached later compares against the
        // current text.
        mOldQueryText = newText.toString();
    }

    /**
     * Only blank-free text is submitted: "   " has trimmed length 0 and does nothing. If the
     * listener is absent or returns false, the suggestions collapse and the field is cleared.
     */
    private void onSubmitQuery() {
        CharSequence query = mSearchSrcEditTextView.getText();
        if (query != null && HTTextUtils.getTrimmedLength(query) > 0) {
            if (mOnQueryChangeListener == null || !mOnQueryChangeListener.onQueryTextSubmit(query.toString())) {
                dismissSuggestions();
                mSearchSrcEditTextView.setText(null);
            }
        }
    }

    private boolean isVoiceAvailable() {
        if (isInEditMode()) {
            return true;
        } else {
            PackageManager pm = getContext().getPackageManager();
            List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
            return activities.size() == 0;
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * On old API levels an already focused view first loses focus, so the requestFocus that
     * follows actually moves focus again before the keyboard is asked for.
     */
    public void showKeyboard(View view) {
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
            if (view.hasFocus())
                view.clearFocus();
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * The background goes to the top bar, not to this FrameLayout, using the API that matches the
     * running SDK level.
     */
    @Override
    public void setBackground(Drawable background) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            mSearchTopBar.setBackground(background);
        } else {
            mSearchTopBar.setBackgroundDrawable(background);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        mSearchTopBar.setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        mSearchSrcEditTextView.setTextColor(color);
    }

    public void setCloseIcon(Drawable closeIcon) {
        mEmptyBtn.setImageDrawable(closeIcon);
    }

    /**
     * Sets the text under the tag so a non-empty destination does not trigger a query; an empty
     * destination still does, because the watcher only skips non-empty text.
     */
    public void setDestinationText(String destination) {
        mSearchSrcEditTextView.setTag("from program");
        mSearchSrcEditTextView.setSingleLine(true);
        mSearchSrcEditTextView.setText(destination);
        mSearchSrcEditTextView.setTag(null);
    }

    /**
     * When the adapter holds two items or fewer, history from PlaceResultHelper replaces its
     * contents before the card is shown; a larger result list is kept.
     */
    public void showSuggestions() {
        if (adapter != null) {
            if (adapter.getItemCount() <= 2) {
                setSuggestions(PlaceResultHelper.getHistory(5), true);
            }
            suggestionsRecyclerViewLayout.setVisibility(VISIBLE);
        }
        mTintView.setVisibility(VISIBLE);
    }

    /**
     * A non-empty list replaces the adapter data, shows the result card and opens the search, and
     * hides pathLayout. A null or empty list leaves the adapter data as it was and shows
     * pathLayout instead.
     */
    public void setSuggestions(List<PlaceResult> results, boolean animate) {
        if (results != null && results.size() > 0) {
            mResultLayout.setVisibility(VISIBLE);
            suggestionsRecyclerViewLayout.setVisibility(VISIBLE);
            mTintView.setVisibility(VISIBLE);
            adapter.swapData(results);
            adapter.notifyDataSetChanged();
            showSearch();
            pathLayout.setVisibility(GONE);
        } else {
            pathLayout.setVisibility(VISIBLE);
            mTintView.setVisibility(VISIBLE);
        }
    }

    public void dismissSuggestions() {
        // The measured height is captured before the animation, and the duration comes from it at
        // 2dp per ms: 600px at density 3.0 gives 600 / 6 = 100 ms.
        final int initialHeight = mResultLayout.getMeasuredHeight();

        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    mResultLayout.setVisibility(GONE);
                } else {
                    // Shrinks linearly from the captured height; at interpolatedTime 0.25 a 600px
                    // layout is 600 - 150 = 450px tall, and at 1 it becomes GONE instead of 0px.
                    mResultLayout.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    mResultLayout.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 2dp per ms
        a.setDuration((int) (initialHeight / (mResultLayout.getContext().getResources().getDisplayMetrics().density * 2.0f)));
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mTintView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mResultLayout.startAnimation(a);
        // The adapter is emptied at once, not after the animation, so the collapsing card no
        // longer shows the old rows.
        adapter.swapData(null);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the query to search view.
     * <p>
     * If the given query is not null, the cursor is moved to the end
     * of search view text.
     * </p>
     *
     * @param query  the query text to be displayed in the search view.
     * @param submit whether to submit the query right now or only update the contents of
     *               text field.
     */
    public void setQuery(CharSequence query, boolean submit) {
        // The text is set without the tag, so the text watcher runs and a non-empty query reaches
        // onQueryTextChange before any submit.
        mSearchSrcEditTextView.setText(query);
        mSearchSrcEditTextView.setSingleLine(true);
        if (query != null) {
            mSearchSrcEditTextView.setSelection(mSearchSrcEditTextView.length());
            mUserQuery = query;
        }

        if (submit && !HTTextUtils.isEmpty(query)) {
            onSubmitQuery();
        }
    }


    public boolean isSearchOpen() {
        return mIsSearchOpen;
    }


    /**
     * Sets animation duration of the SearchView animations.
     *
     * @param duration the duration of the animation in milliseconds.
     */
    public void setAnimationDuration(int duration) {
        mAnimationDuration = duration;
    }

    /**
     * Opens the search view.
     */
    public void showSearch() {
        showSearch(true);
    }

    /**
     * Opens the search view. Shows the keyboard automatically.
     *
     * @param animate true if you want to show a reveal animation
     */
    public void showSearch(boolean animate) {
        // The tint is shown even when the search is already open; everything after the early
        // return runs only once per open.
        mTintView.setVisibility(VISIBLE);
        if (isSearchOpen())
            return;
        // Set before the focus request, whose focus listener calls showSearch again and then
        // returns early.
        mIsSearchOpen = true;
        editDestination.setVisibility(GONE);
        mSearchSrcEditTextView.requestFocus();

        // open search view
        AnimationUtils.collapse(addressLayout);
        // The edit text takes the space of the address and destination rows, which closeSearch
        // restores in reverse.
        AnimationUtils.expand(mSearchSrcEditTextView);
        AnimationUtils.collapse(destinationText);

        // Without animation the keyboard and the shown callback happen at once; with it, the
        // keyboard waits for the expand animation to end.
        if (animate) {
            setVisibleWithAnimation();
        } else {
            showKeyboard(mSearchSrcEditTextView);
            mSearchLayout.setVisibility(VISIBLE);
            if (mSearchViewListener != null) {
                mSearchViewListener.onSearchViewShown();
                mTintView.setVisibility(VISIBLE);
            }
        }
    }

    // Opens search view with an expand animation of the result layout.
    private void setVisibleWithAnimation() {
        // The result layout is measured at the parent's exact width with unbounded height to get
        // the height it will expand to.
        mSearchLayout.setVisibility(VISIBLE);
        mSearchTopBar.setVisibility(VISIBLE);
        mTintView.setVisibility(VISIBLE);
        // Get the final height of the result layout
        mResultLayout.measure(MeasureSpec.makeMeasureSpec(((View) mResultLayout.getParent()).getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The duration is that height at 1dp per ms: 600px at density 3.0 gives 200 ms.
        final int targetHeight = mResultLayout.getMeasuredHeight();

        mResultLayout.getLayoutParams().height = 1;
        mResultLayout.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Grows linearly from the 1px start to the measured height, and on the last frame
                // switches to MATCH_PARENT so the layout can fill its parent afterwards.
                mResultLayout.getLayoutParams().height = interpolatedTime == 1
                        ? LinearLayout.LayoutParams.MATCH_PARENT
                        : (int) (targetHeight * interpolatedTime);
                mResultLayout.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        a.setDuration((int) (targetHeight / mResultLayout.getContext().getResources().getDisplayMetrics().density));
        mResultLayout.startAnimation(a);

        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewShown();
        }
        // The keyboard is shown only when the expand animation ends.
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showKeyboard(mSearchSrcEditTextView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Clears focus first, which hides the keyboard, then restores the address and destination
     * rows, collapses the results and reports closing.
     */
    public void closeSearch() {
        clearFocus();
        AnimationUtils.collapse(mSearchSrcEditTextView);
        AnimationUtils.expand(addressLayout);
        AnimationUtils.expand(destinationText);
        dismissSuggestions();
        hideProgress();
        if (mSearchSrcEditTextView.length() <= 0) {
            mEmptyBtn.setVisibility(GONE);
        }
        mIsSearchOpen = false;
        if (mSearchViewListener != null) {
            mSearchViewListener.onSearchViewClosed();
        }
        editDestination.setVisibility(VISIBLE);
        // hideProgress made the empty button visible, so this last call is what leaves it hidden
        // whatever text remains.
        mEmptyBtn.setVisibility(GONE);
        HTLog.d(TAG, "closeSearch: ");
    }

    /**
     * Focus asked for this view goes to the edit text, except while clearFocus runs or when this
     * view is not focusable.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (mClearingFocus) return false;
        if (!isFocusable()) return false;
        return mSearchSrcEditTextView.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void clearFocus() {
        // The flag stays set through super.clearFocus and the edit text's clearFocus, so a focus
        // request back into this view during that time is refused.
        mClearingFocus = true;
        hideKeyboard(this);
        super.clearFocus();
        mSearchSrcEditTextView.clearFocus();
        mClearingFocus = false;
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        mOnQueryChangeListener = listener;
    }

    public void setButtonListener(ButtonListener listener) {
        mButtonListener = listener;
    }

    /**
     * Sets the {@link SearchViewListener} for this view.
     *
     * @param listener the SearchViewListener to be set on this view
     */
    public void setSearchViewListener(SearchViewListener listener) {
        this.mSearchViewListener = listener;
    }

    /**
     * Puts the progress bar where the empty button was and fades it in from transparent.
     */
    public void showProgress() {
        mEmptyBtn.setVisibility(GONE);
        mProgressBar.setVisibility(VISIBLE);
        ObjectAnimator progressBarAnimator = ObjectAnimator.ofFloat(mProgressBar, "alpha", 0.0f, 1.0f);
        progressBarAnimator.start();
    }

    /**
     * Brings the empty button back in place of the progress bar and fades the button in.
     */
    public void hideProgress() {
        mEmptyBtn.setVisibility(VISIBLE);
        mProgressBar.setVisibility(GONE);
        ObjectAnimator hideProgressBarAnimation = ObjectAnimator.ofFloat(mEmptyBtn, "alpha", 0.0f, 1.0f);
        hideProgressBarAnimation.start();
    }


    /**
     * <p>
     * Interface definition for a callback to be invoked when a query is submitted and/or changed.
     * </p>
     */
    public interface OnQueryTextListener {

        /**
         * Called when the query text is changed.
         *
         * @param newText the new content of the query text field.
         * @return the result is not used by this view.
         */
        boolean onQueryTextChange(String newText);

        /**
         * Called when the query is submitted.
         *
         * @param query the query text that is to be submitted
         * @return true if the query has been handled by the listener, false to let the
         * view dismiss the suggestions and clear the text field
         */
        boolean onQueryTextSubmit(String query);

        void onMyLocationClicked(boolean isCurrent);

        void onItemClicked(Place place);

        void onChooseOnMapClicked();
    }

    /**
     * Parcelable state holding the query text and whether the search was open.
     */
    static class SavedState extends BaseSavedState {
        String query;
        boolean isSearchOpen;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            query = in.readString();
            // The open flag is stored as an int, 1 for true and 0 for false, and read in the same
            // order writeToParcel writes it: query first, then flag.
            isSearchOpen = in.readInt() == 1;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(query);
            out.writeInt(isSearchOpen ? 1 : 0);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }

        };
    }
}
