/*
 * Checks that a request made through the user use case carries the session token and a user agent
 * built from the app's version name. A network interceptor added to the shared OkHttp client
 * records each outgoing request. The test then fetches the logged-in user's own information and
 * inspects the headers of the first recorded request.
 */
package com.calrera.model.repository.base;

import static org.junit.Assert.assertEquals;

import com.calrera.CalreraApplication;
import com.calrera.ServerTestCase;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.GsonUserVO;
import com.squareup.okhttp.Request;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RepositoryDelegateTest extends ServerTestCase {

    @Test
    public void aRepositoryRequestCarriesTheSessionTokenAndTheUserAgent() throws Exception {
        AuthUserVO ana = logIn("Ana", "ana@example.com");
        CalreraApplication app = (CalreraApplication) RuntimeEnvironment.getApplication();
        // The interceptor runs on OkHttp's threads while the test thread reads the list, so a
        // copy-on-write list keeps both sides consistent without locking.
        List<Request> sent = new CopyOnWriteArrayList<>();
        app.getApplicationComponent().okhttpClient().networkInterceptors().add(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        });

        // A one-slot array serves as a mutable holder, because the lambda can only capture
        // effectively final locals.
        GsonUserVO[] me = new GsonUserVO[1];
        app.getApplicationComponent().userUseCase().getUserInformation().subscribe(user -> me[0] = user);
        // The subscriber fills the slot asynchronously, so the test polls until it is set before
        // asserting.
        waitFor(() -> me[0] != null);

        assertEquals(ana.getId(), me[0].getId());
        // Only the first recorded request is checked, and its Authorization value must be "Calrera
        // " followed by the token that logIn returned.
        assertEquals("Calrera " + ana.getGeneratedToken(), sent.get(0).header("Authorization"));
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals("Calrera-Android-" + version, sent.get(0).header("User-Agent"));
    }
}
