/*
 * A single Function0 that does one of four unrelated jobs picked by kind, each with its own target
 * type. Kind 0 finishes a VerificationActivity whose fragment back stack is empty. Kind 1 builds a
 * PupMapBinding from a PupMapFragment's view, kind 2 dismisses a CardIssuersSelectionFragment, and
 * any other kind returns a new InOrderTaskRunner built from a DetailsPresenter. DismissCallbackA
 * and DismissCallbackB take this type and invoke it on each back-stack change. The returned value
 * differs per kind: Unit, a binding or a runner.
 */
package app.verification;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import app.helpers.InOrderTaskRunner;
import app.hilt.fragments2.CardIssuersSelectionFragment;

import binding2.PupMapBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.pick.up.point.PupMapNearbyButton;
import nl.ah.appie.profile.verification.VerificationActivity;
import nl.ah.appie.util.progressindicator.ProgressIndicatorView;

import pickup.map.PupMapFragment;

import productdetails.presentation.DetailsPresenter;

public final class ViewBindingLambda implements Function0 {
    public final int kind;
    public final Object target;

    /**
     * Nothing ties the type of target to kind; a mismatched pair throws ClassCastException only
     * when invoke runs.
     */
    public ViewBindingLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    int i = VerificationActivity.DEFAULT_INT;
                    VerificationActivity activity = (VerificationActivity) target;
                    // Any nonzero result of I() returns early; only zero leads to finish.
                    if (activity.getSupportFragmentManager().I() != 0) {
                        return Unit.INSTANCE;
                    }
                    activity.finish();
                    return Unit.INSTANCE;
                }

            case 1:
                {
                    PupMapFragment.Companion companion = PupMapFragment.Companion;
                    // requireView throws if the fragment has no view, so kind 1 works only while
                    // the view exists.
                    View rootView = ((PupMapFragment) target).requireView();
                    // Tracks the id being looked up so a missing view can be reported by name.
                    int id = 2131363076;
                    // Views are looked up one at a time in a fixed order, and the first missing
                    // one ends the chain with id still holding its id. For example, if the Group
                    // lookup returns null, id holds the Group's id and the later lookups never
                    // run.
                    TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, 2131363076);
                    if (firstText != null) {
                        id = 2131363077;
                        View divider = ViewBindings.findChildViewById(rootView, 2131363077);
                        if (divider != null) {
                            id = 2131363078;
                            Group group = (Group) ViewBindings.findChildViewById(rootView, 2131363078);
                            if (group != null) {
                                id = 2131363080;
                                Button button = (Button) ViewBindings.findChildViewById(rootView, 2131363080);
                                if (button != null) {
                                    id = 2131363081;
                                    TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, 2131363081);
                                    if (secondText != null) {
                                        id = 2131363082;
                                        TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, 2131363082);
                                        if (thirdText != null) {
                                            id = 2131363083;
                                            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView,
                                                    2131363083);
                                            if (fragmentContainer != null) {
                                                id = 2131363091;
                                                ProgressIndicatorView progressIndicator = (ProgressIndicatorView) ViewBindings.findChildViewById(rootView,
                                                        2131363091);
                                                if (progressIndicator != null) {
                                                    id = 2131363096;
                                                    PupMapNearbyButton nearbyButton = (PupMapNearbyButton) ViewBindings.findChildViewById(rootView,
                                                            2131363096);
                                                    if (nearbyButton != null) {
                                                        // The root view is cast to ConstraintLayout
                                                        // unchecked, so a root of another type throws
                                                        // ClassCastException here.
                                                        return new PupMapBinding((ConstraintLayout) rootView, firstText, divider, group,
                                                                button, secondText, thirdText, fragmentContainer, progressIndicator, nearbyButton);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // getResourceName turns the saved id into its resource name for the message.
                    String idName = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(idName));
                }

            case 2:
                ((CardIssuersSelectionFragment) target).dismiss();
                return Unit.INSTANCE;

            default:
                {
                    // Each call builds a new InOrderTaskRunner from the presenter's current
                    // taskScope and taskExecutor; nothing is cached between calls.
                    DetailsPresenter presenter = (DetailsPresenter) target;
                    return new InOrderTaskRunner(
                            presenter.taskScope(),
                            presenter.taskExecutor()
                    );
                }
        }
    }
}
