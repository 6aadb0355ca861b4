/*
 * Pairs an artifact with the FullCalreraVO it belongs to, so ArtifactModelLoader can tell whether
 * the artifact is that item's cover.
 */
package com.calrera.presentation.usecase.image;

import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraVO;

import hugo.weaving.DebugLog;

public class ArtifactWraper {

    private FullCalreraArtifactVO mArtifactVO;
    private FullCalreraVO mFullCalreraVO;

    public ArtifactWraper(FullCalreraArtifactVO artifactVO, FullCalreraVO fullCalreraVO) {
        mArtifactVO = artifactVO;
        mFullCalreraVO = fullCalreraVO;
    }

    public FullCalreraArtifactVO getArtifactVO() {
        return mArtifactVO;
    }

    public FullCalreraVO getFullCalreraVO() {
        return mFullCalreraVO;
    }

    @DebugLog
    public boolean isCoverArtifact(){
        // False when there is no parent or the parent has no cover id; otherwise the cover id must
        // be equal to this artifact's id.
        return mFullCalreraVO != null &&
                mFullCalreraVO.getCoverArtifactId() != null &&
                mFullCalreraVO.getCoverArtifactId().equals(mArtifactVO.getArtifactId());
    }
}
