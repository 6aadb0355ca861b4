package com.calrera.presentation.presenter;

import com.calrera.model.CalreraPreferencesManager;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.CalreraUseCase;
import com.calrera.presentation.usecase.upload.UploadMediaService;
import com.calrera.presentation.view.base.MvpView;
import com.calrera.transport.FullCalreraVO;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

/**
 * Presenter for posting media either as a new calrera or into one of the user's existing tripkets.
 */
@PerActivity
public class PostCalreraPresenter extends MvpPresenter<PostCalreraPresenter.PostCalreraView>
{
    private CalreraUseCase mCalreraUseCase;
    private Subscription mCalreraNameSubscription;
    private Subscription mCalreraExistSubscription;
    private Subscription mCalreraListSubscription;
    private List<MediaSimpleContainer> mMediaList;
    private List<FullCalreraVO> mUserTripkets;
    private boolean nameAlreadyExist;

    @Inject
    public PostCalreraPresenter(CalreraUseCase calreraUseCase)
    {
        mCalreraUseCase = calreraUseCase;
    }

    /**
     * The view must already be attached, because starting the name listener reads the view's text
     * observable.
     */
    public void initialize(List<MediaSimpleContainer> mediaList){
        mMediaList = mediaList;
        getUserTripkets();
        startListeningNameChange();
    }

    @Override
    public void attachView(PostCalreraView view) {
        super.attachView(view);
    }

    public void post(String calreraName, String description){
        // The flag is reset to false at the start of each check, so a name is rejected only after
        // a check has come back true for it.
        if(nameAlreadyExist){
            getView().showCalreraAlreadyExistMessage();
            return;
        }

        CalreraPreview calreraPreview = new CalreraPreview(null, calreraName, description, mMediaList, false);
        uploadCalrera(calreraPreview);
    }

    public void updateCalrera(int position){
        // Valid only after the calrera list has loaded; before that the list field is null, and a
        // position outside the list throws.
        FullCalreraVO calreraVO = mUserTripkets.get(position);
        // Marks the preview as an update of the existing calrera, keeping its id, name and
        // description.
        CalreraPreview calreraPreview = new CalreraPreview(calreraVO.getId(), calreraVO.getName(), calreraVO.getDescription(), mMediaList, true);
        uploadCalrera(calreraPreview);
    }

    private void uploadCalrera(CalreraPreview calreraPreview){
        // The scrap calrera is cleared before the upload service starts and the screen closes, so
        // the draft is dropped on every post or update.
        CalreraPreferencesManager.clearScrapCalrera();
        UploadMediaService.startActionUploadMedia(getView().getContext(), calreraPreview);
        getView().finish();
    }

    public void getUserTripkets(){
        mCalreraListSubscription = mCalreraUseCase.requestFastUserCalreraList()
                .subscribe(fullCalreraVOs -> updateUserTripkets(fullCalreraVOs),
                           throwable -> getView().showErrorMessage());
    }

    public void startListeningNameChange(){
        // Waits until typing has paused for 600 ms, so a burst of keystrokes sends only one name
        // check.
        mCalreraNameSubscription = getView().textChangeObservable()
                .debounce(600, TimeUnit.MILLISECONDS)
                .subscribe(onTextChangeEvent -> checkCalreraExist(onTextChangeEvent.toString()));
    }

    public void checkCalreraExist(String text){
        // Cancel the previous name check, keep listening to text changes
        if(mCalreraExistSubscription != null){
            mCalreraExistSubscription.unsubscribe();
        }
        nameAlreadyExist = false;
        // The result is read later by post(); if no result has arrived yet, post() goes ahead as
        // if the name were free.
        mCalreraExistSubscription = mCalreraUseCase.checkCalreraExist(text)
                .subscribe(nameExist -> nameAlreadyExist = nameExist);
    }

    private void updateUserTripkets(List<FullCalreraVO> userTripkets){
        mUserTripkets = userTripkets;
        // An empty list shows the no-calrera message in place of the list.
        if(userTripkets.size() == 0){
            getView().showNoCalreraMessage();
        }else{
            getView().showCalreraList(userTripkets);
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Each subscription is set to null after unsubscribing, so a second detach does not touch
        // a stale handle.
        if(mCalreraNameSubscription != null){
            mCalreraNameSubscription.unsubscribe();
            mCalreraNameSubscription = null;
        }
        if(mCalreraExistSubscription != null){
            mCalreraExistSubscription.unsubscribe();
            mCalreraExistSubscription = null;
        }
        if(mCalreraListSubscription != null){
            mCalreraListSubscription.unsubscribe();
            mCalreraListSubscription = null;
        }
    }

    public interface PostCalreraView extends MvpView
    {
        void finish();
        void showErrorMessage();
        void showCalreraList(List<FullCalreraVO> userTripkets);
        void showNoCalreraMessage();
        Observable<CharSequence> textChangeObservable();
        void showCalreraAlreadyExistMessage();
    }
}
