/*
 * Shows an array of artifacts in a list or grid widget, one cell per element, with each cell
 * showing the artifact's location name and cover image. The array is kept as given and read by the
 * count, item lookup and view binding. Each cell's child views are looked up once, when the cell
 * is inflated, and are cached in a holder stored in the view's tag for reuse when the cell is
 * recycled.
 */
package com.calrera.presentation.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calrera.app.R;
import com.calrera.presentation.view.component.ArtifactImageView;
import com.calrera.transport.FullCalreraArtifactVO;

public class ArtifactSimpleAdapter extends ArrayAdapter<FullCalreraArtifactVO> {

    private LayoutInflater mInflater;

    public class ArtifactSimpleViewHolder {
        public ArtifactImageView cover;
        public TextView title;
        public TextView coverText;
    }

    private FullCalreraArtifactVO[] artifactList;

    public ArtifactSimpleAdapter(FullCalreraArtifactVO[] objects, Context context) {
        super(context, R.layout.item_wall_calrera);

        artifactList = objects;
        mInflater = LayoutInflater.from(context);

        context.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the widget shows no cells instead of failing.
        return artifactList != null ? artifactList.length : 0;
    }

    /** {@inheritDoc} */
    @Override
    public FullCalreraArtifactVO getItem(int position) {
        // Positions past the end return null rather than throwing.
        if (artifactList != null && artifactList.length > position) {
            return artifactList[position];
        }
        return null;
    }

    /** {@inheritDoc} */
    public long getItemId(int position) {
        // The position is used as the id, so an item's id changes if its place in the array
        // changes.
        return position;
    }

    /** {@inheritDoc} */
    public View getView(final int position, View convertView, ViewGroup parent) {
        ArtifactSimpleViewHolder holder;
        // Null means no recycled cell is available, so one is inflated and its child views are
        // cached in a holder on its tag. A recycled cell reuses its holder and skips the lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.calrera_simple_cell, null);
            convertView.setId(position);
            holder = new ArtifactSimpleViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.cover = (ArtifactImageView) convertView.findViewById(R.id.coverPhoto);
            holder.coverText = (TextView) convertView.findViewById(R.id.coverText);
            convertView.setTag(holder);
        } else {
            holder = (ArtifactSimpleViewHolder) convertView.getTag();
        }
        // Unlike getItem, this indexes the array directly, so it relies on the position being
        // below getCount.
        FullCalreraArtifactVO current = artifactList[position];
        holder.title.setText(current.getLocationName());
        holder.cover.setCalreraArtifact(current,null);

        return convertView;
    }
}
