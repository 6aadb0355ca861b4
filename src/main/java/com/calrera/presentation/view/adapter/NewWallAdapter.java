/*
 * Feeds a RecyclerView wall that lists not-yet-uploaded calrera previews ahead of full calreras,
 * choosing one of two holder types for each position. getItemViewTypeCustom and getItem both
 * consult the uploaded list, so a preview whose real id already matches an uploaded calrera is
 * shown with the full layout and that calrera's data. Each full holder forwards taps on the item,
 * map, user header and social buttons to the one shared CalreraViewListener, which must be set
 * through setListener first. updateTripkets swaps all three lists at once and redraws, which keeps
 * the type and item lookups consistent.
 */
package com.calrera.presentation.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.calrera.app.R;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.view.adapter.base.BaseProgressAdapter;
import com.calrera.presentation.view.component.ArtifactImageView;
import com.calrera.presentation.view.component.MapImageView;
import com.calrera.presentation.view.component.SocialView;
import com.calrera.presentation.view.component.UserInfoView;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraVO;
import com.calrera.transport.GeoCoordinateModelVO;

import hugo.weaving.DebugLog;

import java.util.List;

/**
 * Wall list: pending calrera previews occupy positions 0..previews-1, followed by full tripkets;
 * BaseProgressAdapter may add positions beyond getRealItensCount.
 */
public class NewWallAdapter extends BaseProgressAdapter {

    /**
     * Values returned by getItemViewTypeCustom and matched in onCreateCustomViewHolder and
     * onBindViewHolder; in onCreateCustomViewHolder any value other than 1 inflates the preview
     * layout.
     */
    public static final int VIEW_TYPE_CALRERA_PREVIEW = 2;
    public static final int VIEW_TYPE_CALRERA = 1;

    private List<FullCalreraVO> mListOfTripkets;
    /**
     * Previews fill the first positions, so their size is the offset into mListOfTripkets.
     */
    private List<CalreraPreview> mListOfCalreraPreviews;
    /**
     * Shared by all holders; stays null until setListener is called.
     */
    private CalreraViewListener listener;
    /**
     * Uploaded calreras that stand in for previews whose real id matches one of their ids.
     */
    private List<FullCalreraVO> mUploadedPreview;

    /**
     * Stores the three lists as given, without copying, so their contents should only change
     * together with a notify.
     */
    public NewWallAdapter(List<FullCalreraVO> listOfTripkets, List<CalreraPreview> calreraPreviews, List<FullCalreraVO> uploadedPreview, Context context) {
        super(context);
        this.mListOfCalreraPreviews = calreraPreviews;
        this.mListOfTripkets = listOfTripkets;
        mUploadedPreview = uploadedPreview;
    }

    /**
     * Maps a position to its item. With 2 previews and 3 tripkets, position 3 gives calrera index
     * 1. A preview whose real id matches an uploaded calrera yields that calrera instead; a
     * preview without a real id yields null.
     */
    public Object getItem(int position) {
        Object item;
        // Positions past the previews but inside the real count index the calrera list; every
        // other position is treated as a preview index.
        if(position >= mListOfCalreraPreviews.size() && position < getRealItensCount()) {
            item = mListOfTripkets.get(position - mListOfCalreraPreviews.size());
        } else {
            String realId = mListOfCalreraPreviews.get(position).getIdReal();
            if(realId != null) {
                FullCalreraVO realCalrera = findRealCalrera(realId);
                // The real id is known but is not yet in the uploaded list, so the preview object
                // itself is returned.
                if(realCalrera == null) {
                    item = mListOfCalreraPreviews.get(position);
                } else {
                    item = realCalrera;
                }
            } else {
                item = null;
            }
        }
        return item;
    }

    /**
     * Linear search by id through the uploaded list; returns null when nothing matches. A calrera
     * with a null id would throw here.
     */
    private FullCalreraVO findRealCalrera(String realId) {
        for(FullCalreraVO vo : mUploadedPreview) {
            if(vo.getId().equals(realId)) {
                return vo;
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type decides which list is read, so it must agree with getItem: a preview
        // backed by an uploaded calrera is bound as a full calrera.
        int type = getItemViewType(position);
        if(type == VIEW_TYPE_CALRERA) {
            CalreraViewHolder calreraHolder = ((CalreraViewHolder)holder);
            Object calrera = getItem(position);
            // The cast holds for preview positions too, because this type was chosen only after an
            // uploaded calrera matched.
            calreraHolder.onBind((FullCalreraVO)calrera);
        } else if(type == VIEW_TYPE_CALRERA_PREVIEW) {
            CalreraPreviewViewHolder calreraPreviewViewHolder = ((CalreraPreviewViewHolder)holder);
            // Only previews without a matching uploaded calrera reach here, so the position
            // indexes the preview list directly.
            calreraPreviewViewHolder.onBind(mListOfCalreraPreviews.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // The layout and holder class must match the type, since onBindViewHolder casts the holder
        // by the same type value.
        if(viewType == VIEW_TYPE_CALRERA) {
            View view = getInflater().inflate(R.layout.item_wall_calrera, parent, false);
            return new CalreraViewHolder(view);
        } else {
            View view = getInflater().inflate(R.layout.item_wall_calrera_preview, parent, false);
            return new CalreraPreviewViewHolder(view);
        }
    }

    @Override
    public int getItemViewTypeCustom(int position) {
        // Example: a preview at position 0 whose real id is null, or whose id matches no uploaded
        // calrera, gets the preview type; once uploadedPreview contains that id, the same position
        // becomes a full calrera.
        if(position < mListOfCalreraPreviews.size() && (mListOfCalreraPreviews.get(position).getIdReal() == null ||  findRealCalrera(mListOfCalreraPreviews.get(position).getIdReal()) == null)) {
            return VIEW_TYPE_CALRERA_PREVIEW;
        }
        return VIEW_TYPE_CALRERA;
    }

    @Override
    public int getRealItensCount() {
        // With 2 previews and 3 calreras this is 5, covering positions 0 to 4.
        return mListOfTripkets.size() + mListOfCalreraPreviews.size();
    }


    /**
     * Holder for a full calrera row; onBind must run before any click so that mCalrera is set.
     */
    public class CalreraViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.itemsCount)
        public TextView itemsCount;
        @Bind(R.id.mapImage)
        public MapImageView mapImage;
        @Bind(R.id.sideImagesView)
        public View sideImagesView;
        @Bind(R.id.socialView)
        public SocialView socialView;
        @Bind(R.id.user_info)
        public UserInfoView mUserInfo;
        /**
         * Bound in the order main, outline1, outline2; artifact i goes into slot i.
         */
        @Bind({R.id.mainImage, R.id.outline1, R.id.outline2})
        public ArtifactImageView[] views;
        private FullCalreraVO mCalrera;

        public CalreraViewHolder(View view) {
            super(view);
            // Must run before the listeners below, which dereference socialView.
            ButterKnife.bind(this, view);

            // Listeners read mCalrera at click time, so a recycled holder reports its current
            // item. They call the adapter's listener with no null check, so setListener must be
            // called before any click.
            view.setOnClickListener(v -> listener.clickCalrera(mCalrera, this));

            socialView.setShareClickListener(v -> listener.shareCalrera(getCalrera()));

            socialView.setLikeClickListener(v -> listener.likeCalrera(getCalrera()));

            socialView.setCommentClickListener(v -> listener.commentOnCalrera(getCalrera()));

            socialView.setBucketClickListener(v -> listener.bucketListCalrera(getAdapterPosition(), getCalrera()));
        }

        public UserInfoView getUserInfoView() {
            return mUserInfo;
        }

        public void onBind(FullCalreraVO calreraVO) {
            mCalrera = calreraVO;

            // Casting the adapter's context to Activity means the adapter must be built with an
            // Activity context, or this throws ClassCastException.
            mUserInfo.setupHeader(calreraVO, (Activity) getContext());
            // A missing artifact total shows as 0 instead of the text null.
            String artifactsCount = null == calreraVO.getTotalNumArtifacts() ? "0" : String.valueOf(calreraVO.getTotalNumArtifacts());
            itemsCount.setText(artifactsCount);
            toogleBucketButton(calreraVO.getBucketList());
            socialView.setLikeState(calreraVO.getLiked());

            // Reports problems but does not rethrow, so binding continues.
            logJsonProblem(calreraVO);

            List<FullCalreraArtifactVO> artifactVOList = calreraVO.getArtifacts();
            // Shows the first views.length artifacts; with 2 artifacts the third slot is hidden,
            // and any artifacts beyond three are not shown here.
            for (int i = 0; i < views.length; i++) {
                if (i < artifactVOList.size()) {
                    views[i].setCalreraArtifact(artifactVOList.get(i), calreraVO);
                    views[i].setVisibility(View.VISIBLE);
                } else {
                    views[i].setVisibility(View.GONE);
                }
            }

            boolean haveMap = fillMapImage(calreraVO.getCoordinates(), mapImage);

            if(haveMap){
                mapImage.setVisibility(View.VISIBLE);
            } else{
                mapImage.setVisibility(View.GONE);
            }

            // Hidden only when there is no map and at most one artifact; for example, no map with
            // 2 artifacts keeps it visible.
            if(!haveMap && artifactVOList.size() <= 1){
                sideImagesView.setVisibility(View.GONE);
            } else{
                sideImagesView.setVisibility(View.VISIBLE);
            }
        }

        private void logJsonProblem(FullCalreraVO calreraVO) {
            // The toString calls throw NullPointerException when a boxed count or flag is null;
            // the catch then logs the calrera as JSON, its id and the exception to Crashlytics.
            try {
                calreraVO.getName();
                calreraVO.getTotalNumArtifacts().toString();
                calreraVO.getNumShares().toString();
                calreraVO.getNumLikes().toString();
                calreraVO.getNumComments().toString();
                calreraVO.getLiked().toString();
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.log("calrera " + (new Gson().toJson(calreraVO)));

                Crashlytics.log("calrera id " + calreraVO.getId());

                Crashlytics.logException(e);
            }
        }

        private FullCalreraVO getCalrera() {
            return mCalrera;
        }

        /**
         * Wired by the view binder to a click on the map image; passes the header view along with
         * the calrera.
         */
        @OnClick(R.id.mapImage)
        protected void onMapClicked() {
            listener.switchToMap(getUserInfoView(), mCalrera);
        }

        @OnClick(R.id.user_info)
        protected void onUserClicked() {
            listener.userClick(mCalrera);
        }

        /**
         * Changes the BucketButton according to the given bucket list state.
         */
        public void toogleBucketButton(Boolean isAdded) {
            socialView.setBucketListState(isAdded);
        }

        /**
         * Throws if called before the first onBind, while mCalrera is still null.
         */
        public String getCalreraName() {
            return mCalrera.getName();
        }
    }

    /**
     * Holder for a preview that is still being uploaded; it has no social bar, no map and no click
     * listeners.
     */
    public class CalreraPreviewViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.itemsCount)
        public TextView itemsCount;
        @Bind(R.id.sideImagesView)
        public View sideImagesView;
        @Bind(R.id.user_info)
        public UserInfoView mUserInfo;
        @Bind({R.id.mainImage, R.id.outline1, R.id.outline2})
        public ImageView[] views;

        public CalreraPreviewViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void onBind(CalreraPreview calreraPreview) {
            // Needs an Activity context, like the full holder.
            mUserInfo.setupHeader(calreraPreview, (Activity) getContext());

            itemsCount.setText(String.valueOf(calreraPreview.getData().size()));

            // Fixed at 3 to match the three bound image slots; each shown item is loaded by URI
            // through Glide, center-cropped into its slot.
            for (int i = 0; i < 3; i++) {
                if (i < calreraPreview.getData().size()) {
                    // Every data element shown here is expected to be a MediaSimpleContainer; any
                    // other type throws ClassCastException.
                    MediaSimpleContainer msc = (MediaSimpleContainer) calreraPreview.getData().get(i);
                    views[i].setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(msc.getUri()).centerCrop().into(views[i]);
                } else {
                    views[i].setVisibility(View.GONE);
                }
            }

            // With one media item only the main slot shows, so the side area is hidden; any other
            // count keeps it visible.
            if (calreraPreview.getData().size() == 1) {
                sideImagesView.setVisibility(View.GONE);
            } else {
                sideImagesView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Callbacks that the full calrera holder raises; each receives the calrera bound to the holder
     * at click time.
     */
    public interface CalreraViewListener {

        void userClick(FullCalreraVO calrera);

        void shareCalrera(FullCalreraVO calrera);

        void likeCalrera(FullCalreraVO calrera);

        void commentOnCalrera(FullCalreraVO calrera);

        /**
         * The position comes from getAdapterPosition, which can be RecyclerView.NO_POSITION while
         * the item is being removed or the data is changing.
         */
        void bucketListCalrera(int position, FullCalreraVO calrera);

        void switchToMap(View focusedView, FullCalreraVO calrera);

        void clickCalrera(FullCalreraVO item, CalreraViewHolder calreraViewHolder);

    }

    /**
     * Fills mapImage with the coordinates and returns whether at least one was added. Points with
     * a latitude or longitude of exactly 0 are skipped as unset. With a null or empty list the map
     * is left untouched.
     */
    private boolean fillMapImage(List<GeoCoordinateModelVO> coordinates, MapImageView mapImage) {
        if (coordinates != null && coordinates.size() > 0) {

            // Clears points left by an earlier item, since holders are recycled.
            mapImage.reset();

            boolean hasPoint = false;

            for (int i = 0; i < coordinates.size(); i++) {
                GeoCoordinateModelVO geoLoc = coordinates.get(i);
                if (geoLoc != null && geoLoc.getLatitude() != 0d && geoLoc.getLongitude() != 0d) {
                    hasPoint = true;
                    mapImage.addGeoCoord(geoLoc);
                }
            }

            // Called even when every point was skipped, so the map is finalized while hasPoint
            // reports false and onBind hides it.
            mapImage.finishEditing((Activity) getContext());

            return hasPoint;
        }
        return false;
    }

    /**
     * The holders read this field at click time, so a later call also affects rows already on
     * screen.
     */
    public void setListener(CalreraViewListener listener) {
        this.listener = listener;
    }

    @DebugLog
    public void updateTripkets(List<FullCalreraVO> fullCalreraVOs, List<CalreraPreview> calreraPreviewList, List<FullCalreraVO> uploadedPreview) {
        // All three lists are replaced together so getItemViewTypeCustom and getItem see the same
        // data; notifyDataSetChanged then rebinds every row with fresh view types.
        mListOfTripkets = fullCalreraVOs;
        mListOfCalreraPreviews = calreraPreviewList;
        mUploadedPreview = uploadedPreview;
        notifyDataSetChanged();
    }
}
