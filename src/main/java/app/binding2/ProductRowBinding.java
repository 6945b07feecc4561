/*
 * Binds a product row made of an image, a title, a subtitle, a total price and a second image,
 * merged into a parent that becomes the root. inflate merges the layout into the parent and calls
 * bind on that parent. bind looks up each view, throws if any is absent, then builds the binding.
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

public final class ProductRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final ImageView art;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView totalPrice;
    @NonNull
    public final ImageView image;

    /**
     * The last parameter is stored in the field image, so the id used in the layout differs from
     * the field name callers use.
     */
    public ProductRowBinding(@NonNull View rootView, @NonNull ImageView art, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView totalPrice, @NonNull ImageView shopDeliveryIcon) {
        this.rootView = rootView;
        this.art = art;
        this.title = title;
        this.subtitle = subtitle;
        this.totalPrice = totalPrice;
        this.image = shopDeliveryIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /** Merges layout/product_row.xml into the parent (the card popup) and binds it. */
    @NonNull
    public static ProductRowBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent must be a ViewGroup able to take the merged children. The view this call
        // returns is ignored, since bind works from the parent.
        inflater.inflate(R.layout.product_row, parent);
        return bind(parent);
    }

    @NonNull
    public static ProductRowBinding bind(@NonNull View rootView) {
        // Each lookup searches below the parent only, so a view matching the parent itself is not
        // found.
        ImageView art = ViewBindings.findChildViewById(rootView, R.id.art);
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        TextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
        TextView totalPrice = ViewBindings.findChildViewById(rootView, R.id.total_price);
        ImageView shopDeliveryIcon = ViewBindings.findChildViewById(rootView, R.id.shop_delivery_icon);
        // All five views are checked together, and the error names the layout but not the missing
        // view.
        if (art == null || title == null || subtitle == null || totalPrice == null || shopDeliveryIcon == null) {
            throw new NullPointerException("Missing required view in layout/product_row.xml");
        }
        return new ProductRowBinding(rootView, art, title, subtitle, totalPrice, shopDeliveryIcon);
    }
}
