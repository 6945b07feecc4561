/*
 * Replays one of three composables from three generic argument slots and a flag word, chosen by a
 * case number. Case 0 renders ProductDetailsBody, case 1 runs
 * HandleIngredientSearchNavigationEffect, and any other number renders MyAhCardExtendedEntryPoint.
 * Each case casts first, second and third to the types its call needs, so the creator must pass
 * them in that case's order.
 */
package app.ui.message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.fragment.insets.FragmentInsetsListener;
import app.hilt2.IngredientsViewModel;
import app.quatetec.ui.ListItemRows;
import app.entrypoint.MyAhCardExtendedEntryPointViewData;
import navigation.FragmentNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ingredientsearch.effects.HandleIngredientSearchNavigationEffectKt;

import productdetail.viewdata.ProductDetailResult;

import flow.EventChannelFlow;

public final class MixedActionLambda implements Function2 {
    /**
     * 0 and 1 select their own calls, and any other value falls to the entry-point branch.
     */
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ Object first;
    public final /* synthetic */ int flags;
    public final /* synthetic */ Object second;
    public final /* synthetic */ Object third;

    /**
     * The flag word comes before the case number here, unlike some other constructors in this
     * package. Swapping them would pick the wrong branch.
     */
    public /* synthetic */ MixedActionLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.caseIndex = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.caseIndex) {
            case 0:
                int i = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Case 0 reads first as the detail result, second as the event flow and third as a
                // Function1.
                ProductDetailsScreenKt.ProductDetailsBody((ProductDetailResult) this.first, (EventChannelFlow) this.second, (Function1) this.third, composer, i);
                return Unit.INSTANCE;
            case 1:
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Case 1 reads the three slots as view model, navigator and insets listener, in
                // that order.
                HandleIngredientSearchNavigationEffectKt.HandleIngredientSearchNavigationEffect((IngredientsViewModel) this.first, (FragmentNavigator) this.second, (FragmentInsetsListener) this.third, composer, i2);
                return Unit.INSTANCE;
            default:
                int i3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MyAhCardExtendedEntryPointViewData viewData = (MyAhCardExtendedEntryPointViewData) this.second;
                Function0 function0 = (Function0) this.third;
                // Here the Modifier is the first slot, not the last, unlike in the other two
                // branches.
                ListItemRows.MyAhCardExtendedEntryPoint((Modifier) this.first, viewData, function0, composer, i3);
                return Unit.INSTANCE;
        }
    }
}
