/*
 * Ties the card issuers selection layout to typed fields: inflate builds the layout and passes its
 * root to bind, which looks up the ComposeView and then the fragment layout by id. bind throws on
 * the first of the two it cannot find and names its resource, so a binding always holds both views
 * and the FrameLayout root.
 */
package nl.ah.appie.debitcardtokenization.databinding;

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
 * View binding for layout/card_issuers_selection_fragment.xml, with a FrameLayout root: the views its callers read, found by id.
 */
public final class CardIssuersSelectionFragmentBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FrameLayout fragmentLayout;

    public CardIssuersSelectionFragmentBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView, @NonNull FrameLayout fragmentLayout) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.fragmentLayout = fragmentLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CardIssuersSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent supplies layout params and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardIssuersSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to inflate; the root is added to parent by hand below, so
        // parent must be non-null when it is true.
        View root = inflater.inflate(R.layout.card_issuers_selection_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardIssuersSelectionFragmentBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            // The lookups run in this order, so with both views missing the error names
            // compose_view.
            id = R.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }
            id = R.id.fragment_layout;
            FrameLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
            if (fragmentLayout == null) {
                break missingId;
            }
            // The root must be a FrameLayout for this cast to succeed.
            return new CardIssuersSelectionFragmentBinding((FrameLayout) rootView, composeView, fragmentLayout);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
