/*
 * Wraps the delivery promotion group header layout, whose binding holds only its LinearLayout
 * root: inflate builds the layout and bind casts the root, with no child views to look up.
 */
package nl.ah.appie.deliverypromotions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/delivery_promotion_group_detail_header_view.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class DeliveryPromotionGroupDetailHeaderViewBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public DeliveryPromotionGroupDetailHeaderViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DeliveryPromotionGroupDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeliveryPromotionGroupDetailHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.delivery_promotion_group_detail_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeliveryPromotionGroupDetailHeaderViewBinding bind(@NonNull View rootView) {
        // bind checks only that rootView is non-null; the cast below then requires it to be a
        // LinearLayout, or it throws ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new DeliveryPromotionGroupDetailHeaderViewBinding((LinearLayout) rootView);
    }
}
