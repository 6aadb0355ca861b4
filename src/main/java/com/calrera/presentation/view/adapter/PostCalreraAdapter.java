/*
 * Feeds a ListView-style widget with FullCalreraVO rows, each inflated from item_post_calrera.
 * getView reuses a recycled row when one is offered and keeps its holder in the view tag, so the
 * id lookups run only once per inflated row. updateTripkets replaces the whole list and asks the
 * widget to redraw.
 */
package com.calrera.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calrera.app.R;
import com.calrera.presentation.view.component.CoverImageView;
import com.calrera.transport.FullCalreraVO;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView-style adapter that shows a name and a cover for each FullCalreraVO.
 */
public class PostCalreraAdapter extends BaseAdapter {

    private List<FullCalreraVO> mCalreraVOs = new ArrayList<>();
    private final LayoutInflater mInflater;

    public PostCalreraAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mCalreraVOs.size();
    }

    @Override
    public FullCalreraVO getItem(int position) {
        return mCalreraVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id.
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {

        PostCalreraViewHolder holder;
        // A null v means no recycled row is offered, so a new one is inflated and its holder
        // stored as the tag; otherwise the tag set here earlier is read back.
        if (v == null) {
            v = mInflater.inflate(R.layout.item_post_calrera, parent, false);
            holder = new PostCalreraViewHolder(v);
            v.setTag(holder);
        }
        else {
            holder = (PostCalreraViewHolder) v.getTag();
        }

        FullCalreraVO calreraVO = getItem(position);

        holder.name.setText(calreraVO.getName());
        // Passing false to setCalrera is kept as is for every row.
        holder.image.setCalrera(calreraVO, false);

        return v;
    }

    public void updateTripkets(List<FullCalreraVO> calreraVOs) {
        // Stores the caller's list object itself rather than a copy.
        mCalreraVOs = calreraVOs;
        notifyDataSetChanged();
    }

    public static class PostCalreraViewHolder {

        @Bind(R.id.name)
        public TextView name;

        @Bind(R.id.image)
        public CoverImageView image;


        private PostCalreraViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
