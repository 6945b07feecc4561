/*
 * Ties the delivery promotion disclaimer layout to typed fields: inflate builds the layout and
 * passes its root to bind, which looks up the terms TextView by id. If that view is absent, bind
 * throws with its resource name, so each binding holds a FrameLayout root and the terms text.
 */
package nl.ah.appie.deliverypromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/delivery_promotion_disclaimer_view.xml, with a FrameLayout root: the views its callers read, found by id.
 */
public final class DeliveryPromotionDisclaimerViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView deliveryPromotionTerms;

    public DeliveryPromotionDisclaimerViewBinding(@NonNull FrameLayout rootView, @NonNull TextView deliveryPromotionTerms) {
        this.rootView = rootView;
        this.deliveryPromotionTerms = deliveryPromotionTerms;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DeliveryPromotionDisclaimerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no layout params from a parent and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeliveryPromotionDisclaimerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; the root is attached by hand below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.delivery_promotion_disclaimer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeliveryPromotionDisclaimerViewBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        missingId: {
            id = R.id.delivery_promotion_terms;
            TextView deliveryPromotionTerms = ViewBindings.findChildViewById(rootView, id);
            if (deliveryPromotionTerms == null) {
                break missingId;
            }
            // The layout's root must be a FrameLayout, or this cast throws ClassCastException.
            return new DeliveryPromotionDisclaimerViewBinding((FrameLayout) rootView, deliveryPromotionTerms);
        }
        // getResourceName gives the id in its package:type/name form for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
