/*
 * Feeds a RecyclerView whose position 0 is an editable description row and whose other positions
 * map to list items shifted by one. Each of those items is shown as either a date section or a row
 * of up to three images. onCreateViewHolder and onBindViewHolder choose the holder through
 * getItemViewType. An image tap records the selected row and slot in adapter fields, redraws the
 * old and new rows, and passes the choice to the registered listener with the offset removed. Text
 * typed into the description is kept in the adapter and read back through getDescription.
 */
package com.calrera.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.calrera.app.R;
import com.calrera.autocreate.ImageData;
import com.calrera.presentation.view.component.DynamicGridView;
import com.calrera.presentation.view.component.recyclerview.SuggestionCreateAdapterItem;

import java.util.List;

/**
 * Adapter for grouped views by date in the list.
 */
public class SuggestionCreateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_SECTION = 1;
    public static final int VIEW_TYPE_ARTIFACT = 2;
    public static final int VIEW_TYPE_DESCRIPTION = 3;
    private List<SuggestionCreateAdapterItem> mAdapterItems;
    private Context mContext;
    private LayoutInflater mInflater;
    private String mDescriptionText;
    /**
     * Adapter position of the row that shows a cover; starting at 2, the row at position 2, if it
     * is an image row, shows a cover on its first bind.
     */
    private int mAdapterItemPosition = 2;
    /**
     * Slot index, 0 to 2, of the shown cover within that row.
     */
    private int mListItemPosition = 0;
    /**
     * Must be set before any image is tapped, because onItemClick calls it with no check.
     */
    private OnSuggestionItemClick mOnSuggestionItemClick;

    public SuggestionCreateAdapter(List<SuggestionCreateAdapterItem> adapterItems, Context context) {
        mAdapterItems = adapterItems;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        if (viewType == VIEW_TYPE_DESCRIPTION) {
            View view = mInflater.inflate(R.layout.item_suggestion_create_description, parent, false);
            holder = new SuggestionDescriptionHolder(view);
        } else if (viewType == VIEW_TYPE_ARTIFACT) {
            View view = mInflater.inflate(R.layout.item_suggestion_create, parent, false);
            holder = new ArtifactViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_calrera_day_section, parent, false);
            holder = new SectionViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The description row needs no binding here; its holder tracks the text itself.
        if (getItemViewType(position) == VIEW_TYPE_DESCRIPTION) {
           final SuggestionDescriptionHolder viewHolder = (SuggestionDescriptionHolder) holder;
        } else if (getItemViewType(position) == VIEW_TYPE_ARTIFACT) {
            ArtifactViewHolder viewHolder = (ArtifactViewHolder) holder;
            viewHolder.bind(getItem(position));
        } else {
            SectionViewHolder viewHolder = (SectionViewHolder) holder;
            viewHolder.bind(getItem(position));
        }
    }

    /**
     * Returns null until the user has typed into the description row.
     */
    public String getDescription() {
        return mDescriptionText;
    }

    public void setOnSuggestionItemClick(OnSuggestionItemClick onSuggestionItemClick) {
        mOnSuggestionItemClick = onSuggestionItemClick;
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.date)
        protected TextView mDateView;
        public View view;

        public SectionViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @Bind fields, so it must run before mDateView is used.
            ButterKnife.bind(this, view);
            this.view = view;
        }

        public void bind(SuggestionCreateAdapterItem adapterItem) {
            mDateView.setText(adapterItem.getTitle());
        }
    }

    public class SuggestionDescriptionHolder extends RecyclerView.ViewHolder {

        public View view;

        @Bind(R.id.description)
        protected EditText mDescription;

        public SuggestionDescriptionHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.view = view;

            // Every text change is copied to mDescriptionText, so getDescription() returns the
            // last typed text, null before any typing; the subscription ends when the field
            // detaches and starts again when it is attached again, as it is after scrolling back.
            RxView.attaches(mDescription).startWith((Void) null)
                    .switchMap(attached -> RxTextView.textChanges(mDescription)
                            .takeUntil(RxView.detaches(mDescription)))
                    .subscribe(o -> mDescriptionText = o.toString());
        }
    }

    public class ArtifactViewHolder extends RecyclerView.ViewHolder {

        public DynamicGridView view;

        @Bind({R.id.image1, R.id.image2, R.id.image3})
        protected ImageView[] mImageList;

        @Bind({R.id.layout1, R.id.layout2, R.id.layout3})
        protected View[] mLayoutList;

        @Bind({R.id.cover_text_1, R.id.cover_text_2, R.id.cover_text_3})
        protected View[] mCoverText;

        public ArtifactViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The root of item_suggestion_create must be a DynamicGridView, or this cast throws.
            this.view = (DynamicGridView) view;
            // getAdapterPosition is read when the tap happens, so the row's current position is
            // passed even after items have moved.
            mImageList[0].setOnClickListener(v -> onItemClick(getAdapterPosition(), 0));
            mImageList[1].setOnClickListener(v -> onItemClick(getAdapterPosition(), 1));
            mImageList[2].setOnClickListener(v -> onItemClick(getAdapterPosition(), 2));
        }

        public void bind(SuggestionCreateAdapterItem adapterItem) {
            List<ImageData> imageDatas = adapterItem.getImageDatas();

            // Position counted including headers; its parity picks the grid orientation below.
            int positionFromHeader = getAdapterPosition() + adapterItem.getHeaderCount();

            // Each cover is hidden first because a recycled holder may still show a cover from an
            // earlier bind.
            for (int i = 0; i < mImageList.length; i++) {
                mCoverText[i].setVisibility(View.GONE);
                // For example, with two images, slots 0 and 1 are shown and loaded, and slot 2 is
                // hidden.
                if (imageDatas.size() > i) {
                    mLayoutList[i].setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(imageDatas.get(i).getUri())
                            .into(mImageList[i]);
                } else {
                    mLayoutList[i].setVisibility(View.GONE);
                }
            }

            // Only the selected row shows a cover, on the slot that was last tapped.
            if (getAdapterPosition() == mAdapterItemPosition) {
                mCoverText[mListItemPosition].setVisibility(View.VISIBLE);
            }

            // alternate the grid layout between even and odd rows
            view.setIsInverted(positionFromHeader % 2 == 0);
        }

        /**
         * Redraws the previous row so its cover clears, stores the new selection, reports it, then
         * redraws the new row so its cover appears. For example, tapping slot 1 at position 4
         * while position 2 is selected redraws row 2, calls the listener with (3, 1) and redraws
         * row 4.
         */
        private void onItemClick(int adapterItemPosition, int listItemPosition) {
            notifyItemChanged(mAdapterItemPosition);
            mAdapterItemPosition = adapterItemPosition;
            mListItemPosition = listItemPosition;
            mOnSuggestionItemClick.onItemClick(adapterItemPosition - 1, listItemPosition);
            notifyItemChanged(mAdapterItemPosition);
        }
    }

    /**
     * The description row gets id 0; every other row takes its item's hashCode.
     */
    @Override
    public long getItemId(int position) {
        return position == 0 ? 0 : getItem(position).hashCode();
    }

    /**
     * An empty list still yields one row, the description.
     */
    @Override
    public int getItemCount() {
        // +1 headerView
        return mAdapterItems.size() + 1;
    }

    /**
     * Position 0 is always the description; for other positions, the item's isHeader flag chooses
     * between a section row and an image row.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_DESCRIPTION : (getItem(position).isHeader() ? VIEW_TYPE_SECTION : VIEW_TYPE_ARTIFACT);
    }

    /**
     * Maps an adapter position to a list index by subtracting one, so position 0 must not be
     * passed here.
     */
    private SuggestionCreateAdapterItem getItem(int position) {
        return mAdapterItems.get(position - 1);
    }

    /**
     * Receives the list index (adapter position minus one) and the tapped slot, 0 to 2.
     */
    public interface OnSuggestionItemClick {
        void onItemClick(int adapterItemPosition, int listItemPosition);
    }
}
