/*
 * Binds one discount row: a LinearLayout root with its label texts and a container for the
 * discount's product rows. Both inflate overloads end in bind. bind looks up each view by id in a
 * fixed order and throws, naming the first one missing. The single-argument inflate gives a
 * detached row; the three-argument one can also add the row to a parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

/**
 * View binding for layout/discount_item.xml, with a LinearLayout root: the views its callers read, found by id.
 */
public final class DiscountItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView labelDiscountPercentage;

    @NonNull
    public final TextView labelBonus;

    @NonNull
    public final TextView labelBraleVik;

    @NonNull
    public final TextView labelPrice;

    @NonNull
    public final LinearLayout productsContainer;

    public DiscountItemBinding(@NonNull LinearLayout rootView, @NonNull TextView labelDiscountPercentage, @NonNull TextView labelBonus, @NonNull TextView labelBraleVik, @NonNull TextView labelPrice, @NonNull LinearLayout productsContainer) {
        this.rootView = rootView;
        this.labelDiscountPercentage = labelDiscountPercentage;
        this.labelBonus = labelBonus;
        this.labelBraleVik = labelBraleVik;
        this.labelPrice = labelPrice;
        this.productsContainer = productsContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and no attach, so the row comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DiscountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the row's own root. With true it
        // would return the parent, and bind would then search the parent instead of the row.
        View root = inflater.inflate(R.layout.discount_item, parent, false);
        // Precondition: when attachToParent is true, parent must not be null, because addView is
        // called on it. With attachToParent false, a non-null parent only supplies layout
        // parameters for the row.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DiscountItemBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a missing one is named in the error.
        int id;
        // Each id is set before its lookup, so after a break it names the first missing view. For
        // example, a row lacking both label_bonus and label_price fails naming label_bonus.
        missingId: {
            id = R.id.label_discount_percentage;
            TextView labelDiscountPercentage = ViewBindings.findChildViewById(rootView, id);
            if (labelDiscountPercentage == null) {
                break missingId;
            }
            id = R.id.label_bonus;
            TextView labelBonus = ViewBindings.findChildViewById(rootView, id);
            if (labelBonus == null) {
                break missingId;
            }
            id = R.id.label_brale_vik;
            TextView labelBraleVik = ViewBindings.findChildViewById(rootView, id);
            if (labelBraleVik == null) {
                break missingId;
            }
            id = R.id.label_price;
            TextView labelPrice = ViewBindings.findChildViewById(rootView, id);
            if (labelPrice == null) {
                break missingId;
            }
            id = R.id.products_container;
            LinearLayout productsContainer = ViewBindings.findChildViewById(rootView, id);
            if (productsContainer == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a LinearLayout, which both the field and
            // getRoot promise to callers.
            return new DiscountItemBinding((LinearLayout) rootView, labelDiscountPercentage, labelBonus, labelBraleVik, labelPrice, productsContainer);
        }
        // Only reached through a break. The resource name gives the error a readable id instead of
        // a number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
