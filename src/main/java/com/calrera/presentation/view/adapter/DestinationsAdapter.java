/*
 * Shows a list of destinations, one row per item, each with its locality and item count, and
 * reports row taps to a caller-supplied listener. The adapter inflates a row layout per holder.
 * The holder binds its views through ButterKnife, keeps the destination it currently shows, and
 * hands that destination to the listener when the row is clicked.
 */
package com.calrera.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calrera.app.R;
import com.calrera.model.entitie.calrera.Destination;

import java.util.List;

public class DestinationsAdapter extends RecyclerView.Adapter<DestinationsAdapter.DestinationViewHolder> {
    private List<Destination> mDestinations;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared by every holder; it must be non-null before any row is tapped, since the click lambda
     * calls it directly.
     */
    private OnItemClick mOnItemClick;

    public DestinationsAdapter(Context context, List<Destination> items, OnItemClick onItemClick) {
        this.mDestinations = items;
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mOnItemClick = onItemClick;
    }

    @Override
    public DestinationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself while the parent still
        // supplies layout params.
        View view = mInflater.inflate(R.layout.item_destinations, parent, false);
        return new DestinationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DestinationViewHolder holder, int position) {
        // The position is assumed to be within the list, so the list must not shrink without a
        // matching notify call.
        Destination data = mDestinations.get(position);
        holder.bind(data);
    }

    @Override
    public int getItemCount() {
        return mDestinations.size();
    }

    public class DestinationViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled by ButterKnife.bind in the constructor from the item layout's count view.
         */
        @Bind(R.id.count)
        protected TextView mCountView;

        @Bind(R.id.name)
        protected TextView mNameView;

        /**
         * Replaced on every bind, because recycled holders show different destinations over time.
         */
        private Destination mDestination;


        private DestinationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The lambda reads mDestination when the tap happens, so it reports whichever
            // destination was bound most recently.
            itemView.setOnClickListener(v -> mOnItemClick.onDestinationClick(mDestination));
        }

        public void bind(Destination destination) {
            this.mDestination = destination;
            // Both labels show the string form of the entity's values, so getItems and getLocality
            // must not return null.
            mCountView.setText(destination.getItems().toString());
            mNameView.setText(destination.getLocality().toString());
        }
    }

   public interface OnItemClick{
        void onDestinationClick(Destination destination);

    }
}
