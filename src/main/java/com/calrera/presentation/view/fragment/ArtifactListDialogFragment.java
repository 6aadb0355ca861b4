/*
 * Dialog that lists an array of artifacts and opens the gallery on the tapped one. newInstance
 * stores the array in the arguments, onCreate reads it back into mArtifacts, and onCreateView
 * hands it to an ArtifactSimpleAdapter. A tap passes the whole array plus the tapped artifact's id
 * to ArtifactGalleryActivity.
 */
package com.calrera.presentation.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calrera.app.R;
import com.calrera.presentation.view.activity.ArtifactGalleryActivity;
import com.calrera.presentation.view.adapter.ArtifactSimpleAdapter;
import com.calrera.transport.FullCalreraArtifactVO;

public class ArtifactListDialogFragment extends DialogFragment {
    private static final String KEY_ARTIFACTS = "artifacts";
    private FullCalreraArtifactVO[] mArtifacts;

    public static ArtifactListDialogFragment newInstance(FullCalreraArtifactVO[] artifacts) {
        ArtifactListDialogFragment fragment = new ArtifactListDialogFragment();
        Bundle args = new Bundle();
        // Keeping the array in the arguments bundle lets it survive the fragment being recreated
        // by the system, which a constructor parameter would not.
        args.putSerializable(KEY_ARTIFACTS, artifacts);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mArtifacts stays null and reaches the adapter as null.
        if (getArguments() != null) {
            mArtifacts = (FullCalreraArtifactVO[]) getArguments().getSerializable(KEY_ARTIFACTS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Inflate layout
        View view = inflater.inflate(R.layout.fragment_calrera_list_dialog, container, false);
        //Set adapter,get listview from the layout, & item click listener
        ListView listView = (ListView) view.findViewById(R.id.calreraListView);

        ArtifactSimpleAdapter tsa = new ArtifactSimpleAdapter(mArtifacts,getActivity());
        listView.setAdapter(tsa);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view, int position,
                                    long id) {
                // position indexes mArtifacts directly, so the adapter's rows must keep the
                // array's order.
                Intent intent = ArtifactGalleryActivity.newIntent(getActivity(),mArtifacts,mArtifacts[position].getArtifactId());
                startActivity(intent);
            }

        });

        return view;
    }
}
