/*
 * Deferred initializer whose kind picks one of three results. Kind 0 builds the empty-state text
 * for a product search screen, and kind 1 runs a stored zero-argument function and returns Unit.
 * Any other kind binds the views under a BonusFolderFragment's root into an ActivityWebBinding, or
 * throws when one is absent.
 */
package app.productsearch4;

import androidx.viewbinding.ViewBindings;

import app.label.text.ResourceString;
import app.web2.ActivityWebBinding;

import bonus4.BonusFolderFragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.eldevex.albertheijn.R;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

public final class BindingInitializer implements Function0 {
    public final int kind;
    public final Object owner;

    public BindingInitializer(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object obj = owner;

        switch (kind) {
            case 0:
                // In order mode the ordering intro text is shown; otherwise the no-results text.
                return new ResourceString(((MyListProductSearchScreenState) obj).isOrderMode
                        ? R.string.mylist_ordering_intro_msg
                        : R.string.mylist_product_search_no_results_msg, null);
            case 1:
                ((Function0) obj).invoke();
                return Unit.INSTANCE;
            default: {
                BonusFolderFragment.Companion companion = BonusFolderFragment.Companion;
                // requireView throws if the fragment has no view yet, so this kind works only
                // after the fragment's view exists.
                View view = ((BonusFolderFragment) obj).requireView();

                // id always holds the view being looked up at that moment, so the exception names
                // the first one missing. For example, if the app bar and overlay are found but
                // progress_view is not, the message names progress_view.
                int id = R.id.app_bar_frame;
                if (((AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar_frame)) != null) {
                    id = R.id.progress_overlay;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.progress_overlay);
                    if (frameLayout != null) {
                        id = R.id.progress_view;
                        ProgressIndicatorView progressIndicator = (ProgressIndicatorView) ViewBindings.findChildViewById(view, R.id.progress_view);
                        if (progressIndicator != null) {
                            id = R.id.web_view;
                            WebView webView = (WebView) ViewBindings.findChildViewById(view, R.id.web_view);
                            if (webView != null) {
                                id = R.id.web_view_toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.web_view_toolbar);
                                if (toolbar != null) {
                                    // The root is cast to CoordinatorLayout, so the fragment's
                                    // root view must be one.
                                    return new ActivityWebBinding((CoordinatorLayout) view, frameLayout, progressIndicator, webView, toolbar);
                                }
                            }
                        }
                    }
                }

                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
