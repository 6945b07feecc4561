/*
 * Runs one of three click actions on a captured object and a captured callback, chosen by the
 * mode. Modes 0 and 1 change state first and only then call a no-argument callback. Any other mode
 * hands the object straight to a one-argument callback.
 */
package app.scratch;

import androidx.compose.runtime.MutableState;
import app.productsearch.ProductSearchState;
import app.productsearch3.ProductSearchViewModel;
import app.recipe.viewdata.TagItemViewData;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Action that updates the captured state and then notifies the callback, depending on the mode.
public final class ToggleActionLambda implements Function0 {
    public final int switchValue;
    public final Object state;
    public final Function onDismiss;

    /**
     * Takes the callback, the object and the mode in that order. The object must be a MutableState
     * for mode 0, a view model for mode 1, or a tag item otherwise, or invoke throws
     * ClassCastException.
     */
    public ToggleActionLambda(Function onDismiss, Object state, int switchValue) {
        this.switchValue = switchValue;
        this.onDismiss = onDismiss;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch(switchValue) {
        // The state is set to false before the callback runs, so the callback already sees the new
        // value.
        case 0:
            ((MutableState) this.state).setValue(false);
            ((Function0) this.onDismiss).invoke();
            return Unit.INSTANCE;
        case 1:
            ProductSearchViewModel viewModel = (ProductSearchViewModel) this.state;
            // The query is saved before both loading measurements are cancelled and before the
            // callback runs.
            viewModel.saveQueryIfNeeded();
            viewModel.productSearchPerformanceMeter.cancelAction(ProductSearchState.SearchLoading.INSTANCE);
            viewModel.productSearchPerformanceMeter.cancelAction(ProductSearchState.ProductsLoading.INSTANCE);
            Function0 function0 = (Function0) this.onDismiss;
            function0.invoke();
            return Unit.INSTANCE;
        // Other modes pass the tag item to the callback without changing any state.
        default:
            ((Function1)this.onDismiss).invoke((TagItemViewData) this.state);
            return Unit.INSTANCE;
        }
    }

    /**
     * Fixes mode 1 for a product-search view model and a no-argument callback.
     */
    public ToggleActionLambda(ProductSearchViewModel state, Function0 onDismiss) {
        switchValue = 1;
        this.state = state;
        this.onDismiss = onDismiss;
    }
}
