/*
 * Drives the item-details dialog of the create screen from start to finish. One shared image opens
 * the create screen, and that item's edit button opens the details child fragment. A caption and a
 * place suggested by the server are entered there and saved. The activity is then paused, and the
 * draft is read back from preferences to check that the caption and the place id reached the item.
 */
package com.calrera.presentation.view;

import static com.calrera.presentation.view.fragment.CreateCalreraFragmentTest.click;
import static com.calrera.presentation.view.fragment.CreateCalreraFragmentTest.grid;
import static com.calrera.presentation.view.fragment.CreateCalreraFragmentTest.share;
import static org.junit.Assert.assertEquals;

import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.presentation.view.activity.CreateCalreraActivity;
import com.calrera.presentation.view.fragment.CreateCalreraFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CreateCalreraShowArtifactDetailsDialogFragmentTest extends ServerTestCase {

    @Rule
    public TemporaryFolder device = new TemporaryFolder();

    @Test
    public void aCaptionAndAPlaceFoundOnTheServerAreSavedOnTheItem() throws Exception {
        logIn("Ana", "ana@example.com");
        // The share intent carries one image registered in the fake media store with a capture
        // time and no position. The grid therefore holds a single item, at position 0.
        ActivityController<CreateCalreraActivity> controller = Robolectric.buildActivity(CreateCalreraActivity.class,
                share(putMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7,
                        mediaFile(device.getRoot(), "tower.jpg", 64, 48), 1_400_000_000_000L, 0, 0))).setup();
        CreateCalreraActivity create = controller.get();
        click(grid(create).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.edit));
        Fragment createFragment = create.getSupportFragmentManager().findFragmentByTag(CreateCalreraFragment.FRAGMENT_TAG);
        // The details fragment is a child of the create fragment, so it is looked up in that
        // fragment's child manager under its tag, not in the activity's manager.
        View details = createFragment.getChildFragmentManager().findFragmentByTag("details").getView();

        ((EditText) details.findViewById(R.id.caption)).setText("At sunset");
        AutoCompleteTextView places = (AutoCompleteTextView) details.findViewById(R.id.locations);
        places.setText("Belém");
        // Place suggestions arrive from the server, so the poll uses the longer limit and waits
        // for more than one entry. Entry 1 is then chosen by calling the item listener directly,
        // as a tap on that row would.
        waitFor(60, () -> places.getAdapter().getCount() > 1);
        places.getOnItemClickListener().onItemClick(null, null, 1, 1);
        GoogleMap map = ((MapView) details.findViewById(R.id.mapView)).getMap();
        // Choosing a place resolves its coordinates and drops a single marker on the map. The
        // marker's latitude is checked to four decimals before saving.
        waitFor(60, () -> map.getMarkers().size() == 1);
        assertEquals(38.6916, map.getMarkers().get(0).getPosition().latitude, 1e-4);
        click(details.findViewById(R.id.save_button));
        // The activity is paused before the draft is read, because the test expects the saved item
        // to be in preferences by then.
        controller.pause();

        // The draft's data list holds the single shared image, so index 0 is the edited item.
        MediaSimpleContainer tower = CalreraPreferencesManager.loadScrapCalrera().getData().get(0);
        assertEquals("At sunset", tower.getDescription());
        assertEquals("place-belem-tower", tower.getPlaceId());
    }
}
