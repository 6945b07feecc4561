/*
 * A view binding around a ConstraintLayout root. The constructor also accepts six TextViews, and
 * getRoot returns the layout.
 */
package view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SixTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public SixTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
