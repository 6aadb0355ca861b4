/*
 * Drives CommentPresenter against the test server through a view proxy that records each view
 * method name in call order. The test then reads the server's JSON to confirm the effects. Each
 * test builds its presenter through presenter(), which wires real use cases from the application
 * component and then calls attachView, initialize and onResume, in that order. The tests cover
 * comments on a calrera (empty input rejected, send, delete), comments on an artifact (image
 * shown, like toggled) and a failed load.
 */
package com.calrera.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrera.CalreraApplication;
import com.calrera.ServerTestCase;
import com.calrera.presentation.usecase.di.components.ApplicationComponent;
import com.calrera.presentation.usecase.interactor.CalreraUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.transport.AuthUserVO;
import com.google.gson.JsonParser;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import calrera.server.CalreraServer;

public class CommentPresenterTest extends ServerTestCase {

    /** The view's calls by method name. */
    private final List<String> calls = new ArrayList<>();

    /**
     * isCalrera chooses between a calrera's comments and an artifact's comments, and itemId names
     * the item to load.
     */
    private CommentPresenter presenter(boolean isCalrera, String itemId) {
        CalreraApplication app = (CalreraApplication) RuntimeEnvironment.getApplication();
        ApplicationComponent c = app.getApplicationComponent();
        CommentPresenter presenter = new CommentPresenter(new SocialUseCase(c.socialRepository(), c.mixpanelService(), app),
                new CalreraUseCase(c.calreraRepository(), app), c.mixpanelService());
        // Every view call is recorded by name, and null is returned to the presenter.
        presenter.attachView((CommentPresenter.CommentView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {CommentPresenter.CommentView.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        presenter.initialize(isCalrera, itemId);
        presenter.onResume();
        return presenter;
    }

    private String newCalrera(AuthUserVO owner) throws Exception {
        // Creates a calrera named Rome for the owner and returns the id taken from the server's
        // JSON reply.
        return new JsonParser().parse(call("POST", "/calrera", owner, "{\"name\":\"Rome\"}")).getAsJsonObject().get("id").getAsString();
    }

    @Test
    public void onACalreraAnEmptyCommentIsNotSentAndTheAuthorDeletesTheirOwn() throws Exception {
        AuthUserVO me = logIn("Ana", "ana@example.com");
        String id = newCalrera(signUp("Bea", "bea@example.com", "secret123"));
        CommentPresenter presenter = presenter(true, id);
        // This is checked without waiting, so hiding the artifact image for a calrera happens
        // synchronously during setup.
        assertTrue(calls.contains("hideArtifactImage"));
        waitFor(() -> calls.contains("setUserInfo") && calls.contains("showNoCommentsMessage"));

        presenter.sendComment("");
        // The error must be the last recorded call, and the check below confirms the presenter
        // never entered the sending state for the empty comment.
        assertEquals("showInvalideInputError", calls.get(calls.size() - 1));
        assertFalse(calls.contains("changeToSendingState"));

        presenter.sendComment("Lovely");
        waitFor(() -> calls.contains("showCommentSent") && calls.contains("removeNoCommentsMessage"));
        // Reads the new comment's id from the server, because deleteComment needs it.
        String comment = new JsonParser().parse(call("GET", "/calrera/" + id + "/comments", me, null))
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsString();

        // Clearing the record makes the next wait see only calls made by the delete, not the
        // earlier showNoCommentsMessage.
        calls.clear();
        presenter.deleteComment(comment, 0);
        waitFor(() -> calls.contains("removeComment") && calls.contains("showNoCommentsMessage"));
        // After the delete the server's comment list must be empty.
        assertEquals("[]", call("GET", "/calrera/" + id + "/comments", me, null));
    }

    @Test
    public void onAnArtifactTheImageShowsAndLikingACommentTogglesIt() throws Exception {
        AuthUserVO me = logIn("Ana", "ana@example.com");
        AuthUserVO bea = signUp("Bea", "bea@example.com", "secret123");
        String artifact = addArtifact(bea, newCalrera(bea), "2016-05-01T10:00:00.000Z", null, null, false);
        // Bea's single comment sits at position 0, which the like toggles below use.
        call("POST", "/artifact/" + artifact + "/comment", bea, "{\"comment\":\"First\"}");
        CommentPresenter presenter = presenter(false, artifact);
        assertTrue(calls.contains("hideUserInfo"));
        waitFor(() -> calls.contains("setArtifactImage") && calls.contains("updateCommentList"));

        // The first toggle likes the comment as Ana, so the server should report one like with
        // liked true.
        presenter.toogleCommentLike(0);
        waitFor(() -> calls.contains("invalidateList"));
        assertTrue(call("GET", "/artifact/" + artifact + "/comment", me, null).contains("\"num_likes\":1,\"liked\":true"));
        // Clearing the record makes the second wait need a new invalidateList rather than match
        // the first one.
        calls.clear();
        presenter.toogleCommentLike(0);
        waitFor(() -> calls.contains("invalidateList"));
        assertTrue(call("GET", "/artifact/" + artifact + "/comment", me, null).contains("\"num_likes\":0,\"liked\":false"));
    }

    @Test
    public void commentsThatCannotLoadEndTheProgress() throws Exception {
        logIn("Ana", "ana@example.com");
        // With the server stopped, every load in the presenter fails.
        CalreraServer.stop();
        // crashesDuring must report nothing ("[]"), so failed loads still reach hideProgressBar
        // and hideUserInfo without crashing. The id "calrera-1" is never created.
        assertEquals("[]", crashesDuring(() -> {
            presenter(true, "calrera-1");
            waitFor(() -> calls.contains("hideProgressBar") && calls.contains("hideUserInfo"));
        }).toString());
    }
}
