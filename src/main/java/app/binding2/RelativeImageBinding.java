/*
 * Holds a relative-layout root and its cart image. It is built directly from found views and is
 * nested as the icon of NestedToolbarBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class RelativeImageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView shoppingCartIcon;

    public RelativeImageBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView shoppingCartIcon) {
        this.rootLayout = rootLayout;
        this.shoppingCartIcon = shoppingCartIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
