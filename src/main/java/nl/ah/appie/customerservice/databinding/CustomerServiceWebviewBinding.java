/*
 * Ties the customer service webview layout to typed fields: inflate builds the layout and hands
 * its root to bind, which looks up the single web view container by id. When that container is
 * absent, bind throws with its resource name, so every binding holds both the FrameLayout root and
 * the container.
 */
package nl.ah.appie.customerservice.databinding;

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
 * View binding for layout/customer_service_webview.xml, with a FrameLayout root: the views its callers read, found by id.
 */
public final class CustomerServiceWebviewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout customerServiceWebViewContainer;

    public CustomerServiceWebviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout customerServiceWebViewContainer) {
        this.rootView = rootView;
        this.customerServiceWebViewContainer = customerServiceWebViewContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CustomerServiceWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root comes back without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomerServiceWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent gives the root its layout params, and the next step does
        // the attaching. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.customer_service_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomerServiceWebviewBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            id = R.id.customer_service_web_view_container;
            FrameLayout customerServiceWebViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (customerServiceWebViewContainer == null) {
                break missingId;
            }
            // Both the root and the container must be FrameLayouts; another root type fails this
            // cast.
            return new CustomerServiceWebviewBinding((FrameLayout) rootView, customerServiceWebViewContainer);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
