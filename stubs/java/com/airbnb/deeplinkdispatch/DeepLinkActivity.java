package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.calrera.presentation.view.activity.CalreraDaysActivity;
import com.calrera.presentation.view.activity.MainActivity;

import java.util.List;

/**
 * Stand-in for the DeepLinkActivity that DeepLinkDispatch 1.x's annotation processor generates.
 * It takes the incoming VIEW uri, finds the first activity below whose {@link DeepLink} template
 * has the same scheme, host and path (a "{name}" segment matches any one segment), starts it with
 * the uri as data, the template's "{name}" segments and the uri's query parameters as String
 * extras and "is_deep_link_flag" = true, tells the Application (when it is a DeepLinkCallback)
 * onSuccess or, when nothing matches, onError, and finishes. Not the real library.
 */
public class DeepLinkActivity extends Activity {

    private static final String IS_DEEP_LINK = "is_deep_link_flag";

    /** The app's activities that carry @DeepLink (what the processor would have collected). */
    private static final Class<?>[] DEEP_LINK_ACTIVITIES = {
            MainActivity.class,
            CalreraDaysActivity.class,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        String uriString = uri.toString();

        for (Class<?> activity : DEEP_LINK_ACTIVITIES) {
            Bundle parameters = match(Uri.parse(activity.getAnnotation(DeepLink.class).value()), uri);
            if (parameters != null) {
                for (String name : uri.getQueryParameterNames()) {
                    parameters.putString(name, uri.getQueryParameter(name));
                }
                Intent intent = new Intent(this, activity);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                intent.putExtras(parameters);
                intent.putExtra(IS_DEEP_LINK, true);
                startActivity(intent);
                if (getApplication() instanceof DeepLinkCallback) {
                    ((DeepLinkCallback) getApplication()).onSuccess(uriString);
                }
                finish();
                return;
            }
        }

        if (getApplication() instanceof DeepLinkCallback) {
            ((DeepLinkCallback) getApplication()).onError(
                    new DeepLinkError(uriString, "No registered entity to handle deep link: " + uriString));
        }
        finish();
    }

    /** The template's "{name}" segments taken from the uri, or null when the uri doesn't match. */
    private static Bundle match(Uri template, Uri uri) {
        if (!template.getScheme().equals(uri.getScheme()) || !template.getHost().equals(uri.getHost())) {
            return null;
        }
        List<String> templateSegments = template.getPathSegments();
        List<String> segments = uri.getPathSegments();
        if (templateSegments.size() != segments.size()) {
            return null;
        }
        Bundle parameters = new Bundle();
        for (int i = 0; i < segments.size(); i++) {
            String templateSegment = templateSegments.get(i);
            if (templateSegment.startsWith("{") && templateSegment.endsWith("}")) {
                parameters.putString(templateSegment.substring(1, templateSegment.length() - 1), segments.get(i));
            } else if (!templateSegment.equals(segments.get(i))) {
                return null;
            }
        }
        return parameters;
    }
}
