/*
 * Binds the component_video layout: a FrameLayout root and its video container. Both inflate
 * methods create the view, add it to the parent when asked, and then let bind find the container
 * by id. If the layout lacks the container, bind throws an error that names the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/component_video.xml, with a FrameLayout root: the views its callers read, found by id.
 */
public final class ComponentVideoBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout videoContainer;

    public ComponentVideoBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout videoContainer) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ComponentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the new view itself rather than the
        // parent; the view is added to the parent by hand just below.
        View root = inflater.inflate(R.layout.component_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentVideoBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // A labeled block: a break leaves it for the error path, while success returns from inside
        // it.
        missingId: {
            id = R.id.video_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }
            return new ComponentVideoBinding((FrameLayout) rootView, videoContainer);
        }
        // getResourceName turns the numeric id into its full resource name for the error message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
