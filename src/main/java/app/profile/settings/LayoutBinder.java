/*
 * Builds a ProfileSettingsBinding for ProfileSettingsFragment's current view by looking up each
 * required child in turn and stopping at the first one that is missing. The fragment must already
 * have its view, since requireView throws otherwise. The binding is returned as Object to fit
 * Function0.
 */
package app.profile.settings;

import androidx.viewbinding.ViewBindings;
import app.ui.binding2.ProfileSettingsBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import kotlin.jvm.functions.Function0;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import nl.ah.appie.util.widget.AppieAppBar;

public final class LayoutBinder implements Function0 {
    public final ProfileSettingsFragment fragment;

    public LayoutBinder(ProfileSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final ProfileSettingsFragment fragment = this.fragment;
        final ProfileSettingsFragment.Companion companion = ProfileSettingsFragment.Companion;
        final View view = fragment.requireView();
        // the id of the view being looked up, reported if it is missing
        int n = 2131361924;
        // Before each lookup, the id about to be searched is stored in n. A failed check therefore
        // leaves n naming the missing child. For example, if the second TextView is absent, n
        // holds the id set just before that lookup, and later ids are never searched.
        final AppieAppBar appBar = (AppieAppBar)ViewBindings.findChildViewById(view, 2131361924);
        if (appBar != null) {
            n = 2131362205;
            // The LinearLayout and the NestedScrollView are only checked for presence; the binding
            // keeps no reference to either.
            if ((LinearLayout)ViewBindings.findChildViewById(view, 2131362205) != null) {
                n = 2131362294;
                if ((NestedScrollView)ViewBindings.findChildViewById(view, 2131362294) != null) {
                    n = 2131363046;
                    final TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131363046);
                    if (textView != null) {
                        n = 2131363047;
                        final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, 2131363047);
                        if (textView2 != null) {
                            n = 2131363048;
                            final TextView textView3 = (TextView)ViewBindings.findChildViewById(view, 2131363048);
                            if (textView3 != null) {
                                n = 2131363049;
                                final TextView textView4 = (TextView)ViewBindings.findChildViewById(view, 2131363049);
                                if (textView4 != null) {
                                    n = 2131363050;
                                    final ProgressIndicatorView progressIndicator = (ProgressIndicatorView)ViewBindings.findChildViewById(view, 2131363050);
                                    if (progressIndicator != null) {
                                        // The root view is cast to CoordinatorLayout, so a root of
                                        // another type throws ClassCastException rather than the
                                        // missing-view error.
                                        return new ProfileSettingsBinding((CoordinatorLayout)view, appBar, textView, textView2, textView3, textView4, progressIndicator);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed lookup ends here. The error is reported as NullPointerException carrying
        // the resource name of n, so the message names the exact missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
    }
}
