/*
 * Pairs a root view with a divider view. getRoot returns the first constructor argument, and
 * dividerView holds the second.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class TwoViewBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final View rootView;

    public TwoViewBinding(@NonNull View view, @NonNull View view2) {
        this.rootView = view;
        this.dividerView = view2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
