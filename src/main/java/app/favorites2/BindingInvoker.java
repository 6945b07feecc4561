/*
 * Wraps one of two no-argument actions, chosen by kind. With kind 0, the source is a Function1
 * that receives the FavoriteListsOverviewClicked event, and Unit is returned. With any other kind,
 * the source is an OnboardingPagerFragment. Its root view is checked for every required child, and
 * the checked views are returned wrapped in an OnboardingPagerBinding. In both paths the meaning
 * of source depends entirely on kind, so a source of the wrong type fails its cast with
 * ClassCastException.
 */
package app.favorites2;

import androidx.viewbinding.ViewBindings;
import app.home2.FavoriteEvent;
import app.ui.onboarding.OnboardingPagerBinding;
import onboarding.OnboardingPagerFragment;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.rd.PageIndicatorView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BindingInvoker implements Function0
{
    public final int kind;
    public final Object source;
    
    public BindingInvoker(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }
    
    @Override
    public final Object invoke() {
        final Object source = this.source;
        switch (this.kind) {
            case 0: {
                // Every call hands the same singleton event to the function, so callers cannot
                // tell one click from another by the event object.
                final FavoriteEvent.FavoriteListsOverviewClicked instance = FavoriteEvent.FavoriteListsOverviewClicked.INSTANCE;
                ((Function1)source).invoke(instance);
                return Unit.INSTANCE;
            }
            default: {
                final OnboardingPagerFragment onboardingPagerFragment = (OnboardingPagerFragment)source;
                final OnboardingPagerFragment.OnboardingPagerFragmentCompanion companion = OnboardingPagerFragment.Companion;
                // requireView throws if the fragment has no view, so this branch may only run
                // after the fragment's view has been created and before it is destroyed.
                final View view = onboardingPagerFragment.requireView();
                // the id of the view being looked up, reported if it is missing
                int n = 2131361924;
                // Each step writes the id it is about to search into n before the lookup. If a
                // check fails, the nested ifs fall through to the throw with n naming the first
                // missing child, and later ids are never searched.
                if ((AppBarLayout)ViewBindings.findChildViewById(view, 2131361924) != null) {
                    n = 2131362047;
                    final ViewStub viewStub = (ViewStub)ViewBindings.findChildViewById(view, 2131362047);
                    if (viewStub != null) {
                        n = 2131362283;
                        final View c5 = ViewBindings.findChildViewById(view, 2131362283);
                        if (c5 != null) {
                            n = 2131362881;
                            if ((ConstraintLayout)ViewBindings.findChildViewById(view, 2131362881) != null) {
                                n = 2131362897;
                                final ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(view, 2131362897);
                                if (viewPager != null) {
                                    n = 2131362935;
                                    if ((PageIndicatorView)ViewBindings.findChildViewById(view, 2131362935) != null) {
                                        n = 2131363455;
                                        final Toolbar toolbar = (Toolbar)ViewBindings.findChildViewById(view, 2131363455);
                                        if (toolbar != null) {
                                            n = 2131363459;
                                            final TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131363459);
                                            if (textView != null) {
                                                // Only views whose references are kept are passed
                                                // on. The app bar, the constraint layout and the
                                                // page indicator are only checked for presence. The
                                                // root is cast to CoordinatorLayout, so a root of
                                                // another type throws ClassCastException instead of
                                                // the missing-view error.
                                                return new OnboardingPagerBinding((CoordinatorLayout)view, viewStub, c5, viewPager, toolbar, textView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached when any lookup returns null. getResourceName turns the failing
                // id in n into a readable name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(n)));
            }
        }
    }
}
