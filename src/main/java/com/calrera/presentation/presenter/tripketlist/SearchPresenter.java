/*
 * Presents search results for a location that is resolved either from a place id or from a
 * free-text query, then loads pages of calrera results for that location. Both initialize and
 * doNewSearch rebuild a cached location Observable, and getRequestToMore chains each page request
 * onto it. As a result, a search resolves its location once and every later page reuses it. Paging
 * state and the requestMore trigger come from BaseWallPresenter.
 */
package com.calrera.presentation.presenter.tripketlist;

import com.calrera.model.entitie.googleplaces.Location;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.LocationUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.usecase.interactor.CalreraUseCase;
import com.calrera.transport.FullCalreraVO;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

@PerActivity
public class SearchPresenter extends BaseWallPresenter<SearchPresenter.SearchView> {

	CalreraUseCase mCalreraUseCase;
	LocationUseCase mLocationUseCase;

	/**
	 * Holds the location lookup for the current search and is replaced on every new search.
	 * getRequestToMore reads it, so it must be set before any page is requested.
	 */
	private Observable<Location> mNearbyLocationObservable;

	@Inject
	public SearchPresenter(final CalreraUseCase calreraUseCase,
			final SocialUseCase socialUseCase,
			final LocationUseCase locationUseCase,
			final BucketListUseCase bucketListUseCase) {
		super(socialUseCase, bucketListUseCase);
		mCalreraUseCase = calreraUseCase;
		mLocationUseCase = locationUseCase;
	}

	@DebugLog
	public void initialize(final String query, final String locationId) {

		// Built before super.initialize() so that any request the base class starts there finds
		// this field already set rather than null.
		createRequestObservable(query, locationId);

		super.initialize();
	}

	private void createRequestObservable(final String query,
			final String locationId) {

		// A non-null place id wins over the query. When both are given, the query is ignored.
		if (locationId != null) {
			mNearbyLocationObservable = mLocationUseCase
					.getLocationByPlaceId(locationId);
		} else {
			mNearbyLocationObservable = mLocationUseCase
					.getLocationByQuery(query);
		}
		// cache() replays the first resolved location to later subscribers, so loading page two or
		// three does not repeat the location lookup.
		mNearbyLocationObservable = mNearbyLocationObservable.cache();
	}

	@DebugLog
	public void doNewSearch(final String query, final String locationId) {
		// Old paging state and data are dropped before the new lookup is built. The view is then
		// reset to the new search before the first page is requested.
		clearLoadMoreData();
		resetData();

		createRequestObservable(query, locationId);

		getView().resetSearch(query, locationId);

		requestMore();
	}

	@Override
	public Observable<List<FullCalreraVO>> getRequestToMore(
			final String lastModification) {

		// lastModification is passed unchanged with the resolved location, so each page is keyed
		// by the caller's marker on top of the same cached lookup.
		return mNearbyLocationObservable
				.flatMap(nearbyLocation -> {
					// A null location yields an empty page instead of a calrera request.
					if (nearbyLocation != null) {

						return mCalreraUseCase.getTripketsByLocation(lastModification,
								nearbyLocation);
					} else {
						return Observable.just(new ArrayList<>());
					}
				});
	}

	public interface SearchView extends BaseWallPresenter.BaseCalreraListView {

		void resetSearch(final String query, final String locationId);
	}

}
