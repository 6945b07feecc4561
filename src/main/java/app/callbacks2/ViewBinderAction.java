/*
 * No-argument callback over an untyped target with four kinds. It can send the redeem event to the
 * stamps view model, build a receipt list view binding from the list fragment's view, return a
 * value from the target, or run an optional callback. The binding branch checks required child
 * views one by one and fails with the resource name of the first one not found.
 */
package app.callbacks2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import nl.ah.appie.util.search.SearchAppBarLayout;
import androidx.viewbinding.ViewBindings;
import app.evlenia.overview.DorviRelOverviewViewModel;
import app.evlenia.overview.StampsEvent;
import telnorel.WelveNiaListFragment;
import view.binding.ReceiptListBinding;

public final class ViewBinderAction implements Function0 {
    public final int kind;
    public final Object target;

    public ViewBinderAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((DorviRelOverviewViewModel) this.target).onEvent(StampsEvent.RedeemDorviRel.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                WelveNiaListFragment.Companion companion = WelveNiaListFragment.Companion;
                // requireView throws IllegalStateException if the fragment has no view yet, so
                // this kind works only after the view exists.
                View requireView = ((WelveNiaListFragment) this.target).requireView();
                // Holds the ID being checked; each lookup assigns it first, so the exception below
                // names exactly the view that was missing.
                int i = 2131361924;
                // These three are checked for presence only; the && chain stops at the first null,
                // leaving i at that view's ID.
                if (((AppBarLayout) ViewBindings.findChildViewById(requireView, 2131361924)) != null && ((LinearLayout) ViewBindings.findChildViewById(requireView, (i = 2131362202))) != null && ((CoordinatorLayout) ViewBindings.findChildViewById(requireView, (i = 2131362212))) != null) {
                    // The root view itself becomes the binding's root coordinator layout; a root
                    // of another type would throw ClassCastException.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) requireView;
                    i = 2131362859;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(requireView, 2131362859);
                    if (imageView != null) {
                        i = 2131362860;
                        TextView textView = (TextView) ViewBindings.findChildViewById(requireView, 2131362860);
                        if (textView != null) {
                            i = 2131362861;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(requireView, 2131362861);
                            if (textView2 != null) {
                                i = 2131363119;
                                ProgressIndicatorView progressIndicatorView = (ProgressIndicatorView) ViewBindings.findChildViewById(requireView, 2131363119);
                                if (progressIndicatorView != null) {
                                    i = 2131363120;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(requireView, 2131363120);
                                    // The recycler view is kept for the binding, while the search
                                    // app bar is only checked for presence.
                                    if (recyclerView != null && ((SearchAppBarLayout) ViewBindings.findChildViewById(requireView, (i = 2131363185))) != null) {
                                        i = 2131363455;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(requireView, 2131363455);
                                        if (toolbar != null) {
                                            return new ReceiptListBinding(coordinatorLayout, imageView, textView, textView2, progressIndicatorView, recyclerView, toolbar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup returned null; getResourceName turns the recorded ID
                // into its resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(requireView.getResources().getResourceName(i)));
            case 2:
                return ((m0.K_2) this.target).j();
            default:
                Function0 function0 = (Function0) this.target;
                // A null callback is allowed and simply skipped; Unit is returned either way.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
