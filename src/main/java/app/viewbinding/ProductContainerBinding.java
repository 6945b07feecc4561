/*
 * Combines a root view with a ProductCardBinding and a TwoViewBinding, so callers reach both the
 * card and the divider views through one object.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class ProductContainerBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TwoViewBinding dividerSectionBinding;
    @NonNull
    public final ProductCardBinding productCardBinding;
    @NonNull
    public final View rootView;

    /**
     * The product card binding comes before the divider binding in the arguments.
     */
    public ProductContainerBinding(@NonNull View view, @NonNull ProductCardBinding productCardBinding,
            @NonNull TwoViewBinding twoViewBinding) {
        this.rootView = view;
        this.productCardBinding = productCardBinding;
        this.dividerSectionBinding = twoViewBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
