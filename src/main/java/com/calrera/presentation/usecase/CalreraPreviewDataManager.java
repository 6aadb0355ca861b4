/*
 * Keeps two sets of preview data and pushes a combined snapshot to listeners whenever either set
 * changes. The first set is a map of previews keyed by preview id, stored as one JSON string in
 * SharedPreferences. Each change loads the whole map, edits it, writes it back and then emits. The
 * second set is an in-memory map of full objects fetched by id and keyed by a caller-supplied temp
 * id. getPreviews joins both sets into a Pair, and toObserverable delivers the emissions on the
 * main thread. Because the subject only reaches current subscribers, a late subscriber should call
 * getPreviews to get the present state.
 */
package com.calrera.presentation.usecase;

import android.content.SharedPreferences;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.usecase.interactor.CalreraUseCase;
import com.calrera.transport.FullCalreraVO;
import com.calrera.utils.JsonUtils;

import hugo.weaving.DebugLog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

@Singleton
public class CalreraPreviewDataManager {

    /**
     * Preference key under which the whole preview map is stored as a single JSON string.
     */
    private static final String KEY_CALRERA_PREVIEW = "preview_tripkets";

    private SharedPreferences mSharedPreferences;
    private CalreraUseCase mCalreraUseCase;

    /**
     * Fetched objects keyed by temp id; nothing in this class ever removes an entry, and a
     * repeated temp id overwrites the earlier object.
     */
    private Map<String,FullCalreraVO> mCalreraPreviewReplaced = Collections.synchronizedMap(new HashMap<>());
    /**
     * A PublishSubject emits only to subscribers attached at the time of onNext; nothing is
     * replayed.
     */
    private PublishSubject<Pair<List<CalreraPreview>,List<FullCalreraVO>>> mPreviewChangeObservable = PublishSubject.create();
    /**
     * Wrapping the subject serializes onNext calls that come from different threads, such as a
     * fetch callback and a save on the caller's thread.
     */
    private SerializedSubject mSerializedSubject = new SerializedSubject(mPreviewChangeObservable);

    @Inject
    public CalreraPreviewDataManager(CalreraUseCase calreraUseCase, SharedPreferences sharedPreferences) {
        mCalreraUseCase = calreraUseCase;
        mSharedPreferences = sharedPreferences;
    }

    /**
     * Fetches the full object for idCalrera and, on success, stores it under tempId and emits a
     * new snapshot. On error nothing changes and nothing is emitted.
     */
    public void updatePreviewCalrera(final String tempId, String idCalrera) {
        mCalreraUseCase.getCalrera(idCalrera)
                .subscribe(new Action1<FullCalreraVO>() {
                    @Override
                    public void call(FullCalreraVO calreraVO) {
                        addCalrera(calreraVO, tempId);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // errors are ignored, the preview stays as it is
                    }
                });
    }

    @DebugLog
    private void addCalrera(FullCalreraVO calreraVO, String tempId) {
        // A second fetch for the same tempId replaces the first result.
        mCalreraPreviewReplaced.put(tempId,calreraVO);
        notifyPreviewChanges();
    }

    /**
     * Re-reads preferences on every call and emits on the calling thread; observers get the value
     * on the main thread through toObserverable.
     */
    public void notifyPreviewChanges(){
        mSerializedSubject.onNext(getPreviews());
    }

    /**
     * Runs synchronously. Observable.from over a collection emits at once, and toList always
     * yields one list, even an empty one, so first() has a value. Example: A is stored with
     * updating set, B is stored without it, and one object is fetched; the result is ([B],
     * [object]).
     */
    public Pair<List<CalreraPreview>,List<FullCalreraVO>> getPreviews() {
        Map<String, CalreraPreview> loadedCalreraPreview = loadCalreraPreview();
        Collection<CalreraPreview> loadedPreviewList = loadedCalreraPreview.values();

        // The copy is taken now, so later puts do not change the returned list.
        final List<FullCalreraVO> uploadedCalreraList = new ArrayList<FullCalreraVO>(mCalreraPreviewReplaced.values());
        return Observable.from(loadedPreviewList)
                .filter(new Func1<CalreraPreview, Boolean>() {
                    @Override
                    public Boolean call(CalreraPreview calreraPreview) {
                        return !calreraPreview.isUpdating();
                    }
                })
                .toList()
                .map(new Func1<List<CalreraPreview>, Pair<List<CalreraPreview>,List<FullCalreraVO>>>() {
                    @Override
                    public Pair<List<CalreraPreview>,List<FullCalreraVO>> call(List<CalreraPreview> calreraPreviewList) {
                        return new Pair<>(calreraPreviewList,uploadedCalreraList);
                    }
                }).toBlocking().first();
    }

    /**
     * Subscribers receive every later snapshot on the Android main thread.
     */
    public Observable<Pair<List<CalreraPreview>,List<FullCalreraVO>>> toObserverable(){
        return mSerializedSubject.asObservable().observeOn(AndroidSchedulers.mainThread());
    }

    @DebugLog
    public Map<String, CalreraPreview> loadCalreraPreview(){
        // An empty string is the default when nothing has been stored yet.
        String sPreview = mSharedPreferences.getString(KEY_CALRERA_PREVIEW, "");
        // The TypeToken keeps the generic type, so Gson builds a HashMap of CalreraPreview values
        // rather than untyped maps.
        Type previewTripkets = new TypeToken<HashMap<String, CalreraPreview>>() {}.getType();
        HashMap<String, CalreraPreview> calreraPreviewHashMap = JsonUtils.getClassFromGson(sPreview, previewTripkets);
        // A null parse result becomes an empty mutable map, so callers can put and remove without
        // checks.
        if (calreraPreviewHashMap == null) calreraPreviewHashMap = new HashMap<>();
        return calreraPreviewHashMap;
    }

    /**
     * Removing an id that is not present still rewrites the preferences and emits.
     */
    public void deleteCalreraPreview(String idPreview){
        Map<String, CalreraPreview> calreraPreviewHashMap = loadCalreraPreview();
        calreraPreviewHashMap.remove(idPreview);
        saveCalreraPreview(calreraPreviewHashMap);
    }

    public void addOrUpdateCalreraPreview(CalreraPreview calreraPreview){
        Map<String,CalreraPreview> calreraPreviewHashMap = loadCalreraPreview();
        // Entries are keyed by getIdPreview(), so a preview with an existing id replaces the
        // stored one.
        calreraPreviewHashMap.put(calreraPreview.getIdPreview(), calreraPreview);
        saveCalreraPreview(calreraPreviewHashMap);
    }

    private void saveCalreraPreview(Map<String, CalreraPreview> calreraPreviewHashMap){
        String spreviews = new Gson().toJson(calreraPreviewHashMap);
        // The synchronous commit runs before notifyPreviewChanges, which re-reads preferences, so
        // the emitted snapshot already holds this change.
        mSharedPreferences.edit().putString(KEY_CALRERA_PREVIEW, spreviews).commit();
        notifyPreviewChanges();
    }

    public void clearUploadedPreview() {
        Map<String, CalreraPreview> calreraPreviewMap= loadCalreraPreview();
        // Ids are gathered first because removing from the map while iterating its values() would
        // throw ConcurrentModificationException.
        ArrayList<String> removedPreview = new ArrayList<>();

        for (CalreraPreview calreraPreview: calreraPreviewMap.values()){
            if (calreraPreview.isUploaded()){
                removedPreview.add(calreraPreview.getIdPreview());
            }
        }
        for (String idPreview: removedPreview) {
            calreraPreviewMap.remove(idPreview);
        }
        // When nothing was uploaded, there is no write and no emission.
        if(removedPreview.size()!=0){
            saveCalreraPreview(calreraPreviewMap);
        }
    }
}
