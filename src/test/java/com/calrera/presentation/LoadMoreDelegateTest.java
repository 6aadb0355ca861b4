/*
 * Exercises LoadMoreDelegate in two ways: once end to end on a profile wall backed by the test
 * server, and once in isolation with a view and a presenter made by java.lang.reflect.Proxy. The
 * first test shows three things. Sixteen items add a progress footer, an empty next page removes
 * it without showing the empty message, and a user with nothing shows the empty-calrera text. The
 * second test feeds pages through a PublishSubject, so it controls when a page arrives. It checks
 * that repeated requestIfEmpty calls ask the presenter for data only once.
 */
package com.calrera.presentation;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrera.ServerTestCase;
import com.calrera.app.R;
import com.calrera.presentation.view.activity.ProfileActivity;
import com.calrera.presentation.view.adapter.NewWallAdapter;
import com.calrera.transport.AuthUserVO;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.subjects.PublishSubject;

public class LoadMoreDelegateTest extends ServerTestCase {

    /**
     * Builds a ProfileActivity for the given user's id and drives it through setup, which runs the
     * full create, start and resume cycle.
     */
    private static ProfileActivity openProfile(AuthUserVO user) {
        return Robolectric.buildActivity(ProfileActivity.class,
                ProfileActivity.newIntent(RuntimeEnvironment.getApplication(), user.getId())).setup().get();
    }

    @Test
    public void aFullPageAsksForTheNextAShortOneEndsPagingAndNoItemsShowTheEmptyMessage() throws Exception {
        logIn("Ana", "ana@example.com");
        AuthUserVO bob = signUp("Bob", "bob@example.com", "secret123");
        // Bob posts sixteen calreras, which the test treats as one full first page.
        for (int i = 0; i < 16; i++) {
            call("POST", "/calrera", bob, "{\"name\":\"Trip " + i + "\"}");
        }
        ProfileActivity profile = openProfile(bob);
        RecyclerView list = (RecyclerView) profile.findViewById(R.id.wall_recycler_view);
        // getRealItensCount counts only data items, while getItemCount below also counts the
        // footer row, which explains the 17.
        waitFor(() -> list.getAdapter() != null && ((NewWallAdapter) list.getAdapter()).getRealItensCount() == 16);
        assertEquals(17, list.getAdapter().getItemCount()); // the progress footer: a full page may have more
        // A scroll far larger than the content reaches the bottom of the list, and reaching it
        // triggers the request for the next page.
        list.scrollBy(0, 100000);
        // When the count drops from 17 to 16, the footer was removed, which happens once an empty
        // page ends paging.
        waitFor(() -> list.getAdapter().getItemCount() == 16); // the next page came back empty
        // An empty follow-up page after a non-empty first one must not show the empty message.
        assertEquals(View.GONE, profile.findViewById(R.id.error_message).getVisibility());

        // Carl has posted nothing, so his first page is empty and the message must appear with the
        // no-calrera text.
        ProfileActivity empty = openProfile(signUp("Carl", "carl@example.com", "secret123"));
        TextView message = (TextView) empty.findViewById(R.id.error_message);
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals(empty.getString(R.string.label_calrera_no_calrera), message.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void askingIfEmptyWhileTheFirstPageIsInFlightOrAfterAShortOneRequestsNoMore() {
        List<String> requests = new ArrayList<>();
        List<Object> shown = new ArrayList<>();
        PublishSubject<List<String>> page = PublishSubject.create();
        // For any view method whose name ends in "Observable", the proxy returns
        // Observable.never(), so those streams never emit. Every other view method returns null.
        LoadMoreDelegate.LoadMoreDelegateView view = (LoadMoreDelegate.LoadMoreDelegateView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {LoadMoreDelegate.LoadMoreDelegateView.class},
                (proxy, method, args) -> method.getName().endsWith("Observable") ? Observable.never() : null);
        // In the presenter proxy, getRequestToMore records its argument and hands back the shared
        // subject, and manageNewData appends to shown. Both item counts report shown.size(), and
        // load-more is always enabled.
        LoadMoreDelegate.LoadMoreDelegatePresenter presenter = (LoadMoreDelegate.LoadMoreDelegatePresenter) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {LoadMoreDelegate.LoadMoreDelegatePresenter.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getRequestToMore": requests.add((String) args[0]); return page;
                        case "manageNewData": shown.addAll((List<Object>) args[0]); return null;
                        case "getTotalItemCount": case "getItemCount": return shown.size();
                        case "isLoadMoreEnable": return true;
                        default: return null;
                    }
                });
        LoadMoreDelegate<String> delegate = new LoadMoreDelegate<>(view, presenter);
        delegate.requestIfEmpty();
        // This second call comes while the first page is still in flight, so it must not start
        // another request.
        delegate.requestIfEmpty();
        // Three items make a short page, and completing the subject ends that request.
        page.onNext(Arrays.asList("a", "b", "c"));
        page.onCompleted();
        // After a short page, paging has ended, so this call must not ask for more either.
        delegate.requestIfEmpty();
        // Only one request is allowed across all three requestIfEmpty calls.
        assertEquals(1, requests.size());
        assertEquals(Arrays.asList("a", "b", "c"), shown);
    }
}
