/*
 * Lists media items as image tiles in a RecyclerView. Each PhotoHolder loads its item's media URL
 * with Glide. Its remove, edit and image clicks report the holder position to an ArtifactListener.
 * Edit and image clicks also record the tapped ImageView in adapter state that callers read
 * through getLastImageViewClicked.
 */
package com.calrera.presentation.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calrera.app.R;
import com.calrera.model.entitie.preview.MediaSimpleContainer;

import java.util.HashMap;
import java.util.List;

public class CreateCalreraArrayAdapter extends RecyclerView.Adapter<CreateCalreraArrayAdapter.PhotoHolder> {
  private Context mContext;
  private List<MediaSimpleContainer> mArtifactList;
  private ArtifactListener mArtifactListener;
  /**
   * Shared by all holders, and it holds whichever tile's image was tapped last for edit or view.
   */
  private ImageView mLastImageViewClicked;
  private HashMap<String, Bitmap> mapCacheBitmap =new HashMap<>();


  public CreateCalreraArrayAdapter(Context context, List<MediaSimpleContainer> artifactList, ArtifactListener artifactListener) {
    this.mContext        = context;
    this.mArtifactList   = artifactList;
    this.mArtifactListener = artifactListener;
  }

  @Override public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(mContext).inflate(R.layout.item_calrera_artifact, parent, false);
    return new PhotoHolder(v);
  }

  @Override public void onBindViewHolder(PhotoHolder holder, int position) {
    holder.bindPhoto(mArtifactList.get(position));
  }

  @Override public int getItemCount() {
    return mArtifactList.size();
  }

  public List<MediaSimpleContainer> getItems() {
    return mArtifactList;
  }

  public MediaSimpleContainer getItem(int position) {
    return mArtifactList.get(position);
  }

  public class PhotoHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.imageView) public ImageView imageView;
    @Bind(R.id.removeButton) public ImageButton removeButton;

    public PhotoHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * A null entry starts no load.
     */
    public void bindPhoto(MediaSimpleContainer mediaSimpleContainer) {
      if (mediaSimpleContainer != null) {
          Glide.with(mContext)
              .load(mediaSimpleContainer.getMediaUrl())
              .into(imageView);
      }
    }

    /**
     * getPosition is read at click time, so the listener gets the row's place when the tap
     * happens.
     */
    @OnClick(R.id.removeButton) public void onRemoveClick() {
      mArtifactListener.onRemoveClicked(getPosition());
    }

    @OnClick(R.id.edit) public void onEditClick() {
      // Set before the listener runs, so a listener that calls getLastImageViewClicked gets this
      // tile's image.
      mLastImageViewClicked = imageView;
      mArtifactListener.onEditClicked(getPosition());
    }

    @OnClick(R.id.imageView) public void onImageClick() {
      mLastImageViewClicked = imageView;
      mArtifactListener.onImageClicked(getPosition());
    }
  }

  public interface ArtifactListener {
    void onRemoveClicked(int position);
    void onEditClicked(int position);
    void onImageClicked(int position);
  }

  /**
   * Returns null until an image or edit click has happened.
   */
  public ImageView getLastImageViewClicked() {
    return mLastImageViewClicked;
  }
}
