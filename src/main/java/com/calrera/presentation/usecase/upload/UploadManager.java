/*
 * Runs one upload pipeline at a time for the stored previews. A pipeline merges the previews known
 * when it starts with a subject that takes previews added while it runs. Previews already uploaded
 * are skipped, the rest go through UploadNotificationHandler, and each result is saved back
 * through CalreraPreviewDataManager. lastCalreraReceived tracks the last preview queued; once that
 * one is uploaded, fails or is skipped, the subject completes so the pipeline can end and a later
 * call can start a new one.
 */
package com.calrera.presentation.usecase.upload;

import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.usecase.CalreraPreviewDataManager;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

import timber.log.Timber;

@Singleton
public class UploadManager {
	private CalreraPreviewDataManager mPreviewDataManager;
	private UploadNotificationHandler mUploadNotificationHandler;
	private Subscription mSubscription;
	private SerializedSubject<CalreraPreview, CalreraPreview> mSubject;
	private CalreraPreview lastCalreraReceived;

	@Inject
	public UploadManager( CalreraPreviewDataManager previewDataManager, UploadNotificationHandler uploadNotificationHandler ) {
		mPreviewDataManager = previewDataManager;
		mUploadNotificationHandler = uploadNotificationHandler;
	}

	public void handleUploadPreviews() {
		Map<String, CalreraPreview> calreraPreviewsMap = mPreviewDataManager.loadCalreraPreview();
		uploadCalreraList( calreraPreviewsMap.values() );
	}

	public void handleActionUploadMedia( CalreraPreview calreraPreview ) {

		Map<String, CalreraPreview> calreraPreviewMap = mPreviewDataManager.loadCalreraPreview();
		ArrayList<CalreraPreview> calreraPreviews = new ArrayList<>( calreraPreviewMap.values() );
		// The new preview goes first in the list and is stored. If a pipeline is already running,
		// it is also pushed into the subject, because uploadCalreraList below then starts nothing.
		calreraPreviews.add( 0, calreraPreview );
		addNewCalreraPreview( calreraPreview );

		uploadCalreraList( calreraPreviews );
	}

	@DebugLog
	private void uploadCalreraList( Collection<CalreraPreview> calreraPreviews ) {
		// A new pipeline starts only when none exists yet or the previous subscription has ended.
		if ( mSubscription == null || mSubscription.isUnsubscribed() ) {
			createNewSubject( calreraPreviews );

			Observable<CalreraPreview> calreraPreviewObservable =
					Observable.merge( Observable.from(
							calreraPreviews ), mSubject );

			mSubscription = calreraPreviewObservable
					// An uploaded preview is skipped, and closes the subject too if it is the last.
					.doOnNext( calreraPreview -> {
						if ( calreraPreview.isUploaded() ) {
							checkLastSubjectItemUploaded( calreraPreview );
						}
					} )
					.filter( calreraPreview -> !calreraPreview.isUploaded() )
					.flatMap( calreraPreview -> uploadCalrera( calreraPreview ) )
					.subscribe( calreraPreview -> {
						// The upload result is stored, then its preview id is linked to its real
						// id.
						mPreviewDataManager.addOrUpdateCalreraPreview( calreraPreview );
						mPreviewDataManager.updatePreviewCalrera( calreraPreview.getIdPreview(), calreraPreview.getIdReal() );
						checkLastSubjectItemUploaded(calreraPreview);
					} );
		}
	}

	private void checkLastSubjectItemUploaded( CalreraPreview calreraPreview ) {
		// Also called when the last one failed or was already uploaded, so a later call starts a
		// new pipeline.
		// Null means the list was empty and nothing was queued later.
		if ( (lastCalreraReceived == null) || lastCalreraReceived.equals( calreraPreview ) ) {
			mSubject.onCompleted();
			mSubject = null;
		}
	}

	private void createNewSubject( Collection<CalreraPreview> calreraPreviews ) {
		// Example: for previews A and B, the marker starts at B; pushing C through the subject
		// moves it to C, so the subject completes only once C is handled.
		mSubject = new SerializedSubject<>( PublishSubject.create() );

		if ( calreraPreviews.size() > 0 ) {
			ArrayList<CalreraPreview> calreraPreviewArrayList = new ArrayList<>( calreraPreviews );
			lastCalreraReceived = calreraPreviewArrayList.get( calreraPreviews.size() - 1 );
		}

		mSubject.subscribe( calreraPreview -> {
			lastCalreraReceived = calreraPreview;
		} );
	}

	@NonNull
	private Observable<CalreraPreview> uploadCalrera( CalreraPreview calreraPreview ) {
		return mUploadNotificationHandler
				.uploadCalrera( calreraPreview )
				.onErrorResumeNext(new Func1<Throwable, Observable<? extends CalreraPreview>>() {
					@Override
					public Observable<? extends CalreraPreview> call( Throwable throwable) {
						handleError( throwable );
						checkLastSubjectItemUploaded( ( ( UploadException ) throwable ).getCalreraPreview() );
						return Observable.empty();
					}
				});
	}

	private void addNewCalreraPreview( CalreraPreview calreraPreview ) {
		mPreviewDataManager.addOrUpdateCalreraPreview( calreraPreview );
		if ( mSubject != null ) {
			mSubject.onNext( calreraPreview );
		}
	}

	private void handleError( Throwable throwable ) {
		// The cast relies on the handler signalling failures as UploadException, which carries the
		// affected preview.
		UploadException uploadException = ( UploadException ) throwable;
		CalreraPreview calreraPreview = uploadException.getCalreraPreview();

		// An unrecoverable failure removes the stored preview and reports it; a recoverable one
		// stores the preview again, so it stays for a later handleUploadPreviews.
		if ( uploadException.isConditionNotRecoverable() ) {
			mPreviewDataManager.deleteCalreraPreview( calreraPreview.getIdPreview() );
			reportUploadError(throwable, uploadException);
		} else {
			Timber.e( throwable, "Recoverable error uploading Calrera" );
			mPreviewDataManager.addOrUpdateCalreraPreview( calreraPreview );
		}

	}

	private void reportUploadError(Throwable throwable, UploadException uploadException) {
		Timber.e( throwable, "Unrecoverable error uploading Calrera" );
		// Logs the wrapped cause, the throwable given to the UploadException constructor, rather
		// than the wrapper itself.
		Crashlytics.logException( uploadException.getCause() );
	}

}
