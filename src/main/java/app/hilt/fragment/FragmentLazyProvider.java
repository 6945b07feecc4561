/*
 * Provider with three kinds over an untyped target, returning a value each time. It yields the
 * transfer stamps model read under the arg_stamp_model key, a coordinator view binding built from
 * the notifications fragment's view, or the price resolved for a scratching offer model. The first
 * two kinds throw instead of returning null.
 */
package app.hilt.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.h0_2;

import androidx.viewbinding.ViewBindings;
import app.offers.AlvoVanScratchingOfferModel;
import app.stamps.TransferStampsModel;
import app.ui.binding2.CoordinatorBinding;
import kotlin.jvm.functions.Function0;
import nl.ah.appie.util.widget.AppieAppBar;
import notifications.BaseNotificationsFragment;
import offers.mapping.OfferModelResolver;

public final class FragmentLazyProvider implements Function0 {
    public final int kind;
    public final Object target;

    public FragmentLazyProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        LinearLayout linearLayout;
        switch (this.kind) {
            case 0:
                // A missing or null model is a hard error, raised as IllegalArgumentException, so
                // callers never see null from this kind.
                TransferStampsModel transferStampsModel = (TransferStampsModel) ((h0_2) this.target).b("arg_stamp_model");
                if (transferStampsModel != null) {
                    return transferStampsModel;
                }
                throw new IllegalArgumentException("ShareStampsModel should not be null");
            case 1:
                kotlin.reflect.KProperty<Object>[] properties = BaseNotificationsFragment.delegatedProperties;
                View requireView = ((BaseNotificationsFragment) this.target).requireView();
                // Tracks the ID being looked up so the exception below names the first missing
                // view; the scroll view is checked for presence only.
                int i = 2131361924;
                AppieAppBar appieAppBar = (AppieAppBar) ViewBindings.findChildViewById(requireView, 2131361924);
                if (appieAppBar != null && (linearLayout = (LinearLayout) ViewBindings.findChildViewById(requireView, (i = 2131362205))) != null && ((NestedScrollView) ViewBindings.findChildViewById(requireView, (i = 2131362294))) != null) {
                    // The root view is cast to the coordinator layout that becomes the binding
                    // root.
                    return new CoordinatorBinding((CoordinatorLayout) requireView, appieAppBar, linearLayout);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(requireView.getResources().getResourceName(i)));
            default:
                return OfferModelResolver.resolveOfferPrice((AlvoVanScratchingOfferModel) this.target);
        }
    }
}
