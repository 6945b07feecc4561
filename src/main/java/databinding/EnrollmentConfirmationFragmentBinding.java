/*
 * Holds the single required child of the enrollment_confirmation_fragment layout, a ComposeView,
 * beside its FrameLayout root. inflate creates the layout and hands its root to bind, which finds
 * the ComposeView by id and throws a NullPointerException naming compose_view when it is absent.
 * Only the three-argument inflate exists, so a caller without a parent passes null and false.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/enrollment_confirmation_fragment.xml, with a FrameLayout root: the push enrollment
 * confirmation's Compose content (solnoto/SolnoToFragment).
 */
public final class EnrollmentConfirmationFragmentBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ComposeView composeView;

    public EnrollmentConfirmationFragmentBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EnrollmentConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the call returns its own root; it is added to
        // parent only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.enrollment_confirmation_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EnrollmentConfirmationFragmentBinding bind(@NonNull View rootView) {
        int id = R.id.compose_view;
        ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
        if (composeView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new EnrollmentConfirmationFragmentBinding((FrameLayout) rootView, composeView);
    }
}
