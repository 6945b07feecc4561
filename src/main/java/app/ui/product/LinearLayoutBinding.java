/*
 * View binding that holds two LinearLayoutCompat references, the root and a content layout;
 * getRoot returns the root typed as View.
 */
package app.ui.product;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

public final class LinearLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final LinearLayoutCompat contentLayout;

    /**
     * Both parameters have the same type, so argument order alone decides which view becomes the
     * root.
     */
    public LinearLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayoutCompat contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
