/*
 * Binds the checkout totals layout: a LinearLayout root with text views for the product count,
 * total discount and total amount. It is built only by inflate, which always attaches the result
 * to the given parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldevex.albertheijn.R;

/**
 * view binding of layout/selfscan_checkout_totals.xml, the self-scan checkout's
 * totals (BelbetorCheckoutTotalsView).
 */
public final class SelfscanCheckoutTotalsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView numberOfProducts;
    @NonNull
    public final TextView totalDiscountValue;
    @NonNull
    public final TextView totalAmountValue;

    public SelfscanCheckoutTotalsBinding(@NonNull LinearLayout rootView, @NonNull TextView numberOfProducts,
            @NonNull TextView totalDiscountValue, @NonNull TextView totalAmountValue) {
        this.rootView = rootView;
        this.numberOfProducts = numberOfProducts;
        this.totalDiscountValue = totalDiscountValue;
        this.totalAmountValue = totalAmountValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the totals and adds them to parent. */
    @NonNull
    public static SelfscanCheckoutTotalsBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with parent but not attaching lets parent provide layout params before the
        // explicit addView below.
        View root = inflater.inflate(R.layout.selfscan_checkout_totals, parent, false);
        parent.addView(root);
        // The three text views are found with the inflated root's own findViewById. The root is
        // cast to LinearLayout, so another root type throws ClassCastException.
        return new SelfscanCheckoutTotalsBinding((LinearLayout) root, root.findViewById(R.id.number_of_products),
                root.findViewById(R.id.total_discount_value), root.findViewById(R.id.total_amount_value));
    }
}
