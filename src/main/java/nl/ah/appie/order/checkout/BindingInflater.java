/*
 * Inflates the checkout layout and gathers its root and required child views into a
 * CheckOutActivityBinding. If a required view is absent, it throws a NullPointerException that
 * names the first missing view. CheckOutActivity passes an instance of it when it builds its
 * binding field, and each call to a() inflates a fresh view tree.
 */
package nl.ah.appie.order.checkout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.ah.appie.component.totalprice.LegacyPriceButtonBarView;
import nl.ah.appie.component.totalprice.NewPriceButtonBarView;
import nl.ah.appie.ordering.databinding.CheckOutActivityBinding;

public final class BindingInflater extends Lambda implements Function0<CheckOutActivityBinding> {

    /**
     * Supplies the LayoutInflater; set once in the constructor.
     */
    public final Activity activity;

    public BindingInflater(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public CheckOutActivityBinding a() {
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "layoutInflater");
        // With a null parent and attachToRoot false, the root comes back unattached;
        // CheckOutActivity attaches it later through setContentView.
        View inflate = layoutInflater.inflate(com.eldevex.albertheijn.R.layout.check_out_activity, null, false);
        // i always holds the id being looked up, so when a lookup fails it still names that view,
        // and the remaining lookups are skipped.
        int i = com.eldevex.albertheijn.R.id.button_bar;
        LegacyPriceButtonBarView legacyPriceButtonBarView = (LegacyPriceButtonBarView) inflate.findViewById(com.eldevex.albertheijn.R.id.button_bar);
        if (legacyPriceButtonBarView != null) {
            i = com.eldevex.albertheijn.R.id.button_bar_container;
            FrameLayout frameLayout = (FrameLayout) inflate.findViewById(com.eldevex.albertheijn.R.id.button_bar_container);
            if (frameLayout != null) {
                // The root itself is the container, so it fills both the root slot and the
                // container slot of the binding.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                i = com.eldevex.albertheijn.R.id.fragment_container;
                FragmentContainerView fragmentContainerView = (FragmentContainerView) inflate.findViewById(com.eldevex.albertheijn.R.id.fragment_container);
                if (fragmentContainerView != null) {
                    i = com.eldevex.albertheijn.R.id.new_button_bar;
                    NewPriceButtonBarView newPriceButtonBarView = (NewPriceButtonBarView) inflate.findViewById(com.eldevex.albertheijn.R.id.new_button_bar);
                    if (newPriceButtonBarView != null) {
                        return new CheckOutActivityBinding(constraintLayout, legacyPriceButtonBarView, frameLayout, constraintLayout, fragmentContainerView, newPriceButtonBarView);
                    }
                }
            }
        }
        // Example: if button_bar and button_bar_container are found but fragment_container is not,
        // i still holds fragment_container's id and the message names that resource.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
