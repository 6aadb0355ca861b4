package com.calrera.presentation.view.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.calrera.app.R;
import com.calrera.helpers.Constants;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.model.entitie.preview.SimpleMediaType;
import com.calrera.model.file.MediaHelper;
import com.calrera.presentation.presenter.CreateCalreraPresenter;
import com.calrera.presentation.view.CreateCalreraShowArtifactDetailsDialogFragment;
import com.calrera.presentation.view.activity.GalleryActivity;
import com.calrera.presentation.view.adapter.CreateCalreraArrayAdapter;
import com.calrera.presentation.view.base.MvpFragment;
import com.calrera.presentation.view.component.recyclerview.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment to Create a new Calrera.
 * It allows the user select the medias. After selection he can preview the items and can change the
 * the values. After all it is possible to post the calrera.
 */
public class CreateCalreraFragment extends MvpFragment<CreateCalreraPresenter>
        implements CreateCalreraArrayAdapter.ArtifactListener,
        CreateCalreraPresenter.CreateCalreraView,
        CreateCalreraShowArtifactDetailsDialogFragment.OnDetailsFragmentInteractionListener {

    public static final String FRAGMENT_TAG = "CreatCalreraFragment";

    private static final int REQUEST_CODE_CAPTURE_IMAGE = 100;
    private static final int REQUEST_CODE_CAPTURE_VIDEO = 200;
    private static final int REQUEST_CODE_GALLERY = 300;
    private static final String KEY_FILE_URI = "file uri";

    private Uri fileUri;

    @Bind(R.id.list)
    protected RecyclerView mRecyclerView;

    @Inject
    protected CreateCalreraPresenter createCalreraPresenter;

    @Bind(R.id.no_item_selected)
    protected TextView mNoItemSelected;

    private CreateCalreraArrayAdapter myAdapter;

    @Override
    public int getMainLayout() {
        return R.layout.fragment_create_calrera;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        getActivityComponent().inject(this);

        // The launching activity passes the FAB choice as an int extra; -1 means no action was
        // requested.
        int newCalreraAction = getActivity().getIntent().
                getIntExtra(Constants.NEW_CREATE_CALRERA_ACTION, -1);

        // Only on a fresh start: after recreation the camera or gallery was already opened once
        // and must not reopen.
        if (savedInstanceState == null && newCalreraAction != -1) {
            openFabAction(newCalreraAction);
        }
        return rootView;
    }

    /**
     * Opens the FAB selected Action
     *
     * @param tag The param
     */
    public void openFabAction(int tag) {
        // 1 opens the camera, 2 the video recorder, 0 the gallery; any other value opens nothing
        // but still clears the extra.
        if (tag == Constants.ACTION_TAKE_PICTURE) {
            takeAPicture();
        } else if (tag == Constants.ACTION_RECORD_VIDEO) {
            recordVideo();
        } else if (tag == Constants.ACTION_USE_GALERY) {
            showGallery();
        }
        // Removing the extra from the activity intent keeps the same action from firing again when
        // the fragment is recreated.
        Intent intent = getActivity().getIntent();
        intent.removeExtra(Constants.NEW_CREATE_CALRERA_ACTION);
        getActivity().setIntent(intent);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mixpanel.trackOpenCreate();
        setupRecycleView();
        // The scrap calrera is loaded before shared media are added, so items coming from the
        // intent append to it.
        getPresenter().loadScrapCalrera();

        // Share intents are handled only on a fresh start, so a rotation does not add the same
        // media twice.
        if (savedInstanceState == null) {
            handleIntent(getActivity().getIntent());
        } else {
            // The camera may outlive this fragment, so the file it writes to is kept across
            // recreation.
            fileUri = savedInstanceState.getParcelable(KEY_FILE_URI);
        }
        // Runs after loading, so the hint reflects whatever the presenter already holds.
        checkEmptyList();
    }


    /**
     * Handles App Intent
     *
     * @param intent Intent
     */
    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        String type = intent.getType();
        // Both branches need a MIME type; a send with no type is ignored.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            handleSendIntent(intent);
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            handleSendMultipleIntent(intent);
        }
    }

    /**
     * Handles Send Intent
     *
     * @param intent Intent
     */
    void handleSendIntent(Intent intent) {
        Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (imageUri != null) {
            getPresenter().addMediaFromIntent(imageUri);
        }
    }

    /**
     * Handles Send Multiple Intent
     *
     * @param intent Intent
     */
    void handleSendMultipleIntent(Intent intent) {
        // A null list (no stream extra) adds nothing; each URI is added in order.
        ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        if (imageUris != null) {
            for (Uri imageUri : imageUris) {
                getPresenter().addMediaFromIntent(imageUri);
            }
        }
    }

    /**
     * Sets the adapter and loads the list
     */
    private void setupRecycleView() {
        // The adapter shares the presenter's artifact list, so the presenter changes the data and
        // this fragment only sends notify calls.
        myAdapter = new CreateCalreraArrayAdapter(getActivity(), getPresenter().getArtifacts(), this);

        // Two columns in the grid.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.addItemDecoration(new GridDividerDecoration(getActivity()));
        mRecyclerView.setAdapter(myAdapter);
    }

    /**
     * Constructs menu resource
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.new_create_calrera, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Handles menu clicks
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        if (item.getItemId() == R.id.post) {

            getPresenter().showPostScreen();
            result = true;
        } else {
            // Items other than post go to the parent so the activity and other fragments can
            // handle them.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Handles Activity result from camera, video and from the Gallery Activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are dropped; fileUri then stays pointing at a file the
        // camera may never have written.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAPTURE_IMAGE:
                    // fileUri was set just before the capture intent started, so it names the file
                    // the camera wrote.
                    addPicToAndroidGallery(fileUri);
                    getPresenter().addMediaToAdapter(SimpleMediaType.IMAGE, fileUri);
                    break;
                case REQUEST_CODE_CAPTURE_VIDEO:
                    addPicToAndroidGallery(fileUri);
                    getPresenter().addMediaToAdapter(SimpleMediaType.VIDEO, fileUri);
                    break;
                case REQUEST_CODE_GALLERY:
                    // GalleryActivity returns its selection under the "media list" key; data must
                    // be non-null for an OK gallery result.
                    ArrayList<MediaSimpleContainer> media
                            = data.getParcelableArrayListExtra(GalleryActivity.RESULT_KEY_MEDIA_LIST);
                    getPresenter().addGalleyMediaList(media);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Add the Photo to Gallery of Android
     *
     * @param mediaPath Path of the Media
     */
    private void addPicToAndroidGallery(Uri mediaPath) {
        // Ask the media scanner to index the new file
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(mediaPath);
        getActivity().sendBroadcast(mediaScanIntent);
    }

    /**
     * Opens the Gallery Activity to select multiple items
     */
    @OnClick(R.id.add_photo_album)
    public void showGallery() {
        Intent intentGallery = new Intent(getActivity(), GalleryActivity.class);
        startActivityForResult(intentGallery, REQUEST_CODE_GALLERY);
    }

    /**
     * Opens the camera and take a picture
     */
    @OnClick(R.id.add_camera)
    public void takeAPicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // fileUri is kept in a field because the camera returns no URI when EXTRA_OUTPUT is given;
        // onActivityResult reads it back.
        fileUri = MediaHelper.getOutputMediaFileUri(SimpleMediaType.IMAGE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, REQUEST_CODE_CAPTURE_IMAGE);
    }

    /**
     * Opens the Camera to record a video with 30 secs limit
     */
    @OnClick(R.id.add_video)
    public void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        fileUri = MediaHelper.getOutputMediaFileUri(SimpleMediaType.VIDEO);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // EXTRA_DURATION_LIMIT is in seconds, so recordings stop at 30 seconds.
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        startActivityForResult(intent, REQUEST_CODE_CAPTURE_VIDEO);
    }

    /**
     * Removes the Artifact
     *
     * @param position Position of the Adapter that should be removed.
     */
    @Override
    public void onRemoveClicked(int position) {
        getPresenter().remove(position);
    }

    /**
     * Opens the Artifact Details Dialog to change the values
     *
     * @param position Position of the Adapter
     */
    @Override
    public void onEditClicked(int position) {
        getPresenter().editItem(position);
    }

    /**
     * Opens the item in a player if it is a video
     *
     * @param position Position of the Adapter
     */
    @Override
    public void onImageClicked(int position) {
        MediaSimpleContainer msc = myAdapter.getItem(position);
        // Only videos react to a tap; images and null items do nothing.
        if (msc != null && msc.getType() == SimpleMediaType.VIDEO) {
            openVideoPlayer(msc);
        }
    }


    /**
     * Opens the video in an external player
     *
     * @param msc Model to preview
     */
    private void openVideoPlayer(MediaSimpleContainer msc) {
        Uri uri = msc.getUri();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setDataAndType is needed so players registered for video MIME types are offered.
        intent.setDataAndType(msc.getUri(), "video/*");
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.screen_label_create_calrera));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_FILE_URI, fileUri);
    }

    /**
     * Returns the Context
     *
     * @return Context
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Returns the Application instance
     *
     * @return App
     */
    @Override
    public Application getApplication() {
        return getActivity().getApplication();
    }

    /**
     * Presenter
     *
     * @return Presenter
     */
    @Override
    public CreateCalreraPresenter getPresenter() {
        return createCalreraPresenter;
    }

    /**
     * Adds a new Artifact to the list
     */
    @Override
    public void addArtifact() {
        // Assumes the presenter appended the new artifact at the end of the list.
        myAdapter.notifyItemInserted(myAdapter.getItemCount() - 1);
        checkEmptyList();
    }

    /**
     * Removes an Artifact from the list
     */
    @Override
    public void removeArtifact(int position) {
        // Called after the presenter has removed the item at position from the shared list.
        myAdapter.notifyItemRemoved(position);
        checkEmptyList();
    }

    /**
     * Checks for Empty Items in List to show hint
     */
    private void checkEmptyList() {
        if (myAdapter.getItemCount() > 0) {
            mNoItemSelected.setVisibility(View.GONE);
        } else {
            mNoItemSelected.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the Fragment to Post the calrera
     */
    @Override
    public void showPostFragment(List<MediaSimpleContainer> mediaSimpleContainerList) {
        // The tag check stops a second post screen from being pushed on repeated taps.
        if (!getActivity().isFinishing() && !hasFragment(PostCalreraFragment.TRANSITION_TAG)) {
            PostCalreraFragment postCalreraFragment
                    = PostCalreraFragment.newInstance(mediaSimpleContainerList);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.container, postCalreraFragment, PostCalreraFragment.TRANSITION_TAG);
            ft.addToBackStack(PostCalreraFragment.TRANSITION_TAG);
            // Allows the commit after state was saved instead of throwing; the transaction may be
            // lost if the activity is later restored.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * shows the No Media type Selected Error
     */
    @Override
    public void showNoMediaError() {
        Toast.makeText(getActivity(), R.string.message_error_creation_no_media, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the Artifact Edit Dialog
     */
    @Override
    public void showEditArtifact(int position, MediaSimpleContainer mediaSimpleContainer) {
        CreateCalreraShowArtifactDetailsDialogFragment dlg =
                CreateCalreraShowArtifactDetailsDialogFragment.newInstance(mediaSimpleContainer, position);

        dlg.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragment);
        // The child manager makes this fragment the dialog's parent, so the dialog can report back
        // through onDetailsFinishedInteraction.
        dlg.show(getChildFragmentManager(), "details");
    }


    /**
     * Updates the Grid
     */
    @Override
    public void updateGrid() {
        myAdapter.notifyDataSetChanged();
        checkEmptyList();
    }

    /**
     * Tag of the Fragment
     */
    @Override
    public String getFragmentTag() {
        return FRAGMENT_TAG;
    }


    /**
     * Interaction listener when changes on edit dialog
     *
     * @param msc      New value
     * @param position Position on the Grid
     */
    @Override
    public void onDetailsFinishedInteraction(MediaSimpleContainer msc, int position) {
        getPresenter().changeMediaValue(msc, position);
    }
}
