/*
 * Dispatches to one of three composables based on the type fixed at construction, reusing three
 * untyped object slots whose meaning depends on that type. Type 0 shows the recent search term
 * list, type 1 runs the recipe detail navigation effect, and any other type draws an item card.
 * Every branch casts the slots to the types its callee needs, so a mismatch between type and
 * stored objects fails with ClassCastException only when invoked, not when constructed.
 */
package app.product.search;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.focus.FocusManager;

import androidx.compose.ui.Modifier;
import androidx.fragment.app.I_2;
import androidx.fragment.app.t_2;

import app.cooking.base.RecipeDetailViewModel;
import app.productsearch3.ProductSearchViewModel;
import app.productsearch4.ProductSearchScreenState;
import app.recipe.viewdata.TagCollectionViewData;
import app.bubble.ui.ItemCardKt;

import recipe.details.effects.HandleNavigationEffectKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchInvoker implements Function2 {
    /**
     * Selects the branch: 0 and 1 pick their own cases, and every other value, such as 2 or -1,
     * falls to the item card.
     */
    public final int type;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final int flags;

    public SwitchInvoker(
            Object primaryObj,
            Object secondaryObj,
            Object tertiaryObj,
            int size,
            int type
    ) {
        this.type = type;
        this.primary = primaryObj;
        this.secondary = secondaryObj;
        this.tertiary = tertiaryObj;
        // The value passed as size is stored as flags; each branch adds bit 0, so 8 becomes 9
        // before updateChangedFlags.
        this.flags = size;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Each branch sets bit 0 of the stored flags and passes it through RecomposeScopeImplKt.updateChangedFlags.
                int v0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                // For type 0, primary is the screen state, secondary the view model and tertiary a
                // FocusManager controller.
                FocusManager controller = (FocusManager) this.tertiary;
                ProductSearchViewModel viewModel = (ProductSearchViewModel) this.secondary;
                ProductSearchScreenState screenState = (ProductSearchScreenState) this.primary;
                ProductSearchScreenKt.RecentSearchTermList(screenState, viewModel, controller, composer, v0);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int v0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                // For type 1, tertiary must be an I_2, secondary a t_2 and primary a
                // RecipeDetailViewModel.
                I_2 fragmentManager = (I_2) this.tertiary;
                t_2 fragmentActivity = (t_2) this.secondary;
                RecipeDetailViewModel viewModel = (RecipeDetailViewModel) this.primary;
                HandleNavigationEffectKt.HandleNavigationEffect(viewModel, fragmentActivity, fragmentManager, composer, v0);
                return Unit.INSTANCE;
            }
            // For any other type, primary is the Modifier, secondary the TagCollectionViewData and
            // tertiary the Function1 callback.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int v0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                Function1 callback = (Function1) this.tertiary;
                TagCollectionViewData tagViewData = (TagCollectionViewData) this.secondary;
                Modifier modifier = (Modifier) this.primary;
                ItemCardKt.ItemCard(modifier, tagViewData, callback, composer, v0);
                return Unit.INSTANCE;
            }
        }
    }
}
