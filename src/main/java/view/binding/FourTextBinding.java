/*
 * A view binding around a ConstraintLayout root. The constructor also takes four TextViews, and
 * getRoot hands back the layout.
 */
package view.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FourTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public FourTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
