/*
 * A view binding around a ConstraintLayout root. The constructor also takes two TextViews, and
 * getRoot returns the layout.
 */
package view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public TwoTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text1, @NonNull TextView text2) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
