/*
 * Wraps an inflated simple_web_fragment layout, exposing two progress views as typed fields.
 * inflate produces the root, and bind finds web_fragment_progress and then progress_indicator
 * under it. The binding is built only when both exist; otherwise a NullPointerException names the
 * first one not found.
 */
package nl.ah.appie.component.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import progress.ProgressStateView;

/**
 * View binding for layout/simple_web_fragment.xml, with a FrameLayout root: the views its callers read, found by id.
 */
public final class SimpleWebFragmentBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ProgressStateView webFragmentProgress;

    @NonNull
    public final ProgressIndicatorView progressIndicator;

    /**
     * Takes the views as they come; bind supplies them only after both have been found.
     */
    public SimpleWebFragmentBinding(@NonNull FrameLayout rootView, @NonNull ProgressStateView webFragmentProgress, @NonNull ProgressIndicatorView progressIndicator) {
        this.rootView = rootView;
        this.webFragmentProgress = webFragmentProgress;
        this.progressIndicator = progressIndicator;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SimpleWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleWebFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so parent serves only for layout parameters; attaching is
        // done below and needs a non-null parent.
        View root = inflater.inflate(R.layout.simple_web_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleWebFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // If web_fragment_progress is missing, id stays R.id.web_fragment_progress, the break
        // skips the return, and progress_indicator is never looked up.
        missingId: {
            id = R.id.web_fragment_progress;
            ProgressStateView webFragmentProgress = ViewBindings.findChildViewById(rootView, id);
            if (webFragmentProgress == null) {
                break missingId;
            }
            id = R.id.progress_indicator;
            ProgressIndicatorView progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new SimpleWebFragmentBinding((FrameLayout) rootView, webFragmentProgress, progressIndicator);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
