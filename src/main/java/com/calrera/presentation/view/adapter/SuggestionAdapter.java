/*
 * Lists auto-created suggestions in a RecyclerView, one item_suggestion row each, reading from the
 * list given to the constructor. A PhotoHolder fills location, item count, date and cover for its
 * item. A tap on the image passes the holder's current adapter position to the SuggestionClick set
 * through setOnClickListener, so the listener looks the item up by position.
 */
package com.calrera.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrera.app.R;
import com.calrera.autocreate.AutoCreatedCalrera;

import java.text.SimpleDateFormat;
import java.util.List;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.PhotoHolder> {
    /**
     * One static formatter for all rows: abbreviated month, a comma, two-digit day and four-digit
     * year, in the default locale.
     */
    public static final SimpleDateFormat mSuggestionDateFormat = new SimpleDateFormat("MMM, dd yyyy");

    private Context mContext;
    private List<AutoCreatedCalrera> mAutoCreatedTripkets;
    private SuggestionClick mOnClickListener;

    public class PhotoHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.count)
        public TextView count;
        @Bind(R.id.date)
        public TextView date;
        @Bind(R.id.location)
        public TextView location;
        @Bind(R.id.imageView)
        public ImageView imageView;

        public PhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Set once when the holder is created, so the darkening stays on the image across
            // rebinds of a recycled holder.
            imageView.setColorFilter(Color.parseColor("#40000000"), PorterDuff.Mode.DARKEN);
            // The position is read at tap time rather than bind time, so it follows moves; it can
            // be RecyclerView.NO_POSITION while the holder is being removed.
            imageView.setOnClickListener(v -> mOnClickListener.onSuggestionClick(getAdapterPosition()));
        }

        public void bindPhoto(AutoCreatedCalrera autoCreatedCalrera) {
            location.setText(autoCreatedCalrera.getLocationName());
            // The item count both picks the plural form and fills its number, so in English a
            // count of 1 uses the singular string and 5 the plural.
            count.setText(mContext.getResources().getQuantityString(R.plurals.suggestion_label_items,
                    autoCreatedCalrera.getItemCount(), autoCreatedCalrera.getItemCount()));
            date.setText(mSuggestionDateFormat.format(autoCreatedCalrera.getDate()));
            Glide.with(mContext)
                    .load(autoCreatedCalrera.getCover())
                    .into(imageView);
        }
    }

    public SuggestionAdapter(Context context, List<AutoCreatedCalrera> autoCreatedTripkets) {
        this.mContext = context;
        this.mAutoCreatedTripkets = autoCreatedTripkets;
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_suggestion, parent, false);
        return new PhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        holder.bindPhoto(mAutoCreatedTripkets.get(position));
    }

    @Override
    public int getItemCount() {
        return mAutoCreatedTripkets.size();
    }

    public void setOnClickListener(SuggestionClick onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface SuggestionClick {
        void onSuggestionClick(int position);
    }
}
