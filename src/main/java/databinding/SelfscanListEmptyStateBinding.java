/*
 * Binds the self-scan list's empty state: a LinearLayout root holding an image, a header text and
 * a content text. Inflating and binding work as in the other bindings here, with one difference.
 * The selfscanlistEmptyState field is never looked up; bind fills it with the root itself, so it
 * and rootView always refer to the same view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/selfscan_list_empty_state.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class SelfscanListEmptyStateBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Because this is the root, changing its visibility or layout through this field affects the
     * whole empty state.
     */
    @NonNull
    public final LinearLayout selfscanlistEmptyState;

    @NonNull
    public final ImageView artImageView;

    @NonNull
    public final TextView headerTextView;

    @NonNull
    public final TextView contentTextView;

    public SelfscanListEmptyStateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout selfscanlistEmptyState, @NonNull ImageView artImageView, @NonNull TextView headerTextView, @NonNull TextView contentTextView) {
        this.rootView = rootView;
        this.selfscanlistEmptyState = selfscanlistEmptyState;
        this.artImageView = artImageView;
        this.headerTextView = headerTextView;
        this.contentTextView = contentTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SelfscanListEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelfscanListEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The view is attached below only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.selfscan_list_empty_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelfscanListEmptyStateBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // A missing view breaks out with id set to that view's id. For example, a layout without
        // header_text_view throws naming header_text_view, and content_text_view is never checked.
        missingId: {
            id = R.id.art_image_view;
            ImageView artImageView = ViewBindings.findChildViewById(rootView, id);
            if (artImageView == null) {
                break missingId;
            }
            id = R.id.header_text_view;
            TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }
            id = R.id.content_text_view;
            TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }
            // rootView is cast once for each LinearLayout parameter, so a root of another type
            // throws ClassCastException before any binding exists.
            return new SelfscanListEmptyStateBinding((LinearLayout) rootView, (LinearLayout) rootView, artImageView, headerTextView, contentTextView);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
