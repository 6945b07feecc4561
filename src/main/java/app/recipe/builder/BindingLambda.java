/*
 * Deferred action whose behaviour is chosen by kind. Kinds 0 and 1 call the captured Function1
 * with false or FaqSection.GENERAL_ROOT. Any other kind treats the target as a CheckoutAtpFragment
 * and builds a CoordinatorLayoutBinding from its view. The target is held as Object and cast only
 * inside the chosen branch, so a mismatched kind and target fail with ClassCastException at invoke
 * time, not at construction.
 */
package app.recipe.builder;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import layouts.CoordinatorLayoutBinding;
import checkout.orderoverview.faq.FaqSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import nl.ah.appie.order.checkout.presentation.atp.CheckoutAtpFragment;
import nl.ah.appie.util.views.composite.VerticalButtonsBottomBar;
import nl.ah.appie.util.widget.AppieAppBar;

public final class BindingLambda implements Function0 {
    public BindingLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;

        switch (this.kind) {
            case 0:
                ((Function1) target).invoke(false);
                return Unit.INSTANCE;
            case 1:
                ((Function1) target).invoke(FaqSection.GENERAL_ROOT);
                return Unit.INSTANCE;
            case 2:
            default:
                CheckoutAtpFragment.Companion companion = CheckoutAtpFragment.companion;

                // requireView throws if the fragment has no view, so this branch must run only
                // after the fragment's view exists.
                View view = ((CheckoutAtpFragment) target).requireView();
                int viewId = 2131362039;
                // The required children are looked up in turn. The first one missing stops the
                // build with a NullPointerException naming its resource, and later children are
                // not searched.
                VerticalButtonsBottomBar bar = (VerticalButtonsBottomBar) ViewBindings.findChildViewById(view, viewId);
                if (bar == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
                }

                viewId = 2131362838;
                AppieAppBar bar1 = (AppieAppBar) ViewBindings.findChildViewById(view, viewId);
                if (bar1 == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
                }

                viewId = 2131363123;
                RecyclerView view1 = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
                if (view1 == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
                }

                // The fragment's root view itself must be a CoordinatorLayout; it becomes the
                // binding's root alongside the three children found above.
                CoordinatorLayout layout = (CoordinatorLayout) view;
                return new CoordinatorLayoutBinding(layout, bar, bar1, view1);
        }
    }

    public final int kind;
    public final Object target;
}
