/*
 * Shows one artifact as a page inside a gallery host. newInstance stores the artifact in the
 * arguments. onViewCreated reads it back, sets zoom and the play button by type, and loads the
 * image by its Cloudinary id, hiding the progress bar when the load succeeds or fails. Image taps
 * are forwarded to the host's PublishSubject, while clicks on the play button or image open video
 * artifacts in an external player. The host activity must implement ArtifactGallery, which
 * onAttach checks.
 */
package com.calrera.presentation.view.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseFragment;
import com.calrera.presentation.view.component.ArtifactPhotoImageView;
import com.calrera.transport.ArtifactType;
import com.calrera.transport.FullCalreraArtifactVO;

import hugo.weaving.DebugLog;

import java.net.URLConnection;

import rx.subjects.PublishSubject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ArtifactViewFragment extends BaseFragment implements View.OnClickListener {

    private static final String ARG_ARTIFACT = "position";
    private FullCalreraArtifactVO artifact;
    private ArtifactGallery mListener;
    @Bind(R.id.imageView) protected ArtifactPhotoImageView mImageView;
    @Bind(R.id.progressBar) protected ProgressBar progressBar;
    @Bind(R.id.playButton) protected ImageButton playButton;
    public ArtifactViewFragment() {
    }

    @DebugLog
    public static ArtifactViewFragment newInstance(FullCalreraArtifactVO artifact) {
        ArtifactViewFragment fragment = new ArtifactViewFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ARTIFACT, artifact);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getMainLayout() {
        return R.layout.fragment_artifact_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playButton.setOnClickListener(this);
        mImageView.setOnClickListener(this);
        artifact = (FullCalreraArtifactVO) getArguments().getSerializable(ARG_ARTIFACT);
        // Photos hide the play button and keep zoom. Every other type keeps the play button and
        // turns zoom off.
        if (artifact.getType() == ArtifactType.PHOTO) {
            playButton.setVisibility(View.GONE);
        } else {
            mImageView.setZoomable(false);
        }
        mImageView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Emits null as a bare tap signal. mListener is set in onAttach and cleared in
                // onDetach.
                mListener.getTouchSubject().onNext(null);
            }
        });
        // Both callbacks return false, so Glide still does its own handling of the result after
        // the progress bar is hidden.
        mImageView.loadCloudinaryId(artifact.getCloudinaryId(), new RequestListener() {
            @Override
            public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                dismissProgressBar();
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                dismissProgressBar();
                return false;
            }
        });
    }

    private void dismissProgressBar() {
        // Load callbacks arrive asynchronously, so the field is checked for null before use.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only videos react. The MIME type is guessed from the url's file name and is null for an
        // unrecognized extension.
        if (artifact.getType() == ArtifactType.VIDEO) {
            Uri fileUri = Uri.parse(artifact.getMediaUrl());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(fileUri, URLConnection.guessContentTypeFromName(fileUri.toString()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), "No player found for this video", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public String getFragmentTag() {
        return "ArtifactView";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ArtifactGallery fails attachment with a RuntimeException.
        if (context instanceof ArtifactGallery) {
            mListener = (ArtifactGallery) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface ArtifactGallery {
        PublishSubject getTouchSubject();
    }
}
