/*
 * Binds a row of an image, a plus-minus quantity control and a total text, merged into a parent
 * that becomes the root. inflate merges the layout and then calls bind on that parent. bind finds
 * the three views below it, throws if any is absent, and builds the binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.eldevex.albertheijn.R;

import nl.ah.appie.component.quantity.PlusMinView;

public final class QuantityRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final PlusMinView quantityPlusmin;
    @NonNull
    public final TextView totalQuantity;

    public QuantityRowBinding(@NonNull View rootView, @NonNull ImageView icon, @NonNull PlusMinView quantityPlusmin, @NonNull TextView totalQuantity) {
        this.rootView = rootView;
        // The icon parameter lands in the field image, so callers reach that view under a
        // different name than the layout's id.
        this.image = icon;
        this.quantityPlusmin = quantityPlusmin;
        this.totalQuantity = totalQuantity;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Merges layout/quantity_row.xml into the parent (the deposit receipt popup) and binds it. */
    @NonNull
    public static QuantityRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Attaching to the parent is required for the merge layout. The returned view is not kept,
        // since bind works from the parent.
        inflater.inflate(R.layout.quantity_row, parent);
        return bind(parent);
    }

    @NonNull
    public static QuantityRowBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById yields null when rootView is not a ViewGroup or has no
        // view with that id below it.
        ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
        PlusMinView quantityPlusmin = ViewBindings.findChildViewById(rootView, R.id.quantity_plusmin);
        TextView totalQuantity = ViewBindings.findChildViewById(rootView, R.id.total_quantity);
        // This is one combined check, so the message names the layout, not the missing view.
        if (icon == null || quantityPlusmin == null || totalQuantity == null) {
            throw new NullPointerException("Missing required view in layout/quantity_row.xml");
        }
        return new QuantityRowBinding(rootView, icon, quantityPlusmin, totalQuantity);
    }
}
