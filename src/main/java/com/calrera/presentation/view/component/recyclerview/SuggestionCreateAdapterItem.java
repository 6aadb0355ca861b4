package com.calrera.presentation.view.component.recyclerview;

import com.calrera.autocreate.ImageData;

import java.util.List;

/**
 * Holds either a date header with a title, or a row of up to three suggested images; the
 * constructor used decides which. A row also carries the count of its day group (timeJoint),
 * which the adapter uses to alternate the grid layout.
 */
public class SuggestionCreateAdapterItem {

    private List<ImageData> mImageDatas;

    private boolean mIsHeader;
    private String mTitle;
    private int mHeaderCount;

    public SuggestionCreateAdapterItem(List<ImageData> imageDatas, int timeJoint) {
        this.mImageDatas = imageDatas;
        mHeaderCount = timeJoint;
    }

    /**
     * The date string becomes the header title; the image list stays null for headers.
     */
    public SuggestionCreateAdapterItem(String title) {
        this.mTitle = title;
        this.mIsHeader = true;
    }

    public boolean isHeader() {
        return mIsHeader;
    }

    public List<ImageData> getImageDatas() {
        return mImageDatas;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getHeaderCount() {
        return mHeaderCount;
    }
}
