/*
 * Pairs a FullCalreraVO with a flag that CalreraModelLoader reads to choose a window-sized square
 * image over the requested size; both values are fixed at construction.
 */
package com.calrera.presentation.usecase.image;

import com.calrera.transport.FullCalreraVO;

public class CalreraWraper {
    private boolean mIsHeader;
    private FullCalreraVO mFullCalreraVO;

    public CalreraWraper(FullCalreraVO fullCalreraVO, boolean header) {
        mIsHeader = header;
        mFullCalreraVO = fullCalreraVO;
    }

    public boolean isHeader() {
        return mIsHeader;
    }

    public FullCalreraVO getFullCalreraVO() {
        return mFullCalreraVO;
    }
}
