package com.calrera.presentation.view.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.List;

/**
 * Drop-down of place names for an AutoCompleteTextView. The names are already the answer to the
 * typed text (the owner fills the list it passed in and calls notifyDataSetChanged), so the
 * filter keeps every name; an ArrayAdapter's own filter would copy the list and stop following
 * it.
 */
public class LocationAutoCompleteAdapter extends ArrayAdapter<String> {

    private final List<String> mLocations;
    private final Filter mFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.values = mLocations;
            results.count = mLocations.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }
    };

    public LocationAutoCompleteAdapter(Context context, List<String> locations) {
        super(context, android.R.layout.simple_dropdown_item_1line, locations);
        mLocations = locations;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }
}
