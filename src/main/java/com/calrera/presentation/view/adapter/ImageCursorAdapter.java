/*
 * Binds rows of a media-store cursor to thumbnail cells and tracks which media ids the user has
 * selected. newView stores a holder in each cell's tag. bindView reads the row's id, path, type,
 * location, date and duration, loads the thumbnail and caches one container per id. Selection
 * lives in a sparse array keyed by media id that can be toggled from a cell, set directly, or
 * replaced by the caller. The getters combine that array with the cached containers, so only media
 * that has already been bound can appear in their results.
 */
package com.calrera.presentation.view.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrera.app.R;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.model.entitie.preview.SimpleMediaType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/**
 * An adapter that binds data to individual thumbnails.
 */
public class ImageCursorAdapter extends SimpleCursorAdapter implements CompoundButton.OnCheckedChangeListener {

    protected Context context;
    protected int layout;

    /**
     * Keyed by media id. markSelected deletes deselected ids, but onCheckedChanged and setSelected
     * may store false, so every reader also checks the value.
     */
    protected SparseBooleanArray selected = new SparseBooleanArray();
    protected SparseBooleanArray unselectable = new SparseBooleanArray();
    /**
     * Filled lazily by bindView, one entry per media id, and kept across rebinds.
     */
    protected SparseArray<MediaSimpleContainer> mediaContainers = new SparseArray<>();
    protected SparseArray<String> captions = new SparseArray<>();

    private LruCache<Integer, Bitmap> thumbCache;
    private Drawable originalForeground;
    protected LayoutInflater mLayoutInflater;

    public ImageCursorAdapter(Context ctx, int layout, Cursor c, String[] from,
                              int[] to) {
        super(ctx, layout, c, from, to);
        this.context = ctx;
        this.layout = layout;
        mLayoutInflater = LayoutInflater.from(context);

    }

    public void setThumbCache(LruCache<Integer, Bitmap> cache) {
        thumbCache = cache;
    }

    /**
     * Sets the array holding the selection state of each media id.
     *
     * @param pselectedImages The {@link android.util.SparseBooleanArray} of selected ids
     */
    public void setSelectedImagesIds(SparseBooleanArray pselectedImages) {
        // The adapter keeps the given array itself, so later changes by either side are seen by
        // both.
        selected = pselectedImages;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The button's tag must hold the media id as an Integer; a false state is stored too, not
        // removed.
        Integer mediaId = (Integer) compoundButton.getTag();
        selected.put(mediaId, isChecked);

    }

    /**
     * Toggles the selection of idrow and returns the new state. For example, if id 42 is
     * unselected, the cell gets the highlight, 42 is put as true and true is returned; a second
     * call clears the foreground, deletes 42 and returns false. A negative id or a view without a
     * holder returns false and changes nothing.
     */
    public boolean markSelected(View view, int idrow) {
        MediaViewHolder mvh = (MediaViewHolder) view.getTag();
        boolean state = false;
        if (idrow >= 0 && mvh != null) {
            state = selected.get(idrow);
            if(originalForeground == null) {
                originalForeground = mvh.frameLayout.getForeground();
            }
            if (!state) {
                mvh.frameLayout.setForeground(new ColorDrawable(context.getResources().getColor(R.color.photo_selected_color)));
            } else {
                mvh.frameLayout.setForeground(null);
            }
            state = !state;
            if (state) {
                selected.put(idrow, state);
            } else {
                selected.delete(idrow);
            }
        }
    return state;
    }

    public void setCaption(Integer mediaId, String inputText) {
            // Only ids already bound have a container, so a caption for a media item that has
            // never been displayed is ignored.
            MediaSimpleContainer mediaSimpleContainer = mediaContainers.get(mediaId);
            if(mediaSimpleContainer != null){
                mediaSimpleContainer.setDescription(inputText);
            }
    }

    @Override
    public void changeCursor(Cursor cursor) {
        super.changeCursor(cursor);
    }

    @Override
    public View newView(Context ctx, Cursor cursor, ViewGroup parent) {

        View vView = mLayoutInflater.inflate(layout, parent, false);

        // The holder is stored in the tag so that bindView and markSelected can reach the cell's
        // views without looking them up again.
        vView.setTag(new MediaViewHolder(vView));
        return vView;
    }

    public int getMediaType(Cursor c, int col) {
        // getColumnIndex returns -1 for an absent column, so a cursor without a media type column
        // is treated as all images.
        return (col > 0) ? (c.getInt(col)) : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    }

    private Date getDate(Cursor cursor, int date_col) {
        Date date;
        if (date_col > 0) {
            // DATE_ADDED holds seconds, so it is scaled to milliseconds; 1,700 seconds becomes
            // 1,700,000 ms. Without the column the current time is used.
            long timestamp = cursor.getLong(date_col) * 1000l;
            date = new Date(timestamp);
        } else {
            date = new Date();
        }
        return date;
    }

    @Override
    public void bindView(View v, Context ctx, Cursor c) {

        int iCol_Id = c.getColumnIndex(MediaStore.Images.Media._ID);
        int iCol_Image = c.getColumnIndex(MediaStore.Images.Media.DATA);
        int idrow = c.getInt(iCol_Id);
        String sFileAndPath_Image = c.getString(iCol_Image);

        int itype_col = c.getColumnIndex(MediaStore.Files.FileColumns.MEDIA_TYPE);
        int lat_col = c.getColumnIndex(MediaStore.Images.Media.LATITUDE);
        int lon_col = c.getColumnIndex(MediaStore.Images.Media.LONGITUDE);
        int date_col = c.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED);
        // Each of these indices is -1 when the cursor lacks that column, and the checks below rely
        // on that.
        int length_col = c.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);

        int type = getMediaType(c, itype_col);
        Date date = getDate(c, date_col);

        // The tag was set in newView, so every cell passed here already has a holder.
        MediaViewHolder vh = (MediaViewHolder) v.getTag();
        vh.idRow = idrow;

        SimpleMediaType smttype = SimpleMediaType.IMAGE;
        Uri imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                String.valueOf(idrow));

        // The icon is hidden first because recycled cells may still show it from an earlier video
        // row.
        vh.playImageView.setVisibility(View.GONE);
        if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            smttype = SimpleMediaType.VIDEO;
            imageUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    String.valueOf(idrow));
            vh.playImageView.setVisibility(View.VISIBLE);
        }
        // Glide loads and center-crops the thumbnail from the content URI chosen above, which is
        // the video URI for videos.
        Glide.with(context).load(imageUri).centerCrop().into(vh.imageView);
        // A container is built only the first time an id is bound, so caption and other later
        // edits are kept; the length label is set on every bind, as views are recycled.
        if (mediaContainers.get(idrow) == null) {
            MediaSimpleContainer newMedia = new MediaSimpleContainer(idrow, sFileAndPath_Image, smttype, date);
            if (lat_col >= 0) {
                newMedia.setLatitude(c.getDouble(lat_col));
            }

            if (lon_col >= 0) {
                newMedia.setLongitude(c.getDouble(lon_col));
            }

            mediaContainers.put(idrow, newMedia);
        }

        int length = 0;
        if (length_col >= 0) {
            // DURATION is in milliseconds and integer division truncates, so 65,400 ms is shown as
            // "65 s".
            length = c.getInt(length_col) / 1000;
        }

        if (smttype == SimpleMediaType.VIDEO) {
            vh.textViewLength.setText(String.format("%d s", length));
            vh.textViewLength.setVisibility(View.VISIBLE);
        } else {
            vh.textViewLength.setVisibility(View.GONE);
        }

        // The highlight is set or cleared on every bind, because a recycled cell may still carry
        // the foreground of another item.
        boolean selected = this.selected.get(idrow);
        if (selected) {
            vh.frameLayout.setForeground(new ColorDrawable(context.getResources().getColor(R.color.photo_selected_color)));
        } else {
            vh.frameLayout.setForeground(null);
        }

    }

    /**
     * Only true entries are used, and only those whose cached container has the image type; the
     * set also removes duplicate paths.
     */
    public HashSet<String> getSelectedUrls() {

        HashSet<String> ret = new HashSet<>();
        // only images
        for (int i = 0; i < selected.size(); i++) {
            int key = selected.keyAt(i);
            if (selected.get(key)) {
                MediaSimpleContainer msc = mediaContainers.get(key);
                if (msc != null && msc.getType() == SimpleMediaType.IMAGE) {
                    ret.add(msc.getMediaUrl());
                }
            }
        }

        return ret;
    }

    /**
     * Keys come out in the sparse array's ascending order, and entries stored as false are
     * skipped.
     */
    public ArrayList<Integer> getSelectedIds() {

        ArrayList<Integer> ret = new ArrayList<>();
        // all media types
        for (int i = 0; i < selected.size(); i++) {
            int key = selected.keyAt(i);

            if (selected.get(key)) {
                ret.add(key);
            }
        }

        return ret;
    }

    /**
     * Ids that have never been bound have no container and are left out, like any type other than
     * image, video or audio.
     */
    public ArrayList<MediaSimpleContainer> getSelectedMedia() {

        ArrayList<MediaSimpleContainer> ret = new ArrayList<>();
        // all media types
        for (int i = 0; i < selected.size(); i++) {
            int key = selected.keyAt(i);
            if (selected.get(key)) {
                MediaSimpleContainer msc = mediaContainers.get(key);
                if (msc != null && (msc.getType() == SimpleMediaType.IMAGE
                        || msc.getType() == SimpleMediaType.VIDEO || msc.getType() == SimpleMediaType.AUDIO)) {
                    ret.add(msc);
                }
            }
        }
        return ret;
    }

    public void setSelected(long id, boolean state) {
        // The id is narrowed to int to match the keys used everywhere else in the adapter.
        selected.put((int) id, state);
    }

    protected class MediaViewHolder {
        @Bind(R.id.imageView)
        ImageView imageView;

        @Bind(R.id.playvideo)
        ImageView playImageView;

        @Bind(R.id.textViewLength)
        TextView textViewLength;

        @Bind(R.id.frame)
        FrameLayout frameLayout;

        /**
         * Set by bindView to the id of the row the cell currently shows.
         */
        int idRow;

        MediaViewHolder(View view) {
            ButterKnife.bind(this, view);

            // Both extras start hidden, and bindView shows them only for video rows.
            playImageView.setVisibility(View.GONE);
            if (textViewLength != null)
                textViewLength.setVisibility(View.GONE);
        }
    }
}
