/*
 * Builds one product row of a discount and adds it to a given parent in a single step. The row is
 * inflated detached, so that inflate returns the row itself, and is then attached by hand. Its two
 * texts are looked up with findViewById on that row.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldevex.albertheijn.R;

/**
 * view binding of layout/discount_product.xml, one product row of a self-scan
 * discount (DiscountAdapter reads quantityText and titleText).
 */
public final class DiscountProductBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView quantityText;
    @NonNull
    public final TextView titleText;

    public DiscountProductBinding(@NonNull LinearLayout rootView, @NonNull TextView quantityText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.quantityText = quantityText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the row and adds it to parent. */
    @NonNull
    public static DiscountProductBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false makes the inflater return the row rather than the parent. parent only
        // supplies layout parameters, and the next line does the attaching.
        View root = inflater.inflate(R.layout.discount_product, parent, false);
        // parent must not be null, because the row is always added to it.
        parent.addView(root);
        // findViewById searches the row and its descendants, and its results are stored unchecked.
        // The layout must contain both ids for the fields to be non-null, and its root must be a
        // LinearLayout for the cast.
        return new DiscountProductBinding((LinearLayout) root, root.findViewById(R.id.quantity_text), root.findViewById(R.id.title_text));
    }
}
