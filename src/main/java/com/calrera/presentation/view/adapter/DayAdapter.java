/*
 * Builds a RecyclerView of one day's content: an optional description row, section header rows and
 * rows of up to three artifact images. mHasDescription moves every list item down one adapter
 * position, so each method that turns an adapter position into a list index subtracts one when it
 * is set. getItemViewType decides the row kind from that position and the item's isHeader flag.
 * onCreateViewHolder and onBindViewHolder then switch on that kind. Image taps reach a
 * DayViewClickListener as a list index and an image index.
 */
package com.calrera.presentation.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrera.app.R;
import com.calrera.presentation.view.component.ArtifactImageView;
import com.calrera.presentation.view.component.DynamicGridView;
import com.calrera.presentation.view.component.recyclerview.ArtifactAdapterItem;
import com.calrera.transport.FullCalreraArtifactVO;

import java.util.List;

/**
 * Adapter for DayView section and items
 */
public class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Any view type other than artifact or description is inflated as a section row in
   * onCreateViewHolder.
   */
  public static final int VIEW_TYPE_SECTION = 1;
  public static final int VIEW_TYPE_ARTIFACT = 2;
  public static final int VIEW_TYPE_DESCRIPTION = 3;
  private List<ArtifactAdapterItem> mArtifactAdapterItems;
  private LayoutInflater mInflater;
  /**
   * Fixed in the constructor. Neither updateDayViewList nor anything else changes it, so the
   * description row either always exists or never does.
   */
  private boolean mHasDescription;
  private String mDescription;

  private DayViewClickListener mClickListener;

  public DayAdapter(List<ArtifactAdapterItem> listOfdays, Context context,String description) {
    this.mArtifactAdapterItems = listOfdays;
    this.mInflater = LayoutInflater.from(context);
    this.mDescription = description;
    // The check treats null and "" the same, so an empty description adds no row.
    this.mHasDescription = mDescription != null && !description.isEmpty();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    if (viewType == VIEW_TYPE_DESCRIPTION) {
      View descriptionView = mInflater.inflate(R.layout.item_calrera_description, parent, false);
      holder = new DescriptionViewHolder(descriptionView);
    } else if (viewType == VIEW_TYPE_ARTIFACT) {
      View artifactView = mInflater.inflate(R.layout.item_calrera_day, parent, false);
      holder = new ArtifactViewHolder(artifactView);
    } else {
      View seactionView = mInflater.inflate(R.layout.item_calrera_day_section, parent, false);
      holder = new SectionViewHolder(seactionView);
    }
    return holder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The description row has no list entry, so it is bound straight from mDescription.
    if (getItemViewType(position) == VIEW_TYPE_DESCRIPTION) {
      DescriptionViewHolder descriptionViewHolder = (DescriptionViewHolder) holder;
      descriptionViewHolder.bind(mDescription);
    } else {
      int listPosition = position;
      // Example: with a description, adapter position 3 reads list index 2.
      if (mHasDescription) listPosition--;
      if (getItemViewType(position) == VIEW_TYPE_ARTIFACT) {
        ArtifactViewHolder artifactViewHolder = (ArtifactViewHolder) holder;
        artifactViewHolder.bind(mArtifactAdapterItems.get(listPosition));
      } else {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        sectionViewHolder.bind(mArtifactAdapterItems.get(listPosition));
      }
    }
  }

  @Override public long getItemId(int position) {
    // The description row gets the fixed id 0. Every other row uses the hashCode of its list item
    // after the same one-step shift.
    return mHasDescription ? position == 0 ? 0 : mArtifactAdapterItems.get(position - 1).hashCode() : mArtifactAdapterItems.get(position).hashCode();
  }

  @Override public int getItemCount() {
    // Example: three list items and a description give four rows.
    return mHasDescription ? mArtifactAdapterItems.size() + 1 : mArtifactAdapterItems.size();
  }

  @Override public int getItemViewType(int position) {
    // Example with a description: position 0 is the description, and position 1 reads list item 0,
    // giving a section row if it is a header and an artifact row if not.
    return mHasDescription
        ? position == 0 ? VIEW_TYPE_DESCRIPTION : mArtifactAdapterItems.get(position - 1).isHeader() ? VIEW_TYPE_SECTION : VIEW_TYPE_ARTIFACT
        : !mArtifactAdapterItems.get(position).isHeader() ? VIEW_TYPE_ARTIFACT : VIEW_TYPE_SECTION;
  }

  /**
   * Swaps the list without calling any notify method. The RecyclerView does not redraw until one
   * is called.
   */
  public void updateDayViewList(List<ArtifactAdapterItem> adapterItems) {
    this.mArtifactAdapterItems = adapterItems;
  }

  public DayViewClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * The image click handlers call this listener without a null check, so it must be set before any
   * artifact row can be tapped.
   */
  public void setClickListener(DayViewClickListener clickListener) {
    this.mClickListener = clickListener;
  }

  public class DescriptionViewHolder extends RecyclerView.ViewHolder {
    public View view;
    @Bind(R.id.description) protected TextView mDescription;

    public DescriptionViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      this.view = view;
    }

    public void bind(String description) {
      mDescription.setText(description);
    }
  }

  public class SectionViewHolder extends RecyclerView.ViewHolder {
    public View view;
    @Bind(R.id.date) protected TextView mDateView;

    public SectionViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      this.view = view;
    }

    public void bind(ArtifactAdapterItem artifactAdapterItem) {
      mDateView.setText(artifactAdapterItem.getTitle());
    }
  }

  public class ArtifactViewHolder extends RecyclerView.ViewHolder {
    public DynamicGridView view;
    @Bind({ R.id.image1, R.id.image2, R.id.image3 }) protected ArtifactImageView[] mImageList;
    /**
     * The list index of the bound item, without the description row. It is sent to the listener so
     * the receiver can index the same list the adapter uses.
     */
    private int mListPosition;

    public ArtifactViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      this.view = (DynamicGridView) view;
    }

    @OnClick(R.id.image1) public void onImage1Click() {
      // The second argument is the image's index in the row: 0, 1 or 2.
      mClickListener.onDayItemClick(mListPosition, 0);
    }

    @OnClick(R.id.image2) public void onImage2Click() {
      mClickListener.onDayItemClick(mListPosition, 1);
    }

    @OnClick(R.id.image3) public void onImage3Click() {
      mClickListener.onDayItemClick(mListPosition, 2);
    }

    public void bind(ArtifactAdapterItem artifactAdapterItem) {
      List<FullCalreraArtifactVO> artifactVOList = artifactAdapterItem.getArtifactList();
      // Example: adapter position 3 and a header count of 1 give 4, which is even, so the row
      // below is drawn inverted.
      int positionFromHeader = getAdapterPosition() + artifactAdapterItem.getHeaderCount();
      mListPosition = getAdapterPosition();
      if (mHasDescription) mListPosition--;
      // Only the first three artifacts of an item are shown. With fewer than three, the spare
      // image views are hidden with GONE.
      for (int i = 0; i < mImageList.length; i++) {
        if (artifactVOList.size() > i) {
          mImageList[i].setVisibility(View.VISIBLE);
          mImageList[i].setCalreraArtifact(artifactVOList.get(i), null);
        } else {
          mImageList[i].setVisibility(View.GONE);
        }
      }
      // Alternates the row layout by whether positionFromHeader is even.
      view.setIsInverted(positionFromHeader % 2 == 0 ? true : false);
    }
  }

  /**
   * Implemented outside the adapter and installed with setClickListener. Only artifact rows call
   * it.
   */
  public interface DayViewClickListener {
    /**
     * Execute when one item click
     *
     * @param itemPosition position on the list
     * @param artifactPosition position on the row
     */
    void onDayItemClick(int itemPosition, int artifactPosition);
  }
}
