/*
 * Binds the product bundle header layout, whose root is a single TextView. The inflate methods
 * inflate the layout unattached, add it to the parent themselves when asked, and then go through
 * bind. bind rejects a null root and casts it to TextView.
 */
package kq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/view_product_bundle_header.xml, with a TextView root: the views its callers read, found by id.
 */
public final class ProductHeaderBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    public ProductHeaderBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ProductHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout params declared on the layout's root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the layout's own root is returned, which is what bind needs;
        // attaching follows as a separate step.
        View root = inflater.inflate(R.layout.view_product_bundle_header, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductHeaderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView fails this cast with a ClassCastException.
        return new ProductHeaderBinding((TextView) rootView);
    }
}
