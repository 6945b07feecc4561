/*
 * References the quantity controls of one layout: a LinearLayout root, decrement, increment and
 * add buttons, a PlusMinView, a divider and a ConstraintLayout container.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import nl.ah.appie.component.quantity.PlusMinView;

public final class QuantityControlsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final MaterialButton addButton;
    @NonNull
    public final ConstraintLayout controlsContainer;
    @NonNull
    public final View dividerView;
    @NonNull
    public final MaterialButton decrementButton;
    @NonNull
    public final MaterialButton incrementButton;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final PlusMinView quantityView;

    /**
     * The three MaterialButtons arrive as decrement, increment and then, after the PlusMinView,
     * add. Because they share a type, swapping them compiles but binds the wrong button.
     */
    public QuantityControlsBinding(@NonNull LinearLayout linearLayout, @NonNull MaterialButton materialButton,
            @NonNull MaterialButton materialButton2, @NonNull PlusMinView plusMinView,
            @NonNull MaterialButton materialButton3, @NonNull View view, @NonNull ConstraintLayout constraintLayout) {
        this.rootView = linearLayout;
        this.decrementButton = materialButton;
        this.incrementButton = materialButton2;
        this.quantityView = plusMinView;
        this.addButton = materialButton3;
        this.dividerView = view;
        this.controlsContainer = constraintLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
