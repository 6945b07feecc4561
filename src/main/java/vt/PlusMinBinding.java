/*
 * Holds the plus/min quantity layout's views, each found by id once, so callers reach them as
 * fields instead of calling findViewById again. inflate adds the layout's children straight into
 * the parent and then binds against that parent, so the parent becomes the binding's root. bind
 * alone suits a view that already holds those children.
 */
package vt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.eldevex.albertheijn.R;

import nl.ah.appie.component.quantity.PlusView;

/**
 * View binding for layout/plus_min: the minus button, the quantity pill between two spaces and the plus
 * button, merged into the PlusMinView that inflates it.
 */
public final class PlusMinBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView minusControl;
    @NonNull
    public final PlusView plusControl;
    @NonNull
    public final TextView quantityView;
    @NonNull
    public final Space spaceLeft;
    @NonNull
    public final Space spaceRight;

    /**
     * Private, so instances come only from bind, which passes each child it found.
     */
    private PlusMinBinding(@NonNull View rootView, @NonNull ImageView minusControl, @NonNull PlusView plusControl,
            @NonNull TextView quantityView, @NonNull Space spaceLeft, @NonNull Space spaceRight) {
        this.rootView = rootView;
        this.minusControl = minusControl;
        this.plusControl = plusControl;
        this.quantityView = quantityView;
        this.spaceLeft = spaceLeft;
        this.spaceRight = spaceRight;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the merge layout into the parent, which is its root. */
    @NonNull
    public static PlusMinBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        inflater.inflate(R.layout.plus_min, parent);
        // The merge layout has no root of its own, so the lookups run against the parent.
        return bind(parent);
    }

    @NonNull
    public static PlusMinBinding bind(@NonNull View rootView) {
        // Each id is looked up under rootView. findViewById returns null for an id not found
        // there, and that null is stored as it is.
        return new PlusMinBinding(rootView, rootView.findViewById(R.id.minus_control), rootView.findViewById(R.id.plus_control),
                rootView.findViewById(R.id.quantity_view), rootView.findViewById(R.id.space_left), rootView.findViewById(R.id.space_right));
    }
}
