/*
 * Dialog for editing the caption and place of one media item, then handing the edited item back to
 * the parent fragment. newInstance stores the item and its list position in the arguments, and
 * onCreate reads them back. onCreateView binds the views, loads the thumbnail, sets up the map and
 * fills the fields from the item. onViewCreated turns typing in the location box into debounced
 * place searches; the results fill two parallel lists that back the dropdown. Picking a row
 * resolves coordinates into the selected-place fields, which onSave writes back to the item before
 * calling the listener.
 */
package com.calrera.presentation.view;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.calrera.app.R;
import com.calrera.helpers.CalreraManipulationHelper;
import com.calrera.model.entitie.googleplaces.autocomplete.Prediction;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.model.entitie.preview.SimpleMediaType;
import com.calrera.presentation.view.adapter.LocationAutoCompleteAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

public class CreateCalreraShowArtifactDetailsDialogFragment extends DialogFragment implements GoogleMap
        .OnMapClickListener {
    private static final String MEDIA_SIMPLE_CONTAINER_PARAM = "msc_param";
    private static final String POSITION_PARAM = "position_param";

    @Bind(R.id.fab)
    protected FloatingActionButton mFab;
    @Bind(R.id.mapView)
    protected MapView mapView;
    @Bind(R.id.media_layout)
    protected RelativeLayout mMediaLayout;
    @Bind(R.id.locations)
    protected AutoCompleteTextView mLocationAutoComplete;
    @Bind(R.id.caption)
    protected EditText mTitleEditText;
    @Bind(R.id.playButton)
    protected ImageView play;
    @Bind(R.id.imageView)
    protected ImageView iv;

    private GoogleMap map;
    private MediaSimpleContainer mediaSimpleContainer;
    private OnDetailsFragmentInteractionListener mListener;
    LocationAutoCompleteAdapter mAdapter;
    Subscription mSubscription;
    TransitionDrawable mTransitionDrawable;

    /**
     * Kept index-aligned with mLocationsName: row i of the dropdown shows mLocationsName[i], and
     * mLocations[i] is the prediction it stands for.
     */
    private ArrayList<Prediction> mLocations = new ArrayList<>();
    private ArrayList<String> mLocationsName = new ArrayList<>();

    /**
     * The place currently chosen for the item. These are loaded from the item, replaced by a
     * picked suggestion, and written back by onSave.
     */
    private String mPlaceId;
    private String mNamePlaceId;
    private double mLatPlaceId;
    private double mLngPlaceId;


    /**
     * True while the location box is filled in code, so the text-change pipeline ignores that text
     * instead of starting a search.
     */
    private boolean mBlockCompletition;

    /**
     * Index of the item in the parent's list, passed back unchanged so the parent knows which
     * entry was edited.
     */
    private int position;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param mediaContainer The MediaSimpleContainer to show.
     * @return A new instance of fragment CreateCalreraShowArtifactDetailsDialogFragment.
     */
    public static CreateCalreraShowArtifactDetailsDialogFragment newInstance(MediaSimpleContainer mediaContainer,
                                                                             int position) {
        final CreateCalreraShowArtifactDetailsDialogFragment fragment = new
                CreateCalreraShowArtifactDetailsDialogFragment();
        final Bundle args = new Bundle();

        args.putParcelable(MEDIA_SIMPLE_CONTAINER_PARAM, mediaContainer);
        args.putInt(POSITION_PARAM, position);

        fragment.setArguments(args);
        return fragment;
    }

    public CreateCalreraShowArtifactDetailsDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mediaSimpleContainer = getArguments().getParcelable(MEDIA_SIMPLE_CONTAINER_PARAM);
            position = getArguments().getInt(POSITION_PARAM);
        }

        // The parent fragment must implement the listener, otherwise this cast throws.
        mListener = (OnDetailsFragmentInteractionListener) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_create_calrera_show_artifact_details_dialog,
                container, false);

        ButterKnife.bind(this, view);

        // Relies on mediaSimpleContainer having been set from the arguments, so the fragment has
        // to be created through newInstance.
        if (mediaSimpleContainer.getType() == SimpleMediaType.VIDEO) {
            play.setVisibility(View.VISIBLE);
            play.setOnClickListener(v -> playItem());
        } else {
            play.setVisibility(View.GONE);
        }

        mAdapter = new LocationAutoCompleteAdapter(getActivity(), mLocationsName);
        mLocationAutoComplete.setThreshold(1);
        mLocationAutoComplete.setAdapter(mAdapter);
        // Here position is the clicked row, not the field. Because the two lists are aligned, it
        // indexes straight into mLocations.
        mLocationAutoComplete.setOnItemClickListener((parent, view1, position, id) -> changeArtifactSelection(position));

        Glide.with(getActivity()).load(new File(mediaSimpleContainer.getMediaUrl())).centerCrop().into(iv);

        // The fab's drawable in the layout must be a TransitionDrawable, or this cast throws.
        // onFabClick animates it between its two layers.
        mTransitionDrawable = (TransitionDrawable)mFab.getDrawable();
        mTransitionDrawable.setCrossFadeEnabled(true);

        setupMapView(savedInstanceState);

        //Show media information
        showMediaInformation();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first filter drops text set by choosing a suggestion and text set while
        // mBlockCompletition is true. Each accepted change empties the dropdown at once, but a
        // search runs only after 1000 ms without typing and only for more than 3 characters. For
        // example, "Rome" (4) searches and "Rom" does not. takeUntil ends the stream when the box
        // is detached.
        RxTextView.textChanges(mLocationAutoComplete)
                .takeUntil(RxView.detaches(mLocationAutoComplete))
                .filter(charSequence -> !mLocationAutoComplete.isPerformingCompletion() && !mBlockCompletition)
                .doOnNext(charSequence -> {
                    mLocations.clear();
                    mLocationsName.clear();
                    mAdapter.notifyDataSetChanged();
                })
                .debounce(1000, TimeUnit.MILLISECONDS)
                .filter(charSequence -> charSequence.length() > 3)
                .subscribe(charSequence -> requestNearbyLocation(charSequence.toString()));

        // textChanges emits the current text when subscribed. The prefilled place name is
        // therefore dropped by the filter above, and only after that is blocking turned off for
        // real user edits.
        mBlockCompletition = false;
    }

    private void setupMapView(Bundle savedInstanceState) {

        // The MapView needs the fragment lifecycle forwarded to it: onCreate here, and onResume,
        // onPause and onDestroy below.
        mapView.onCreate(savedInstanceState);

        map = mapView.getMap();
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.setMyLocationEnabled(true);
        map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

        try {
            MapsInitializer.initialize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showMediaInformation() {
        mTitleEditText.setText(mediaSimpleContainer.getDescription());

        // A saved place wins over the media's own coordinates. Setting mBlockCompletition before
        // setText keeps the saved name from starting a search.
        if(mediaSimpleContainer.getPlaceId() != null) {
            mPlaceId = mediaSimpleContainer.getPlaceId();
            mNamePlaceId = mediaSimpleContainer.getNamePlaceId();
            mLatPlaceId = mediaSimpleContainer.getLatitudePlaceId();
            mLngPlaceId = mediaSimpleContainer.getLongitudePlaceId();

            updatePin(mLatPlaceId, mLngPlaceId);
            mBlockCompletition = true;
            mLocationAutoComplete.setText(mNamePlaceId);
        } else if (mediaSimpleContainer.getLatitude() != 0.0) {
            updatePin(mediaSimpleContainer.getLatitude(), mediaSimpleContainer.getLongitude());
        }
    }

    @Override
    public void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mListener = null;
    }

    @OnClick(R.id.cancel)
    public void onCancel(View v) {
        dismiss();
    }

    @OnClick(R.id.save)
    public void onSave(View v) {
        final String caption = mTitleEditText.getText().toString();
        // When no place was loaded or picked, this writes null ids and 0.0 coordinates, which
        // clears any place the item had.
        mediaSimpleContainer.setDescription(caption);
        mediaSimpleContainer.setPlaceId(mPlaceId);
        mediaSimpleContainer.setNamePlaceId(mNamePlaceId);
        mediaSimpleContainer.setLatitudePlaceId(mLatPlaceId);
        mediaSimpleContainer.setLongitudePlaceId(mLngPlaceId);

        mListener.onDetailsFinishedInteraction(mediaSimpleContainer, position);
        dismiss();
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    public interface OnDetailsFragmentInteractionListener {
        void onDetailsFinishedInteraction(MediaSimpleContainer mediaContainer, int position);
    }

    private void requestNearbyLocation(String search) {
        // Dropping the previous search keeps slower, older results from overwriting the list for
        // newer text.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        mSubscription = CalreraManipulationHelper.getArtifactLocationsNearby(search)
                .subscribe(this::updateLocations,
                       CreateCalreraShowArtifactDetailsDialogFragment::printLocationsError);
    }

    private void updateLocations(List<Prediction> locations) {
        mLocations.clear();
        mLocationsName.clear();

        // The first row is always an extra entry labelled with the photo's original location.
        // changeArtifactSelection sends a row whose id is null to useMediaLocation.
        mLocations.add(new Prediction());
        mLocationsName.add("Photo Original Location");

        // Errors from the result list are ignored. On completion the adapter, built on the same
        // mLocationsName list, is refreshed and the dropdown is opened.
        Observable.from(locations)
                .subscribe(this::addLocation,
                        throwable -> {
                        },
                        () -> {
                            mAdapter.notifyDataSetChanged();
                            mLocationAutoComplete.showDropDown();
                        });
    }

    private static void printLocationsError(Throwable throwable) {
        throwable.printStackTrace();
    }

    private void addLocation(Prediction place) {
        mLocations.add(place);
        mLocationsName.add(place.getDescription());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels an outstanding search once the view is gone, so its results do not touch
        // destroyed views.
        if(mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    private void updatePin(double latitude, double longitude) {
        // Clearing first keeps at most one marker on the map. The camera then moves to the point
        // at zoom 15.
        map.clear();

        LatLng location = new LatLng(latitude, longitude);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, 15.0f);

        map.animateCamera(cameraUpdate);
        map.addMarker(new MarkerOptions().position(location).icon(BitmapDescriptorFactory.defaultMarker()));
    }

    private void clearPin() {
        map.clear();
        // With no location, the camera shows the whole world at zoom 2, centred at 0,0, and no
        // marker.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(0.0, 0.0), 2.0f);
        map.animateCamera(cameraUpdate);
    }

    public void playItem() {
        if (mediaSimpleContainer != null && mediaSimpleContainer.getType() == SimpleMediaType.VIDEO) {
            Uri uri = Uri.fromFile(new File(mediaSimpleContainer.getMediaUrl()));

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            intent.setDataAndType(uri, "video/*");

            startActivity(intent);
        }
    }

    private void changeArtifactSelection(int position) {
        // A null id marks the "Photo Original Location" row added by updateLocations. Every other
        // row is a search prediction.
        if(mLocations.get(position).getId() == null) {
            useMediaLocation();
        } else {
            getPredictionLocation(position);
        }
    }

    private void useMediaLocation() {
        double latitude = mediaSimpleContainer.getLatitude();
        double longitude = mediaSimpleContainer.getLongitude();

        // Choosing the original location drops any picked place, so onSave stores no place id and
        // 0.0 place coordinates.
        mNamePlaceId = null;
        mPlaceId = null;
        mLatPlaceId = 0.0;
        mLngPlaceId = 0.0;

        if (latitude != 0.0) {
            updatePin(latitude, longitude);
        } else {
            clearPin();
        }
    }

    private void getPredictionLocation(int position) {
        Prediction prediction = mLocations.get(position);

        // The coordinates come back asynchronously. The selected-place fields change only on
        // success, so after an error the previous selection stays in place.
        CalreraManipulationHelper.getLocationByPlaceId(prediction.getPlaceId())
                .subscribe( location -> {

                    mLatPlaceId = location.getLat();
                    mLngPlaceId = location.getLng();
                    mPlaceId = prediction.getPlaceId();
                    mNamePlaceId = prediction.getDescription();

                    updatePin(mLatPlaceId, mLngPlaceId);

                },
                    throwable -> {
                        throwable.printStackTrace();
                    });
    }

    @OnClick(R.id.fab)
    protected void onFabClick() {
        // Switches between the map and the media preview. The fab icon cross-fades over 200 ms
        // when the map is hidden and snaps back to its first layer when the map is shown.
        if(mapView.getVisibility() == View.GONE) {
            mapView.setVisibility(View.VISIBLE);
            mMediaLayout.setVisibility(View.GONE);
            mTransitionDrawable.resetTransition();
        } else {
            mMediaLayout.setVisibility(View.VISIBLE);
            mapView.setVisibility(View.GONE);
            mTransitionDrawable.startTransition(200);
        }
    }


}
