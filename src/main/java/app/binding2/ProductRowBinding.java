package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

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

    /**
     * shopDeliveryIcon is accepted here but never stored, so callers must not expect a field for
     * it.
     */
    public ProductRowBinding(@NonNull View rootView, @NonNull ImageView art, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView totalPrice, @NonNull ImageView shopDeliveryIcon) {
        this.rootView = rootView;
        this.art = art;
        this.title = title;
        this.subtitle = subtitle;
        this.totalPrice = totalPrice;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The root is a plain View, so callers must not assume a particular layout type.
        return this.rootView;
    }
}
