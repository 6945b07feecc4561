/*
 * View binding for a quantity row that stores a root view, a second view, a PlusView, a TextView
 * and two Space views, exactly as passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import nl.ah.appie.component.quantity.PlusView;

public final class QuantityItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final TextView textView;

    @NonNull
    public final PlusView plusView;

    @NonNull
    public final View root;

    @NonNull
    public final View view;

    @NonNull
    public final Space firstSpace;

    @NonNull
    public final Space secondSpace;

    /**
     * Argument order differs from field order: view2 is the second view, followed by PlusView,
     * TextView and the two spaces; swapping same-typed arguments still compiles but binds the
     * wrong views.
     */
    public QuantityItemBinding(@NonNull View view, @NonNull View view2, @NonNull PlusView plusView, @NonNull TextView textView, @NonNull Space space, @NonNull Space space2) {
        this.root = view;
        this.view = view2;
        this.plusView = plusView;
        this.textView = textView;
        this.firstSpace = space;
        this.secondSpace = space2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
