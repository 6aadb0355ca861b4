/*
 * Holds one row of an artifact list: either a header carrying a date title or a group of
 * artifacts. In both cases it stores the header count given at construction.
 */
package com.calrera.presentation.view.component.recyclerview;

import com.calrera.transport.FullCalreraArtifactVO;

import java.util.List;

public class ArtifactAdapterItem {

    private List<FullCalreraArtifactVO> mArtifacts;

    private boolean mIsHeader;
    private String mTitle;
    private int mHeaderCount;

    public ArtifactAdapterItem(List<FullCalreraArtifactVO> artifacts, int headerCount) {
        this.mArtifacts = artifacts;
        mHeaderCount = headerCount;
    }

    /**
     * The date string becomes the title and marks the item as a header. Headers leave the artifact
     * list null, and artifact rows leave the title null.
     */
    public ArtifactAdapterItem(String date, int headerCount) {
        this.mTitle = date;
        this.mIsHeader = true;
        this.mHeaderCount = headerCount;
    }

    public boolean isHeader() {
        return mIsHeader;
    }

    public void setIsHeader(boolean isHeader) {
        this.mIsHeader = isHeader;
    }

    public List<FullCalreraArtifactVO> getArtifactList() {
        return mArtifacts;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getHeaderCount() {
        return mHeaderCount;
    }
}
