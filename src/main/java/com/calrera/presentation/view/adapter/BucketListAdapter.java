/*
 * Shows bucket list items in a RecyclerView on top of a base adapter, which calls
 * onCreateCustomViewHolder, getItemViewTypeCustom and getRealItensCount. Only rows of type
 * VIEW_TYPE_BUCKETLIST are bound here, each from the item at the same position in the list; any
 * other type is left unbound. Each row shows its item's first artifact, the list's name and the
 * owner's name. Taps on the row's image and buttons are passed, with the artifact the row
 * currently shows, to the listener given to the constructor.
 */
package com.calrera.presentation.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calrera.app.R;
import com.calrera.presentation.view.adapter.base.BaseProgressAdapter;
import com.calrera.presentation.view.component.ArtifactImageView;
import com.calrera.presentation.view.component.social.BucketListButton;
import com.calrera.presentation.view.component.social.LikeView;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.GsonBucketListItemVO;

import hugo.weaving.DebugLog;

import java.util.List;

public class BucketListAdapter extends BaseProgressAdapter {

    /**
     * The only view type this adapter creates; onBindViewHolder uses it to pick out its own rows.
     */
    public static final int VIEW_TYPE_BUCKETLIST = 1;

    private List<GsonBucketListItemVO> mBucketListItemVOs;
    private BucketViewListener mBucketViewListener;

    @DebugLog
    public BucketListAdapter(List<GsonBucketListItemVO> bucketListItemVOs, Context context, BucketViewListener bucketViewListener) {
        super(context);
        mBucketListItemVOs = bucketListItemVOs;
        mBucketViewListener = bucketViewListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes the item list as-is, so a bucket row at position p shows item p.
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_BUCKETLIST) {
            BucketListViewHolder bucketListViewHolder = (BucketListViewHolder) holder;
            bucketListViewHolder.onBind(mBucketListItemVOs.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies the layout params, but the view is not attached, since RecyclerView
        // attaches it itself.
        View view = getInflater().inflate(R.layout.item_bucket_list, parent, false);
        return new BucketListViewHolder(view);
    }

    @Override
    public int getItemViewTypeCustom(int position) {
        return VIEW_TYPE_BUCKETLIST;
    }

    @Override
    public int getRealItensCount() {
        // Reads the current list, so a list set by setBucketListItemVOs changes the count at once.
        return mBucketListItemVOs.size();
    }

    /**
     * Only swaps the reference; the caller must also tell the RecyclerView the data changed for
     * the rows to redraw.
     */
    public void setBucketListItemVOs(List<GsonBucketListItemVO> bucketListItemVOs) {
        mBucketListItemVOs = bucketListItemVOs;
    }

    public class BucketListViewHolder  extends RecyclerView.ViewHolder {

        /**
         * Set by the last onBind. The click listeners read it at tap time, so they act on the item
         * the holder shows at that moment.
         */
        private FullCalreraArtifactVO mArtifactVO;
        @Bind(R.id.image)
        protected ArtifactImageView mImageView;
        @Bind(R.id.bucket_button)
        protected BucketListButton mBucketButton;
        @Bind(R.id.like_button)
        protected LikeView mLikeView;
        @Bind(R.id.comment_button)
        protected ImageView mCommentButton;
        @Bind(R.id.share_button)
        protected ImageView mShareButton;
        @Bind(R.id.item_bucket_list_title)
        protected TextView mTitleView;
        @Bind(R.id.item_bucket_list_user)
        protected TextView mUserView;


        public BucketListViewHolder(View view) {
            super(view);
            // Fills the @Bind fields; this must run before the lines below, which use those
            // fields.
            ButterKnife.bind(this, view);
            // The translucent black DARKEN filter is set once per holder and stays across rebinds.
            mImageView.getImage().setColorFilter(Color.parseColor("#44000000"), PorterDuff.Mode.DARKEN);

            // Listeners are set once per holder, not on each bind. getAdapterPosition returns
            // RecyclerView.NO_POSITION (-1) when the row is being removed or its position is not
            // yet known.
            mBucketButton.setOnClickListener((v) -> mBucketViewListener.bucketListArtifact(getAdapterPosition(), getArtifactVO()));
            mLikeView.setOnClickListener((v) -> mBucketViewListener.likeArtifact(getArtifactVO()));
            mCommentButton.setOnClickListener((v) -> mBucketViewListener.commentOnArtifact(getArtifactVO()));
            mShareButton.setOnClickListener((v) -> mBucketViewListener.shareArtifact(getArtifactVO()));
            mImageView.setOnClickListener((v) -> mBucketViewListener.clickArtifact(getArtifactVO()));
        }

        public void onBind(GsonBucketListItemVO gsonBucketListItemVO) {

            // Requires at least one artifact in the item, and the cast requires the first one to
            // be a FullCalreraArtifactVO.
            mArtifactVO = (FullCalreraArtifactVO) gsonBucketListItemVO.getArtifacts().get(0);
            final String title = gsonBucketListItemVO.getCalrera().getName();
            final String userName = gsonBucketListItemVO.getOwner().getName();

            mImageView.setCalreraArtifact(mArtifactVO, null);

            // The bucket and like states come from the artifact's flags on every bind, so a
            // recycled holder does not keep the previous item's state.
            mBucketButton.setIsAdded(mArtifactVO.getBucketList());
            mLikeView.updateLikeIcon(mArtifactVO.getLiked());

            // Visibility is set in both branches because a recycled holder may have been hidden by
            // an earlier item with no title.
            if (title == null || title.length() == 0){
                mTitleView.setVisibility(View.GONE);
            } else {
                mTitleView.setText(title);
                mTitleView.setVisibility(View.VISIBLE);
            }

            // The same rule as the title: a null or empty name hides the view, and a non-empty
            // name shows it again.
            if (userName == null || userName.length() == 0){
                mUserView.setVisibility(View.GONE);
            } else {
                mUserView.setText(userName);
                mUserView.setVisibility(View.VISIBLE);
            }

        }

        private FullCalreraArtifactVO getArtifactVO() {
            return mArtifactVO;
        }

        /**
         * Changes only the button. mArtifactVO is not updated, so the next onBind resets the
         * button from the artifact's flag.
         */
        public void toogleBucketButton(Boolean isAdded) {
            mBucketButton.setIsAdded(isAdded);
        }
    }

    /**
     * Callbacks for taps within a row; each receives the artifact the row currently shows, and
     * bucketListArtifact also receives the row's adapter position.
     */
    public interface BucketViewListener{
        void clickArtifact(FullCalreraArtifactVO artifactVO);
        void bucketListArtifact(int adapterPosition, FullCalreraArtifactVO artifactVO);
        void commentOnArtifact(FullCalreraArtifactVO artifactVO);
        void shareArtifact(FullCalreraArtifactVO artifactVO);
        void likeArtifact(FullCalreraArtifactVO artifactVO);
    }

}
