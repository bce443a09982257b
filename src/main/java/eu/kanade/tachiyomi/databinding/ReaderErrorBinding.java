/*
 * Binds the reader's error layout: it inflates the layout, attaches it to a page view and looks up
 * its two buttons and message text. Lookups run in layout order. If any view is missing, the
 * method reports the resource name of the id that failed.
 */
package eu.kanade.tachiyomi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.signin.zaa;

import eu.kanade.tachiyomi.R;
import eu.kanade.tachiyomi.ui.reader.viewer.ReaderButton;
import eu.kanade.tachiyomi.ui.reader.viewer.ReaderPageImageView;

import retrofit2.Utils$$ExternalSyntheticBUOutline0;

public final class ReaderErrorBinding {
    public final LinearLayout rootView;
    public final ReaderButton actionOpenInWebView;
    public final ReaderButton actionRetry;
    public final TextView errorMessage;

    /**
     * Holds direct references to the inflated views so callers need no further id lookups.
     */
    public ReaderErrorBinding(LinearLayout rootView, ReaderButton actionOpenInWebView, ReaderButton actionRetry, TextView errorMessage) {
        this.rootView = rootView;
        this.actionOpenInWebView = actionOpenInWebView;
        this.actionRetry = actionRetry;
        this.errorMessage = errorMessage;
    }

    /**
     * Inflating with attachToRoot false and then calling addView attaches the root even when a
     * later lookup fails.
     */
    public static ReaderErrorBinding inflate(LayoutInflater inflater, ReaderPageImageView parent) {
        View root = inflater.inflate(R.layout.reader_error, parent, false);
        parent.addView(root);
        // The id variable is reassigned before each lookup, so on failure it still holds the id of
        // the view that was not found. A null result counts as missing.
        int id = R.id.action_open_in_web_view;
        ReaderButton actionOpenInWebView = (ReaderButton) zaa.findChildViewById(id, root);
        if (actionOpenInWebView != null) {
            id = R.id.action_retry;
            ReaderButton actionRetry = (ReaderButton) zaa.findChildViewById(id, root);
            if (actionRetry != null) {
                id = R.id.error_message;
                TextView errorMessage = (TextView) zaa.findChildViewById(id, root);
                if (errorMessage != null) {
                    return new ReaderErrorBinding((LinearLayout) root, actionOpenInWebView, actionRetry, errorMessage);
                }
            }
        }
        // Reports the first view that could not be found
        Utils$$ExternalSyntheticBUOutline0.m$3("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        // Callers must handle a null result whenever the report call returns normally.
        return null;
    }
}
