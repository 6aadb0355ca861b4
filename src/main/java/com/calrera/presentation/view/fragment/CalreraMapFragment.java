/*
 * Shows one day's geotagged artifacts as clustered markers on a Google map placed inside a custom
 * layout, with a detail panel for the selected marker. Callers hand over a day view and a calrera
 * through updateMarkers, which stores them, obtains the map lazily, rebuilds the marker list from
 * the day's artifact map, frames the camera and reloads the cluster manager. Clicking a single
 * marker fills the panel and remembers it in mLastClickedMarker, which the detail and comment
 * buttons then use, while clicking a cluster opens a dialog listing its artifacts. Comments,
 * sharing and likes are passed to the host activity, which is cast to CalreraDaysActivity.
 */
package com.calrera.presentation.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.calrera.CalreraApplication;
import com.calrera.app.R;
import com.calrera.model.entitie.CalreraMapMarker;
import com.calrera.presentation.view.activity.ArtifactGalleryActivity;
import com.calrera.presentation.view.activity.CalreraDaysActivity;
import com.calrera.presentation.view.component.ArtifactImageView;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraDayViewVO;
import com.calrera.transport.FullCalreraVO;
import com.calrera.utils.DateParser;

import hugo.weaving.DebugLog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import rx.Observable;

public class CalreraMapFragment extends SupportMapFragment
    implements ClusterManager.OnClusterClickListener<CalreraMapMarker>,
    ClusterManager.OnClusterItemClickListener<CalreraMapMarker> {

  public static final String TAG = "TripeketMapFragmet";
  public static final String KEY_CALRERA = "calrera";

  private static final String path = "TripeketMapFragmet";

  @Bind(R.id.image) protected ArtifactImageView mImageView;
  @Bind(R.id.date) protected TextView mDate;
  @Bind(R.id.title) protected TextView mTitle;
  @Bind(R.id.detail) protected View mDetail;
  @Bind(R.id.no_photo_on_map) protected TextView mNoPhotoMessage;
  @Bind(R.id.mapLayout) protected LinearLayout mLayout;

  private static final int ZOOM_LEVEL = 8;

  private GoogleMap mMap;
  private ClusterManager<CalreraMapMarker> mClusterManager;
  /**
   * Rebuilt on every updateMarkers call in the iteration order of the day's artifact map; its
   * first entry is the one shown in the panel after an update.
   */
  public List<CalreraMapMarker> mapsMarkers = new ArrayList<>();
  private FullCalreraDayViewVO mDayViewVO;
  /**
   * Null until a marker has been shown; onDetailClicked does nothing while it is null.
   */
  private CalreraMapMarker mLastClickedMarker;

  /**
   * Radius in meters used by both meter-to-degree conversions.
   */
  private static final double EARTHRADIUS = 6366198;
  private FullCalreraVO mCalrera;

  /**
   * The calrera is stored under KEY_CALRERA and read back in onCreateView, so FullCalreraVO has to
   * be Serializable.
   */
  public static CalreraMapFragment newInstance(FullCalreraVO calreraVO) {
    CalreraMapFragment fragment = new CalreraMapFragment();
    Bundle args = new Bundle();
    args.putSerializable(KEY_CALRERA, calreraVO);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Offsets the given point by the given distances in meters to the north and to the east.
   */
  private static LatLng move(final LatLng startLL, final double toNorth, final double toEast) {

    // The longitude offset needs the start latitude because an east-west meter covers more degrees
    // the farther the point is from the equator.
    final double lonDiff = meterToLongitude(toEast, startLL.latitude);
    final double latDiff = meterToLatitude(toNorth);
    return new LatLng(startLL.latitude + latDiff, startLL.longitude + lonDiff);
  }

  /**
   * Relative radius for given latitude
   */
  private static double meterToLongitude(final double meterToEast, final double latitude) {

    final double latArc = Math.toRadians(latitude);
    // At latitude 60 the cosine is 0.5, so the radius halves to about 3183099 m and 709 m east
    // becomes about 0.0128 degrees, twice the latitude offset for the same distance.
    final double radius = Math.cos(latArc) * EARTHRADIUS;
    final double rad = meterToEast / radius;

    return Math.toDegrees(rad);
  }

  /**
   * Example: 709 m north is 709 / 6366198 ≈ 0.000111 rad, about 0.00638 degrees, independent of
   * the start point.
   */
  private static double meterToLatitude(final double meterToNorth) {

    final double rad = meterToNorth / EARTHRADIUS;

    return Math.toDegrees(rad);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Initializing the Maps SDK here lets CameraUpdateFactory and BitmapDescriptorFactory be used
    // before a map instance exists.
    MapsInitializer.initialize(this.getActivity());
  }

  /**
   * Obtains the map once and fills it with the markers of the current day.
   */
  private void setUpMapIfNeeded() {
    // Do a null check to confirm that we have not already instantiated the map.
    if (mMap == null) {
      // Try to obtain the map from the SupportMapFragment.
      mMap = getMap();
      // getMap() may return null while the map is not ready. mMap then stays null and the next
      // updateMarkers call tries again. Once a map is obtained, later calls rebuild the markers
      // for the new day.
      if (mMap != null) {
        // Turns off the map toolbar that otherwise appears when a marker is clicked.
        mMap.getUiSettings().setMapToolbarEnabled(false);
      }
    }
    if (mMap != null) {
      // Markers must be built before setUpClusterer, which reads mapsMarkers;
      // createMarkersFromArtifacts needs mDayViewVO, which updateMarkers sets.
      createMarkersFromArtifacts();
      setUpClusterer();
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The fragment's own layout wraps the map view created by the superclass; that map view is
    // added into mLayout below.
    View myView = inflater.inflate(R.layout.fragment_map, container, false);
    View v = super.onCreateView(inflater, container, savedInstanceState);
    ((CalreraApplication) getActivity().getApplication()).getApplicationComponent().inject(this);
    // Binding must come before mLayout.addView, since mLayout is one of the bound fields.
    ButterKnife.bind(this, myView);
    // Set here from the arguments, and replaced later whenever updateMarkers supplies a calrera.
    mCalrera = (FullCalreraVO) getArguments().getSerializable(KEY_CALRERA);

    // The superclass map view is placed inside the bound container rather than returned directly.
    mLayout.addView(v);
    ((CalreraApplication) getActivity().getApplication()).trackPage(
        String.format(CalreraMapFragment.path));
    return myView;
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound view fields after the view hierarchy is gone.
    ButterKnife.unbind(this);
  }

  /**
   * Entry point for new data: stores both values, then builds the map and markers if the map can
   * be obtained.
   */
  public void updateMarkers(FullCalreraDayViewVO dayViewVO, FullCalreraVO calrera) {
    this.mDayViewVO = dayViewVO;
    this.mCalrera = calrera;
    setUpMapIfNeeded();
  }

  private void setUpClusterer() {
    // With markers, the panel is shown, the camera fits them all and the first marker is shown;
    // with none, the camera goes to a fixed coordinate at ZOOM_LEVEL and a no-photo message
    // replaces the panel.
    if (mapsMarkers.size() > 0) {
      mDetail.setVisibility(View.VISIBLE);
      mNoPhotoMessage.setVisibility(View.GONE);
      showAllCalreraOnMap();
      showCalreraDetail(mapsMarkers.get(0));
    } else {
      mMap.moveCamera(
          CameraUpdateFactory.newLatLngZoom(new LatLng(51.503186, -0.126446), ZOOM_LEVEL));
      mDetail.setVisibility(View.GONE);
      mNoPhotoMessage.setVisibility(View.VISIBLE);
    }
    // Runs in both branches, so markers from a previous day are cleared even when the new day has
    // none.
    setupClusterManager();
  }

  private void showAllCalreraOnMap() {
    // Collects every marker position; the caller only gets here when mapsMarkers is non-empty.
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    for (CalreraMapMarker mapMarker : mapsMarkers) {
      builder.include(mapMarker.getPosition());
    }
    // Widening the bounds keeps a single marker from giving zero-size bounds.
    LatLngBounds bounds = createBoundsWithMinDiagonal(builder.build());
    int padding = 300; // offset from edges of the map in pixels
    final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
    // The bounds-based camera move is deferred until the map has loaded and laid out, and the
    // callback removes itself after its first run.
    mMap.setOnMapLoadedCallback(() -> {
      mMap.moveCamera(cu);
      mMap.setOnMapLoadedCallback(null);
    });
  }

  /**
   * The cluster manager is created once and registered as the map's camera, marker and info-window
   * listener, and the fragment receives its cluster and item clicks; later calls only swap the
   * items.
   */
  private void setupClusterManager() {
    if (mClusterManager == null) {
      mClusterManager = new ClusterManager<CalreraMapMarker>(getActivity(), mMap);
      mClusterManager.setRenderer(new CalreraMapMarkerRenderer());
      mMap.setOnCameraChangeListener(mClusterManager);
      mMap.setOnMarkerClickListener(mClusterManager);
      mMap.setOnInfoWindowClickListener(mClusterManager);
      mClusterManager.setOnClusterClickListener(this);
      mClusterManager.setOnClusterItemClickListener(this);
    }
    // Old items are cleared before the new ones are added, and cluster() redraws the result.
    mClusterManager.clearItems();
    mClusterManager.addItems(mapsMarkers);
    mClusterManager.cluster();
  }

  /**
   * Pairs each list of artifacts with its day key by position, relying on keySet and values of the
   * same map iterating in matching order. Example: keys [d1, d2] with lists [[a, b], [c]] tag a
   * and b with d1 and c with d2. position advances once per list even when none of its artifacts
   * has a latitude.
   */
  protected void createMarkersFromArtifacts() {
    Set<String> keySet = mDayViewVO.getArtifacts().keySet();
    mapsMarkers.clear();
    String[] keyArray = keySet.toArray(new String[keySet.size()]);
    int position = 0;
    for (List<FullCalreraArtifactVO> fullCalreraArtifactVOs : mDayViewVO.getArtifacts().values()) {
      for (FullCalreraArtifactVO fullCalreraArtifactVO : fullCalreraArtifactVOs) {
        // Artifacts without a latitude are skipped; the longitude is not checked.
        if (fullCalreraArtifactVO.getLatitude() != null) {
          final CalreraMapMarker mapMarker = convertToMarker(fullCalreraArtifactVO, keyArray[position]);
          mapsMarkers.add(mapMarker);
        }
      }
      position++;
    }
  }

  private CalreraMapMarker convertToMarker(FullCalreraArtifactVO fullCalreraArtifactVO, String dayKey) {
    final CalreraMapMarker mapMarker =
        new CalreraMapMarker(fullCalreraArtifactVO.getLatitude(), fullCalreraArtifactVO.getLongitude());
    // The day key is kept on the marker so onDetailClicked can open the gallery on the right day.
    mapMarker.setDayId(dayKey);
    mapMarker.setFullCalreraArtifactVO(fullCalreraArtifactVO);
    return mapMarker;
  }

  @Override
  public boolean onClusterClick(Cluster<CalreraMapMarker> cluster) {
    Collection<CalreraMapMarker> items = cluster.getItems();
    // Maps each clustered marker to its artifact and collects them into an array; the source is an
    // in-memory collection with no scheduler, so the dialog opens synchronously within this call.
    Observable.from(items)
        .map(calreraMapMarker -> calreraMapMarker.getFullCalreraArtifactVO())
        .toList()
        .map(fullCalreraArtifactVOs -> fullCalreraArtifactVOs.toArray(
            new FullCalreraArtifactVO[fullCalreraArtifactVOs.size()]))
        .subscribe(fullCalreraArtifactVOs -> startArtifactListDialog(fullCalreraArtifactVOs));
    // Returning true consumes the click, so the default marker click handling does not run for
    // clusters.
    return true;
  }

  @DebugLog private void startArtifactListDialog(FullCalreraArtifactVO[] fullCalreraArtifactVOs) {
    ArtifactListDialogFragment artifactListDialogFragment = ArtifactListDialogFragment.newInstance(fullCalreraArtifactVOs);
    artifactListDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);
    // Shown through the child fragment manager under the tag "listOfArtifacts".
    artifactListDialogFragment.show(getChildFragmentManager(), "listOfArtifacts");
  }

  @Override
  public boolean onClusterItemClick(CalreraMapMarker item) {
    showCalreraDetail(item);
    // Returning false lets the default marker click behavior run as well, such as showing the info
    // window whose title the renderer sets.
    return false;
  }

  private void showCalreraDetail(CalreraMapMarker item) {
    FullCalreraArtifactVO artifact = item.getFullCalreraArtifactVO();
    // Stored first, so the detail and comment buttons act on the marker most recently shown.
    mLastClickedMarker = item;
    try {
      mDate.setText(DateParser.formatToCalreraDayDate(artifact.getDate()));
      mDate.setVisibility(View.VISIBLE);
    } catch (ParseException e) {
      // When the date cannot be parsed, the field is hidden until a later marker's date parses.
      mDate.setVisibility(View.GONE);
    }
    mTitle.setText(artifact.getLocationName());
    mImageView.setCalreraArtifact(artifact, null);
  }


  @OnClick(R.id.detail)
  protected void onDetailClicked() {
    if (mLastClickedMarker != null) {
      FullCalreraArtifactVO artifactVO = mLastClickedMarker.getFullCalreraArtifactVO();
      Intent intent = ArtifactGalleryActivity.newIntent(getActivity(), mDayViewVO, mLastClickedMarker.getDayId(), artifactVO.getArtifactId());
      getActivity().startActivity(intent);
    }
  }

  /**
   * The host activity is cast to CalreraDaysActivity, so hosting this fragment elsewhere throws
   * ClassCastException on click.
   */
  @OnClick(R.id.commentButton) public void onCommentClick(View view) {
    ((CalreraDaysActivity) getActivity()).showComments(mLastClickedMarker.getFullCalreraArtifactVO().getArtifactId());
  }

  /**
   * Shares mCalrera, which comes from the arguments or from the latest updateMarkers call.
   */
  @OnClick(R.id.shareButton) public void shareCalrera() {
    ((CalreraDaysActivity) getActivity()).shareCalrera(mCalrera);
  }

  @OnClick(R.id.likeButton) public void likeCalrera() {
    ((CalreraDaysActivity) getActivity()).likeCalrera();
  }

  /**
   * Its constructor reads mMap and mClusterManager, so it can only be built after both are
   * assigned, as setupClusterManager does.
   */
  private class CalreraMapMarkerRenderer extends DefaultClusterRenderer<CalreraMapMarker> {
    public CalreraMapMarkerRenderer() {
      super(getActivity(), mMap, mClusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(CalreraMapMarker mapMarker, MarkerOptions markerOptions) {
      FullCalreraArtifactVO artifactVO = mapMarker.getFullCalreraArtifactVO();
      markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin));
      markerOptions.title(artifactVO.getDescription());
    }
  }

  /**
   * Moves the north-east corner 709 m north and east and the south-west corner 709 m south and
   * west, so even bounds around a single point span about 1418 m on each axis, roughly 2 km corner
   * to corner.
   */
  public LatLngBounds createBoundsWithMinDiagonal(LatLngBounds tmpBounds) {
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    LatLng northEast = move(tmpBounds.northeast, 709, 709);
    LatLng southWest = move(tmpBounds.southwest, -709, -709);
    builder.include(southWest);
    builder.include(northEast);
    return builder.build();
  }
}
