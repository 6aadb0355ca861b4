/*
 * Checks that getAllCalreraData pairs a calrera with its day view, and that the days are keyed by
 * date in ascending order. An unknown id must produce an error and no pair.
 */
package com.calrera.presentation.usecase.interactor;

import static org.junit.Assert.assertEquals;

import android.support.v4.util.Pair;

import com.calrera.CalreraApplication;
import com.calrera.ServerTestCase;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.FullCalreraDayViewVO;
import com.calrera.transport.FullCalreraVO;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CalreraUseCaseTest extends ServerTestCase {

    @Test
    public void zipsTheCalreraWithItsDaysOrFails() throws Exception {
        logIn("Ana", "ana@example.com");
        AuthUserVO bea = signUp("Bea", "bea@example.com", "secret123");
        String id = new JsonParser().parse(call("POST", "/calrera", bea, "{\"name\":\"Rome\"}")).getAsJsonObject().get("id").getAsString();
        // The later day is posted first, so the ascending key order asserted below comes from the
        // use case rather than from the posting order.
        addArtifact(bea, id, "2016-05-02T10:00:00.000Z", null, null, false);
        addArtifact(bea, id, "2016-05-01T10:00:00.000Z", null, null, false);
        CalreraApplication app = (CalreraApplication) RuntimeEnvironment.getApplication();
        CalreraUseCase useCase = new CalreraUseCase(app.getApplicationComponent().calreraRepository(), app);
        List<Pair<FullCalreraVO, FullCalreraDayViewVO>> pairs = new ArrayList<>();
        List<Throwable> errors = new ArrayList<>();

        useCase.getAllCalreraData(id).subscribe(pairs::add, errors::add);
        waitFor(() -> !pairs.isEmpty());
        assertEquals("Rome", pairs.get(0).first.getName());
        // The keys are copied into a list so that their order can be compared.
        assertEquals(Arrays.asList("2016-05-01", "2016-05-02"), new ArrayList<>(pairs.get(0).second.getArtifacts().keySet()));

        useCase.getAllCalreraData("c404").subscribe(pairs::add, errors::add);
        waitFor(() -> !errors.isEmpty());
        // Still one pair, so the failed lookup emitted an error and nothing else.
        assertEquals(1, pairs.size());
    }
}
