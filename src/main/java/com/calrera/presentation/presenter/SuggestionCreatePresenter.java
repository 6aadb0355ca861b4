/*
 * Prepares the screen that turns one auto-created calrera into an upload. Its images are grouped
 * by the day of the year they were taken, and each group becomes a date header followed by rows of
 * up to three images. The first image starts as the cover, and the adapter items kept from that
 * pass let setCoverPath map a tapped position back to an image URI. uploadCalrera builds a preview
 * from every image, flags those whose URI equals the cover, hands it to UploadMediaService and
 * finishes the view. initialize must run first, since every other method reads the calrera it
 * stores.
 */
package com.calrera.presentation.presenter;

import android.net.Uri;

import com.calrera.autocreate.AutoCreatedCalrera;
import com.calrera.autocreate.ImageData;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.model.entitie.preview.SimpleMediaType;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.upload.UploadMediaService;
import com.calrera.presentation.view.base.MvpView;
import com.calrera.presentation.view.component.recyclerview.SuggestionCreateAdapterItem;
import com.calrera.utils.DateParser;
import com.calrera.utils.RxUtil;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

@PerActivity
public class SuggestionCreatePresenter extends MvpPresenter<SuggestionCreatePresenter.SuggestionCreateView> {

    /**
     * Flat list as handed to the adapter, headers included, so positions from setCoverPath index
     * straight into it.
     */
    private List<SuggestionCreateAdapterItem> mSuggestionCreateAdapterItems;
    private Uri mCoverPath;
    private AutoCreatedCalrera mAutoCreatedCalrera;

    @Inject
    public SuggestionCreatePresenter() {
    }

    public void initialize(AutoCreatedCalrera autoCreatedCalrera) {
        mAutoCreatedCalrera = autoCreatedCalrera;
        createArtifactAdapterItemList();
        // Assumes at least one image; an empty image list throws here.
        mCoverPath = mAutoCreatedCalrera.getImageDatas().get(0).getUri();
        updateCoverImage();
    }

    private void updateCoverImage() {
        getView().updateCoverImage(mCoverPath);
    }

    public void createArtifactAdapterItemList()  {
        Observable.from(mAutoCreatedCalrera.getImageDatas())
                .groupBy(imageData -> {
                    // Group images by the day of the year they were taken
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(imageData.getDateTaken());
                    // The key runs from 1 to 366 and ignores the year.
                    return calendar.get(Calendar.DAY_OF_YEAR);
                }).flatMap(Observable::toList)
                .lift(RxUtil.countConcat())
                .flatMap(listIntegerPair -> prepareArtifacts(listIntegerPair.first, listIntegerPair.second))
                .toList()
                .subscribe(suggestionCreateAdapterItems -> {
                    mSuggestionCreateAdapterItems = suggestionCreateAdapterItems;
                    getView().setSuggestionItems(mSuggestionCreateAdapterItems);
                });
    }

    @DebugLog
    private Observable<SuggestionCreateAdapterItem> prepareArtifacts(List<ImageData> imageDataList, int headerCount) {
        // Header text comes from the group's first image; a group is never empty, since groupBy
        // only emits a key once an element has arrived for it.
        String dateFormated = DateParser.formatToCalreraDayDate(imageDataList.get(0).getDateTaken());
        // Seven images give a header, then rows of 3, 3 and 1, so four items in all, each row
        // carrying headerCount.
        return Observable.from(imageDataList)
                .buffer(3).map(imageDatas -> new SuggestionCreateAdapterItem(imageDatas, headerCount))
                .startWith(new SuggestionCreateAdapterItem(dateFormated));
    }

    public void uploadCalrera() {
        CalreraPreview calreraPreview = createCalreraPreview();
        UploadMediaService.startActionUploadMedia(getView().getContext(), calreraPreview);
        getView().finish();
    }

    private CalreraPreview createCalreraPreview() {
        ArrayList<MediaSimpleContainer> containers = new ArrayList<>();

        for (ImageData imageData : mAutoCreatedCalrera.getImageDatas()) {
            MediaSimpleContainer mediaSimpleContainer = new MediaSimpleContainer(imageData.getUri().getPath(), SimpleMediaType.IMAGE);
            // The match is by URI equality, so every image sharing the cover URI is flagged.
            if (imageData.getUri().equals(mCoverPath))
                mediaSimpleContainer.setIsCover(true);
            containers.add(mediaSimpleContainer);
        }

        return new CalreraPreview(null, getView().getName(), getView().getDescription(), containers, false);
    }

    public void setCoverPath(int adapterItemPosition, int listItemPosition) {
        // Both positions come from the adapter, and header rows count toward adapterItemPosition,
        // so the pair must point at an image row.
        mCoverPath = mSuggestionCreateAdapterItems.get(adapterItemPosition).getImageDatas().get(listItemPosition).getUri();
        updateCoverImage();
    }

    public interface SuggestionCreateView extends MvpView {
        void setSuggestionItems(List<SuggestionCreateAdapterItem> suggestions);
        String getName();
        String getDescription();
        void updateCoverImage(Uri coverImage);
        void finish();
    }
}
