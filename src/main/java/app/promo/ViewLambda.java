/*
 * Function0 whose kind selects one of six actions on a captured object. It may run a callback or
 * send a fixed navigation request. It may also read a toolbar's collapse fraction, send a
 * card-specific scratching request, bind a fragment's layout views, or read a view model's groups
 * source. The navigation cases build a NavigationRequest and hand it to that object's navigator.
 * The binding case throws if any expected child view is absent.
 */
package app.promo;

import app.camera.quirks.ViewLookup;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.U_2;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks3.LegacyEvmeTixFragment;
import app.compose.screen.DorviRelTransactionsViewModel;
import app.belvatra.card.DigitalScratchCardDialogFragment;
import app.belvatra.card.DigitalScratchCardViewModel;
import app.loyalty.stamps.DelegatingEventTracker;
import app.tabs2.AppInfoSupport;
import app.ui.binding3.ActivityLayoutBinding;
import app.ui.components.CollapsibleToolbarState;
import lordaza.LordaZaViewModel;
import app.navigation.NavigationRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.ah.appie.util.progressindicator.ProgressIndicatorView;
import nl.ah.appie.util.widget.AppieAppBar;

public final class ViewLambda implements Function0 {
    public final int kind;
    public final Object argument;

    public ViewLambda(Object obj, int i) {
        this.kind = i;
        this.argument = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function0) this.argument).invoke();
                return Unit.INSTANCE;
            case 1:
                DelegatingEventTracker delegatingEventTracker = ((DorviRelTransactionsViewModel) this.argument).eventTracker;
                // getClass() throws NullPointerException when the view model has no tracker,
                // before any request is built.
                delegatingEventTracker.getClass();
                NavigationRequest navigationRequest = new NavigationRequest("/koopzegels/alle-transactie");
                delegatingEventTracker.navigator.send(navigationRequest);
                return Unit.INSTANCE;
            case 2:
                // collapsePercent holds a Number, which is unwrapped and reboxed as a Float.
                return Float.valueOf(((Number) ((CollapsibleToolbarState) this.argument).collapsePercent.getValue()).floatValue());
            case 3:
                DigitalScratchCardViewModel viewModel = ((DigitalScratchCardDialogFragment) this.argument).getViewModel();
                // The route comes from AppInfoSupport.concat applied to the card id and the two
                // fixed path pieces.
                NavigationRequest navigationRequest2 = new NavigationRequest(AppInfoSupport.concat(viewModel.arguments.cardId, "/digital-savings/", "/scratching"));
                viewModel.navigator.send(navigationRequest2);
                return Unit.INSTANCE;
            case 4:
                LegacyEvmeTixFragment.Companion companion = LegacyEvmeTixFragment.COMPANION;
                final LegacyEvmeTixFragment legacyEvmeTixFragment = (LegacyEvmeTixFragment) this.argument;
                View requireView = legacyEvmeTixFragment.requireView();
                // binds the fragment's views; i holds the id of the first one that is missing
                int i = 2131361924;
                AppieAppBar appieAppBar = (AppieAppBar) ViewLookup.findChild(requireView, 2131361924);
                if (appieAppBar != null) {
                    // The root is cast to CoordinatorLayout only after the first child is found;
                    // any other root type throws ClassCastException.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) requireView;
                    i = 2131361994;
                    ProgressIndicatorView progressIndicatorView = (ProgressIndicatorView) ViewLookup.findChild(requireView, 2131361994);
                    if (progressIndicatorView != null) {
                        i = 2131362516;
                        RecyclerView recyclerView = (RecyclerView) ViewLookup.findChild(requireView, 2131362516);
                        if (recyclerView != null) {
                            return new ActivityLayoutBinding(coordinatorLayout, appieAppBar, progressIndicatorView, recyclerView);
                        }
                    }
                }
                // The failure surfaces as a NullPointerException carrying the resource name, never
                // as a partly filled binding returned to the caller.
                String resourceName = requireView.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            default:
                // Returns the current value of groupsSource cast to U_2; a value of another type
                // throws ClassCastException.
                return (U_2) ((LordaZaViewModel) this.argument).groupsSource.getValue();
        }
    }
}
