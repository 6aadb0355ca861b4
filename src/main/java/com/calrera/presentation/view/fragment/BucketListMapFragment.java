/*
 * Shows a Google map of bucket-list markers grouped into clusters, with a panel for the artifact
 * that is selected. onCreate injects the presenter and hands it the destination name from the
 * activity's intent. After that the presenter drives the screen through the view callbacks such as
 * setupMap, showArtifactList, showCalreraDetail and the show methods that open other screens. Taps
 * on clusters, markers and the bound buttons are passed to the presenter rather than handled here.
 * The fragment itself keeps only the map, the cluster manager and the marker list.
 */
package com.calrera.presentation.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.calrera.app.R;
import com.calrera.model.entitie.BucketListMapMarker;
import com.calrera.presentation.presenter.BucketListMapPresenter;
import com.calrera.presentation.view.activity.ArtifactGalleryActivity;
import com.calrera.presentation.view.activity.BucketListMapActivity;
import com.calrera.presentation.view.activity.CommentsActivity;
import com.calrera.presentation.view.base.BaseCalreraActivity;
import com.calrera.presentation.view.base.MvpMapFragment;
import com.calrera.presentation.view.component.social.LikeView;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.utils.DateParser;

import hugo.weaving.DebugLog;

import java.text.ParseException;
import java.util.List;

import javax.inject.Inject;

public class BucketListMapFragment extends MvpMapFragment<BucketListMapPresenter> implements
        ClusterManager.OnClusterClickListener<BucketListMapMarker>,
        ClusterManager.OnClusterItemClickListener<BucketListMapMarker>, BucketListMapPresenter.BucketListMapView {
    public static final String TAG = "BucketListMapFragmet";

    /**
     * Filled during the inject call in onCreate; getPresenter returns this field, so no presenter
     * call may come before injection.
     */
    @Inject
    protected BucketListMapPresenter mBucketListMapPresenter;

    /**
     * Created on the first setupClusterManager call and then reused; it also receives the camera,
     * marker and info-window events of mMap.
     */
    private ClusterManager<BucketListMapMarker> mClusterManager;

    /**
     * Assigned only in setupMap, when the map is first obtained; it is null before that.
     */
    public List<BucketListMapMarker> mMapsMarkers;
    /**
     * Stays null until setupMap gets a map. Once it is set, setupMap does nothing, so later marker
     * lists are not shown.
     */
    private GoogleMap mMap;

    @Bind(R.id.progressbar)
    protected ProgressBar mProgressBar;

    @Bind(R.id.image)
    protected ImageView mImageView;

    @Bind(R.id.mapLayout)
    protected RelativeLayout mLayout;

    @Bind(R.id.date)
    protected TextView mDate;

    @Bind(R.id.title)
    protected TextView mTitle;

    @Bind(R.id.socialView)
    protected LinearLayout mSocialView;

    @Bind(R.id.likeButton)
    protected LikeView mLikeView;

    @Bind(R.id.detail)
    protected LinearLayout mDetailLayout;

    public static BucketListMapFragment newInstance() {
        return new BucketListMapFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before getPresenter below, or mBucketListMapPresenter would still be null.
        getActivityComponent().inject(this);
        // Initialises the Maps library so that CameraUpdateFactory and BitmapDescriptorFactory,
        // used later, can be called.
        MapsInitializer.initialize(getActivity());
        // Null when the intent lacks the extra; the value goes to the presenter as it is.
        String destination = getActivity().getIntent().getStringExtra(BucketListMapActivity.KEY_DESTINATION_NAME);
        getPresenter().initializer(destination);
    }

    @Override
    public BucketListMapPresenter getPresenter() {
        return mBucketListMapPresenter;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getMainLayout() {
        return R.layout.fragment_bucket_list_map;
    }

    @Override
    public ViewGroup getParentLayout() {
        return mLayout;
    }

    /**
     * Called only from setupMap after mMap and mMapsMarkers are set; mMapsMarkers must be
     * non-null, since size() is read here.
     */
    private void setUpClusterer() {
        setupClusterManager();
        if (mMapsMarkers.size() > 0) {
            moveCameraToItemsCenter();
        }
    }

    /**
     * Centres on the first marker, not on all of them. With markers at A and B, the camera moves
     * to A and keeps the current zoom.
     */
    private void moveCameraToItemsCenter() {
        if (mMapsMarkers != null && mMapsMarkers.size() > 0) {
            final CameraUpdate cu = CameraUpdateFactory.newLatLng(mMapsMarkers.get(0).getPosition());
            // Move to the first marker once the map has loaded, then stop listening
            mMap.setOnMapLoadedCallback(() -> {
                mMap.moveCamera(cu);
                mMap.setOnMapLoadedCallback(null);
            });
        }
    }

    /**
     * Listeners are wired only when the manager is created. Each call replaces the items and
     * cluster() redraws them, so no stale markers remain.
     */
    private void setupClusterManager() {
        if (mClusterManager == null) {
            mClusterManager = new ClusterManager<BucketListMapMarker>(getActivity(), mMap);
            // The renderer is built after mClusterManager is assigned, because its constructor
            // reads mClusterManager and mMap.
            mClusterManager.setRenderer(new MapMarkerRenderer());
            mMap.setOnCameraChangeListener(mClusterManager);
            mMap.setOnMarkerClickListener(mClusterManager);
            mMap.setOnInfoWindowClickListener(mClusterManager);
            mClusterManager.setOnClusterClickListener(this);
            mClusterManager.setOnClusterItemClickListener(this);
        }
        mClusterManager.clearItems();
        mClusterManager.addItems(mMapsMarkers);
        mClusterManager.cluster();
    }

    @Override
    public boolean onClusterClick(Cluster<BucketListMapMarker> cluster) {
        getPresenter().onClusterClick(cluster);
        // Returning true consumes the tap, so the map's default marker handling does not run for a
        // cluster.
        return true;
    }


    @DebugLog
    @Override
    public void showArtifactList(FullCalreraArtifactVO[] fullCalreraArtifactVOs) {
        ArtifactListDialogFragment artifactListDialogFragment = ArtifactListDialogFragment.newInstance(fullCalreraArtifactVOs);
        artifactListDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);
        // Shown in the child fragment manager, so the dialog is tied to this fragment.
        artifactListDialogFragment.show(getChildFragmentManager(), "listOfArtifacts");
    }

    @Override
    public boolean onClusterItemClick(BucketListMapMarker item) {
        getPresenter().itemClick(item);
        // Returning false lets the map also run its default handling for the tapped marker, which
        // centres on it.
        return false;
    }

    @Override
    public void showCalreraDetail(FullCalreraArtifactVO item) {
        // Both panels appear for the first selected item and nothing in this class hides them
        // again.
        mDetailLayout.setVisibility(View.VISIBLE);
        mSocialView.setVisibility(View.VISIBLE);
        try {
            // When parsing fails, the previous item's date text stays in mDate and is only hidden.
            mDate.setText(DateParser.formatToCalreraDayDate(item.getDate()));
            mDate.setVisibility(View.VISIBLE);
        } catch (ParseException e) {
            // The date view is hidden when parsing fails, until a later item's date parses.
            mDate.setVisibility(View.GONE);
        }
        mTitle.setText(item.getLocationName());
        mLikeView.updateLikeIcon(item.getLiked());
        // The artifact object itself is the model given to Glide. Its background colour string
        // fills mImageView until the image loads, and Color.parseColor throws
        // IllegalArgumentException for a string it cannot read.
        Glide.with(getContext())
                .load(item)
                .placeholder(Color.parseColor(item.getBackground()))
                .into(mImageView);
    }

    @Override
    public void changeLikeStatus(Boolean liked) {
        mLikeView.updateLikeIcon(liked);
    }

    @Override
    public void showLikeErrorMessage() {
        Toast.makeText(getActivity(), R.string.social_like_calrera_error, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.detail)
    protected void onDetailClicked() {
        // No item is passed, because the fragment keeps no selection of its own; the presenter
        // must know which artifact is shown.
        getPresenter().detailClick();
    }

    @Override
    public void showDetail(String artifactId) {
        // Started through the host activity, while showComment uses the fragment's own
        // startActivity.
        Intent intent = ArtifactGalleryActivity.newIntent(getActivity(), artifactId);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.commentButton)
    public void onCommentClick() {
        getPresenter().commentClick();
    }

    @Override
    public void showComment(String artifactId) {
        // The two false flags are passed on to CommentsActivity.newIntent as they stand.
        Intent intent = CommentsActivity.newIntent(getActivity(), artifactId, false, false);
        startActivity(intent);
    }

    /**
     * The host activity must be a BaseCalreraActivity; any other host makes the cast throw
     * ClassCastException.
     */
    @Override
    public void shareArtifact(FullCalreraArtifactVO artifactVO) {
        ((BaseCalreraActivity) getActivity()).shareArtifact(artifactVO);
    }

    @OnClick(R.id.shareButton)
    public void shareCalrera() {
        getPresenter().shareArtifact();
    }

    @OnClick(R.id.likeButton)
    public void likeCalrera() {
        getPresenter().toogleLike();
    }

    @DebugLog
    @Override
    public void setupMap(List<BucketListMapMarker> mapsMarkers) {
        // Hidden even when getMap returns null. In that case no markers are drawn, and mMap stays
        // null so a later call tries again.
        mProgressBar.setVisibility(View.GONE);
        if (mMap == null) {
            mMap = getMap();
            if (mMap != null) {
                mMapsMarkers = mapsMarkers;
                // Turns off the map toolbar that the map otherwise shows when a marker is tapped.
                mMap.getUiSettings().setMapToolbarEnabled(false);
                setUpClusterer();
            }
        }
    }

    @Override
    public void showLoadingErrorMessage() {
        mProgressBar.setVisibility(View.GONE);
        Toast.makeText(getActivity(), R.string.bucket_list_map_loading_error_message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Not static, because the constructor reads the fragment's getActivity, mMap and
     * mClusterManager.
     */
    private class MapMarkerRenderer extends DefaultClusterRenderer<BucketListMapMarker> {
        public MapMarkerRenderer() {
            super(getActivity(), mMap, mClusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(BucketListMapMarker mapMarker, MarkerOptions markerOptions) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin));
        }
    }
}
