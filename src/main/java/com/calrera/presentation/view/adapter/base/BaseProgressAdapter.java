package com.calrera.presentation.view.adapter.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrera.app.R;

/**
 * Any recyclerview adapter that needs to have a progress spinner as the last item
 * should extend this adapter instead of the base recyclerview.adapter
 */
public abstract class BaseProgressAdapter extends RecyclerView.Adapter {

    /**
     * View type reserved for the footer row; subclasses must never return this value from
     * getItemViewTypeCustom, or their rows would be inflated as spinners.
     */
    public static final int VIEW_TYPE_PROGRESS_BAR = 78;
    private final LayoutInflater mInflater;
    private boolean mHasProgressFooter = true;
    private Context mContext;

    public BaseProgressAdapter(Context context){
        super();
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    @CallSuper
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if(viewType == VIEW_TYPE_PROGRESS_BAR){
            View view = mInflater.inflate(R.layout.item_progressbar, parent, false);  //Inflating the layout
            holder = new ProgressBarViewHolder(view);
        } else {
            holder = onCreateCustomViewHolder(parent, viewType);
        }

        return holder;
    }

    /**
     * Each subclass must implement the number of items it has.
     * @return itemCount
     */
    public abstract int getRealItensCount();

    @Override
    @CallSuper
    public int getItemCount() {
        // The footer adds exactly one extra row, so with 10 real items and the footer shown the
        // adapter reports 11.
        return mHasProgressFooter ? getRealItensCount() + 1 : getRealItensCount();
    }

    @Override
    @CallSuper
    public int getItemViewType(int position) {
        // Only the final position is the footer, and only while it is shown; every other position,
        // including all of them once the footer is removed, goes to the subclass.
        if(mHasProgressFooter && position == getItemCount() - 1) {
            return VIEW_TYPE_PROGRESS_BAR;
        } else {
            return getItemViewTypeCustom(position);
        }
    }

    /** Implement this method to produce new view holders instead of the default {@link android.support.v7.widget.RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)}
     * Keep in mind that viewType {@link #VIEW_TYPE_PROGRESS_BAR} is already used inside this class, so it can't be repeated in this method.
     */
    public abstract RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType);

    /** Implement this method to return the expected custom view type if needed.
     * Must return type different from {@link #VIEW_TYPE_PROGRESS_BAR}
     * @param position - Position of the item whose data is being bound.
     */
    public abstract int getItemViewTypeCustom(int position);

    /**
     * Full refresh rather than a single-item notify; the footer row disappears and the count drops
     * by one.
     */
    public void removeFooterView() {
        mHasProgressFooter = false;
        notifyDataSetChanged();
    }

    /**
     * Adds the footer back as the last row; calling it while already shown just triggers another
     * full refresh.
     */
    public void showFooterView() {
        mHasProgressFooter = true;
        notifyDataSetChanged();
    }

    /**
     * Holder for the spinner row; it binds no data, so subclasses should skip positions of this
     * type in onBindViewHolder.
     */
    class ProgressBarViewHolder extends RecyclerView.ViewHolder {
        ProgressBarViewHolder(View itemView) {
            super(itemView);
        }
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public Context getContext() {
        return mContext;
    }
}
