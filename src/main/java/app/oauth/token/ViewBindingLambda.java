/*
 * Deferred Function0 that serves one of six targets, chosen by lambdaId and cast to the type each
 * branch needs. Branch 1 binds a fragment's view: it looks up seven required children in a fixed
 * order and throws a NullPointerException naming the first one that is absent. The other branches
 * create a PartialLot, trigger back navigation, build order-menu view data, post a navigation
 * event, or make a ColorDrawable from a swipe callback's optional colour value.
 */
package app.oauth.token;

import androidx.viewbinding.ViewBindings;
import app.fragment2.OrderMenuAction;
import app.fragment2.OrderMenuItemViewData;
import app.fragment2.GarleTroOrderMenuViewData;
import app.fragment2.GarleTroOrderMenuViewModel;
import app.label.text.ResourceString;
import app.mylist.view.ListViewModel;
import app.navigation4.NavigationAction;
import app.belbetor.ui.ComposeHostFragment;
import app.swipe.SwipeActionCallback;
import app.ui.hilt.OnboardingEnablePersonalOffersFragment;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.activity.ComponentActivity;
import app.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.color.ColorResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.util.view.LottieAnimationButton;
import nl.ah.appie.util.view.ProgressButton;

import app.onboarding.binding.FragmentBinding;
import app.onboarding.binding.IncludeBinding;

public final class ViewBindingLambda implements Function0 {
    /**
     * Its runtime type must match the chosen branch's cast, or invoke throws ClassCastException.
     */
    public final Object target;
    public final int lambdaId;

    public ViewBindingLambda(Object target, int lambdaId) {
        this.lambdaId = lambdaId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 4 have their own branch; every other value takes the default swipe-callback
        // branch.
        switch (lambdaId) {
            case 0:
                {
                    // Returns a new PartialLot on every call, built from the service's client and
                    // tokenStore fields.
                    OAuthService service = (OAuthService) target;
                    return new PartialLot(service.client, service.tokenStore);
                }
            case 1:
                {
                    OnboardingEnablePersonalOffersFragment.Companion companion = OnboardingEnablePersonalOffersFragment.Companion;
                    View view = ((OnboardingEnablePersonalOffersFragment) target).requireView();
                    // id of the view that is checked next; reported when it is missing
                    int missingId = 2131362882;
                    // Lookups run strictly in order, and each test first sets missingId to its own
                    // id, so a null result leaves that id in missingId. Example: if the first
                    // three children are found and the fourth is null, missingId is 2131362885.
                    ProgressButton contentProgressButton = (ProgressButton) ViewBindings.findChildViewById(view, 2131362882);
                    if (contentProgressButton != null) {
                        missingId = 2131362883;
                        ImageButton descriptionButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362883);
                        if (descriptionButton != null) {
                            missingId = 2131362884;
                            View exitButton = ViewBindings.findChildViewById(view, 2131362884);
                            if (exitButton != null) {
                                // This child is stored as an IncludeBinding built from it, not as
                                // the raw view.
                                IncludeBinding exitButtonIncludeBinding = IncludeBinding.bind(exitButton);
                                missingId = 2131362885;
                                LinearLayout footerLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362885);
                                if (footerLinearLayout != null) {
                                    missingId = 2131362886;
                                    LottieAnimationButton nextLottieAnimationButton = (LottieAnimationButton) ViewBindings.findChildViewById(view, 2131362886);
                                    if (nextLottieAnimationButton != null) {
                                        missingId = 2131362887;
                                        View termsView = ViewBindings.findChildViewById(view, 2131362887);
                                        if (termsView != null) {
                                            missingId = 2131362888;
                                            TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, 2131362888);
                                            if (titleTextView != null) {
                                                // The root is cast to ConstraintLayout; a root of
                                                // another type throws ClassCastException even when
                                                // all seven children exist.
                                                return new FragmentBinding(
                                                        (ConstraintLayout) view,
                                                        contentProgressButton,
                                                        descriptionButton,
                                                        exitButtonIncludeBinding,
                                                        footerLinearLayout,
                                                        nextLottieAnimationButton,
                                                        termsView,
                                                        titleTextView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Reached only when a lookup returned null. getResourceName turns missingId
                    // into its resource name for the message and throws
                    // Resources.NotFoundException if the id is unknown.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 2:
                {
                    // Both the activity and its dispatcher are null-checked, so with no activity
                    // this branch does nothing and still returns Unit.
                    ComponentActivity activity = ((ComposeHostFragment) target).getActivity();
                    if (activity != null) {
                        OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                        if (dispatcher != null) {
                            dispatcher.onBackPressed();
                        }
                    }

                    return Unit.INSTANCE;
                }
            case 3:
                ((GarleTroOrderMenuViewModel) target).viewDataMaker.getClass();
                // The viewDataMaker field is only null-checked. The view data is always built from
                // a single OrderMenuItemViewData that pairs a ResourceString with
                // ChangeOrderMomentAction.
                return new GarleTroOrderMenuViewData(kotlin.collections.t_2.c(
                        new OrderMenuItemViewData(new ResourceString(2131954570, null), OrderMenuAction.ChangeOrderMomentAction.INSTANCE)));
            case 4:
                {
                    ListViewModel viewModel = (ListViewModel) target;
                    // Posts the OpenPreviouslyBought singleton to navigationEvents.
                    viewModel.navigationEvents.post(NavigationAction.OpenPreviouslyBought.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    SwipeActionCallback callback = (SwipeActionCallback) target;
                    // rightIconRes is a nullable Number; when it is null the branch returns null
                    // instead of a drawable, so callers must handle null.
                    Number rightIconRes = callback.rightIconRes;
                    if (rightIconRes != null) {
                        // The value is resolved to a colour with the callback's context, and the
                        // drawable is a solid ColorDrawable of that colour.
                        return new ColorDrawable(ColorResolver.resolveColor(
                                callback.context, rightIconRes.intValue()));
                    }

                    return null;
                }
        }
    }
}
