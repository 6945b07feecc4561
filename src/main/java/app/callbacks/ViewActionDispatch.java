/*
 * Single Function0 type that dispatches one of six view or state actions by kind, casting the
 * stored receiver differently in each branch. The branches resolve a dimension, flip a Boolean
 * state, seed an int state or forward an event or call to a receiver function. One branch builds
 * the list screen binding from a fragment's view and throws if any required child view is missing.
 * A receiver whose type does not match its kind fails with ClassCastException when invoke runs.
 */
package app.callbacks;

import androidx.viewbinding.ViewBindings;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotIntStateKt;

import app.home2.ShoppingEvent;

import app.list.ui.ListScreenBinding;
import app.mylist.view.CustomerServiceFragment;
import app.stamps4.StampsState;

import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import nl.ah.appie.mylist.mylistview.widget.ListRecyclerView;

public final class ViewActionDispatch implements Function0 {
    public final int kind;
    public final Object receiver;

    public ViewActionDispatch(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        // Local copy of the receiver that each case casts to its own type.
        Object receiver = this.receiver;
        switch (kind) {
            case 0:
                {
                    ChangeStampsBoosterFragment.Companion companion = ChangeStampsBoosterFragment.companion;
                    // Returns the pixel size of a dimension resource for the fragment's current
                    // configuration; the call needs the fragment's resources to be available.
                    return ((ChangeStampsBoosterFragment) receiver).getResources().getDimensionPixelSize(2131166525);
                }
            case 1:
                {
                    MutableState state = (MutableState) receiver;
                    // Flips the stored Boolean; unboxing throws NullPointerException if the state
                    // holds null.
                    state.setValue(!(Boolean) state.getValue());
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    CustomerServiceFragment.Companion companion = CustomerServiceFragment.companion;
                    // requireView throws IllegalStateException if the fragment has no view yet or
                    // its view has been destroyed.
                    View view = ((CustomerServiceFragment) receiver).requireView();
                    // id is set to each lookup's resource before that lookup, so when a lookup
                    // returns null the error message below names the missing view.
                    int id = 2131362659;
                    AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, 2131362659);
                    if (appBarLayout != null) {
                        // The root must be a FrameLayout, and it is passed to the binding both as
                        // root and as a second layout argument.
                        FrameLayout rootView = (FrameLayout) view;
                        id = 2131362661;
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, 2131362661);
                        if (coordinatorLayout != null) {
                            id = 2131362662;
                            ComposeView headerCompose = (ComposeView) ViewBindings.findChildViewById(view, 2131362662);
                            if (headerCompose != null) {
                                id = 2131362664;
                                ComposeView footerCompose = (ComposeView) ViewBindings.findChildViewById(view, 2131362664);
                                if (footerCompose != null) {
                                    id = 2131362665;
                                    // This view must exist for the binding to be built, even
                                    // though the binding receives no reference to it.
                                    if ((ComposeView) ViewBindings.findChildViewById(view, 2131362665) != null) {
                                        id = 2131362666;
                                        ListRecyclerView recyclerView = (ListRecyclerView) ViewBindings.findChildViewById(view, 2131362666);
                                        if (recyclerView != null) {
                                            id = 2131362667;
                                            ComposeView overlayCompose = (ComposeView) ViewBindings.findChildViewById(view, 2131362667);
                                            if (overlayCompose != null) {
                                                // Reached only when all seven child lookups
                                                // succeeded.
                                                return new ListScreenBinding(rootView, appBarLayout, rootView, coordinatorLayout, headerCompose, footerCompose, recyclerView, overlayCompose);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Uses the id recorded before the failed lookup, so the message names exactly
                    // the missing view.
                    String resourceName = view.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 3:
                // New int state that starts at the old stamps total of the animated state.
                return SnapshotIntStateKt.mutableIntStateOf(((StampsState.Animated) receiver).oldStampsTotal);
            case 4:
                {
                    ShoppingEvent.ShoppingIconAnimationShown event = ShoppingEvent.ShoppingIconAnimationShown.INSTANCE;
                    ((Function1) receiver).invoke(event);
                    return Unit.INSTANCE;
                }
            // Covers kind 5 and any other value outside 0 to 4.
            default:
                {
                    ((Function0) receiver).invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
