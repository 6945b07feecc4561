/*
 * Holds the views of a button layout with a FrameLayout root and hands that root back through
 * getRoot for whoever inflates or attaches it.
 */
package alternativesbinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout/alternatives_button_view.xml, with a FrameLayout root: the views its callers read, found by id.
 */
public final class AlternativeProductButtonViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView buttonChevron;

    @NonNull
    public final Button buttonChoose;

    @NonNull
    public final ImageView buttonSwap;

    /**
     * All four views must be non-null; the constructor only stores them and does no lookup of its
     * own.
     */
    public AlternativeProductButtonViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView buttonChevron, @NonNull Button buttonChoose, @NonNull ImageView buttonSwap) {
        this.rootView = rootView;
        this.buttonChevron = buttonChevron;
        this.buttonChoose = buttonChoose;
        this.buttonSwap = buttonSwap;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
