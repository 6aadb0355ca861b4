/*
 * Checks the signed-in user's own wall. A local calrera preview comes first, followed by the
 * user's calreras from the server, newest first. Calreras are created through the server and
 * previews through the app's CalreraPreviewDataManager. The wall is then opened with helpers from
 * WallFragmentTest. The second test pages past the first load and checks that updating a preview
 * with a real id turns the first item into that calrera.
 */
package com.calrera.presentation.view.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.calrera.CalreraApplication;
import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.usecase.CalreraPreviewDataManager;
import com.calrera.presentation.view.adapter.NewWallAdapter;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.FullCalreraVO;

import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MyWallFragmentTest extends ServerTestCase {

    @Test
    public void myWallListsMyCalrerasNewestFirstAfterThePendingUploads() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        // Bob's calrera is another user's, so it should not show; Ana's wall is expected to hold
        // only her own two plus the preview.
        call("POST", "/calrera", signUp("Bob", "bob@example.com", "secret123"), "{\"name\":\"Bob's\"}");
        call("POST", "/calrera", ana, "{\"name\":\"Lisbon\"}");
        call("POST", "/calrera", ana, "{\"name\":\"Porto\"}");
        ((CalreraApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().calreraPreviewDataManager()
                .addOrUpdateCalreraPreview(new CalreraPreview(null, "Faro", "", new ArrayList<>(), false));

        // 3 = 1 local preview + Lisbon + Porto. Porto was created last, so it comes right after
        // the preview.
        MyWallFragment myWall = WallFragmentTest.fragment(WallFragmentTest.openMain(), MyWallFragment.class);
        waitFor(() -> myWall.mWallAdapter.getRealItensCount() == 3);
        assertEquals(NewWallAdapter.VIEW_TYPE_CALRERA_PREVIEW, myWall.mWallAdapter.getItemViewType(0));
        assertEquals("Porto", ((FullCalreraVO) myWall.mWallAdapter.getItem(1)).getName());
        assertEquals("Lisbon", ((FullCalreraVO) myWall.mWallAdapter.getItem(2)).getName());
        // The row is scrolled into view so a holder is bound at position 1 and its author text can
        // be read.
        myWall.mRecyclerView.scrollToPosition(1);
        waitFor(() -> myWall.mRecyclerView.findViewHolderForAdapterPosition(1) != null);
        View porto = myWall.mRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Me", ((TextView) porto.findViewById(R.id.author)).getText().toString());
    }

    @Test
    public void myWallPagesByTheLastModificationCursorAndAnUploadedPreviewShowsAsItsCalrera() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        for (int i = 0; i < 18; i++) {
            // 18 trips plus Faro make 19 calreras on the server, so loading them takes more than
            // the first page of 16.
            call("POST", "/calrera", ana, "{\"name\":\"Trip " + i + "\"}");
        }
        String realId = new JsonParser().parse(call("POST", "/calrera", ana, "{\"name\":\"Faro\"}"))
                .getAsJsonObject().get("id").getAsString();
        CalreraPreviewDataManager previews = ((CalreraApplication) RuntimeEnvironment.getApplication())
                .getApplicationComponent().calreraPreviewDataManager();
        CalreraPreview preview = new CalreraPreview(realId, "Faro", "", new ArrayList<>(), false);
        previews.addOrUpdateCalreraPreview(preview);

        MyWallFragment myWall = WallFragmentTest.fragment(WallFragmentTest.openMain(), MyWallFragment.class);
        // 1 preview + 16 calreras on the first page, then 1 + 19 after scrolling past the end
        // loads the other 3.
        waitFor(() -> myWall.mWallAdapter.getRealItensCount() == 1 + 16);
        myWall.mRecyclerView.scrollBy(0, 100000);
        waitFor(() -> myWall.mWallAdapter.getRealItensCount() == 1 + 19);
        // Newest first: Faro, created last, is at position 1 and Trip 0, created first, is at the
        // last position, 19.
        assertEquals("Faro", ((FullCalreraVO) myWall.mWallAdapter.getItem(1)).getName());
        assertEquals("Trip 0", ((FullCalreraVO) myWall.mWallAdapter.getItem(19)).getName());
        assertEquals(NewWallAdapter.VIEW_TYPE_CALRERA_PREVIEW, myWall.mWallAdapter.getItemViewType(0));

        // Giving the preview its real calrera id turns item 0 into a calrera item whose id is
        // realId.
        previews.updatePreviewCalrera(preview.getIdPreview(), realId);
        waitFor(() -> myWall.mWallAdapter.getItemViewType(0) == NewWallAdapter.VIEW_TYPE_CALRERA);
        assertEquals(realId, ((FullCalreraVO) myWall.mWallAdapter.getItem(0)).getId());
    }
}
