/*
 * Function0 that builds an object, runs a callback or reads a value for one of eight targets,
 * chosen by lambdaId and cast to the type each branch needs. Branch 2 binds a settings fragment's
 * view: it looks up thirteen required children in a fixed order, keeps nine of them plus the root
 * in a SettingsBinding, and throws a NullPointerException naming the first missing id. The other
 * branches create a DialogTitleLambda, forward to wrapped functions, post a sorting navigation
 * event, test a filter state's count, read a dimension, or make a ColorDrawable from a swipe
 * callback's optional left colour.
 */
package app.oauth.token;

import androidx.viewbinding.ViewBindings;
import filter.FilterScreenState;
import app.filter.ui.FilterScreen;
import app.mylist.view.ListViewModel;
import app.navigation4.NavigationAction;
import app.settings.ui.SettingsFragment;
import app.swipe.SwipeActionCallback;
import app.ui.binding2.SettingsBinding;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.compose.runtime.State;

import app.color.ColorResolver;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import nl.ah.appie.util.search.SearchAppBarLayout;
import nl.ah.appie.util.widget.AppieAppBar;

import shop.ui.events.ViewEvent;

public final class ViewLambda implements Function0 {
    public final Object target;
    /**
     * Ids 0 to 6 have their own branch; any other value calls target as a Function1 with
     * RetryClickEvent.
     */
    public final int lambdaId;

    public ViewLambda(Object target, int lambdaId) {
        this.lambdaId = lambdaId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (lambdaId) {
            case 0:
                // Builds a DialogTitleLambda from the service's tokenStore alone; unlike the
                // PartialLot branch in ViewBindingLambda, the client is not passed.
                return new DialogTitleLambda(((OAuthService) target).tokenStore);
            // Runs the wrapped function for its effect, discards its result and returns Unit.
            case 1:
                ((Function0) target).invoke();
                return Unit.INSTANCE;
            case 2:
                {
                    SettingsFragment.Companion companion = SettingsFragment.Companion;
                    View view = ((SettingsFragment) target).requireView();
                    // id of the view that is checked next; reported when it is missing
                    int missingId = 2131361924;
                    // Same ordered lookup as the onboarding binding in ViewBindingLambda:
                    // missingId is set before each test, so on failure it holds the first lookup
                    // that returned null.
                    AppieAppBar appBarLayout = (AppieAppBar) ViewBindings.findChildViewById(view, 2131361924);
                    if (appBarLayout != null) {
                        missingId = 2131362205;
                        // Presence-only check: the child is looked up and compared with null but
                        // not kept; four of the thirteen lookups work this way.
                        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362205) != null) {
                            missingId = 2131362294;
                            if ((NestedScrollView) ViewBindings.findChildViewById(view, 2131362294) != null) {
                                missingId = 2131363239;
                                TextView settingsCustomerServiceButton = (TextView) ViewBindings.findChildViewById(view, 2131363239);
                                if (settingsCustomerServiceButton != null) {
                                    missingId = 2131363240;
                                    TextView settingsFeedbackButton = (TextView) ViewBindings.findChildViewById(view, 2131363240);
                                    if (settingsFeedbackButton != null) {
                                        missingId = 2131363241;
                                        TextView settingsLanguageButton = (TextView) ViewBindings.findChildViewById(view, 2131363241);
                                        if (settingsLanguageButton != null) {
                                            missingId = 2131363243;
                                            TextView settingsLanguageOptionsButton = (TextView) ViewBindings.findChildViewById(view, 2131363243);
                                            if (settingsLanguageOptionsButton != null) {
                                                missingId = 2131363244;
                                                TextView settingsLanguageOptionsTextView = (TextView) ViewBindings.findChildViewById(view, 2131363244);
                                                if (settingsLanguageOptionsTextView != null) {
                                                    missingId = 2131363245;
                                                    TextView settingsLanguageTextView = (TextView) ViewBindings.findChildViewById(view, 2131363245);
                                                    if (settingsLanguageTextView != null) {
                                                        missingId = 2131363246;
                                                        TextView settingsLinkTextView = (TextView) ViewBindings.findChildViewById(view, 2131363246);
                                                        if (settingsLinkTextView != null) {
                                                            missingId = 2131363247;
                                                            // Another presence-only check, so a layout without
                                                            // this child fails even though SettingsBinding is
                                                            // not given it.
                                                            if ((TextView) ViewBindings.findChildViewById(view, 2131363247) != null) {
                                                                missingId = 2131363248;
                                                                TextView settingsLogoutButton = (TextView) ViewBindings.findChildViewById(view, 2131363248);
                                                                if (settingsLogoutButton != null) {
                                                                    missingId = 2131363260;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, 2131363260) != null) {
                                                                        // The root must be a CoordinatorLayout, or the cast
                                                                        // throws ClassCastException after every lookup has
                                                                        // succeeded.
                                                                        return new SettingsBinding(
                                                                                (CoordinatorLayout) view,
                                                                                appBarLayout,
                                                                                settingsCustomerServiceButton,
                                                                                settingsFeedbackButton,
                                                                                settingsLanguageButton,
                                                                                settingsLanguageOptionsButton,
                                                                                settingsLanguageOptionsTextView,
                                                                                settingsLanguageTextView,
                                                                                settingsLinkTextView,
                                                                                settingsLogoutButton);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // For example, if only the settingsLogoutButton lookup returns null, missingId
                    // is 2131363248 and the message ends with that id's resource name.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 3:
                {
                    ListViewModel viewModel = (ListViewModel) target;
                    // Posts the SortingActivity singleton to navigationEvents and changes nothing
                    // else.
                    viewModel.navigationEvents.post(NavigationAction.SortingActivity.INSTANCE);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    float maxHeight = FilterScreen.MaxHeight;
                    // Reads the State's current value on every call and returns a boxed Boolean: a
                    // count of 0 gives false, 1 or more gives true.
                    return ((FilterScreenState) ((State) target).getValue()).getCount() > 0;
                }
            case 5:
                {
                    int defaultValue = SearchAppBarLayout.DEFAULT_VALUE;
                    // Returns the dimension from the target Context as a boxed Integer;
                    // getDimensionPixelSize rounds the value to whole pixels.
                    return ((Context) target).getResources().getDimensionPixelSize(2131165538);
                }
            case 6:
                {
                    SwipeActionCallback callback = (SwipeActionCallback) target;
                    // Mirrors the right-colour branch in ViewBindingLambda but reads leftIconRes;
                    // a null value yields null, not a drawable.
                    Number leftIconRes = callback.leftIconRes;
                    if (leftIconRes != null) {
                        return new ColorDrawable(ColorResolver.resolveColor(
                                callback.context, leftIconRes.intValue()));
                    }

                    return null;
                }
            // Every unlisted id, negative ones included, passes RetryClickEvent to the target
            // Function1 and returns Unit.
            default:
                ((Function1) target).invoke(ViewEvent.RetryClickEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
