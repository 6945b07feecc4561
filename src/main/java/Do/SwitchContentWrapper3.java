/*
 * Replays one of four composables from two captured objects and the saved changed flags; kind
 * chooses RecipeStepByStepHeader, MergeOrderDescription, HandleWeekMenuResult or ItemList. The
 * second invoke argument is unboxed and its value dropped, and every branch forces its call by
 * setting bit 0 of changedFlags. first and second are typed Object, so a wrong pairing with kind
 * shows up only as a ClassCastException when the branch runs.
 */
package Do;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.bubble.ui.ItemListKt;
import app.compose.lambda.MergeOrderDescriptionKt;
import app.orderstatus.OrderListItem;
import app.recipe.viewdata.MetadataCollectionViewData;
import app.ui.hilt2.WeekMenuViewModel;

import weekmenu2.WeekMenuResultKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restarts one of several composables; kind selects which.
public final class SwitchContentWrapper3 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changedFlags;

    /**
     * changedFlag is the second parameter but is stored as changedFlags; kind comes third.
     */
    public SwitchContentWrapper3(Object first, int changedFlag, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changedFlags = changedFlag;
    }

    @Override
    public final Object invoke(Object object, Object changedValue) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        Integer changed = (Integer) changedValue;
        switch (kind) {
            // Kind 0 expects a String in first and a Function0 in second.
            case 0: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                RecipeStepByStepHeaderKt.RecipeStepByStepHeader((String) this.first, (Function0) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            // Kind 1 expects a Modifier and an InPreparationOrderViewData.
            case 1: {
                changed.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                MergeOrderDescriptionKt.MergeOrderDescription((Modifier) this.first,
                        (OrderListItem.OrderItemViewData.InPreparationOrderViewData) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            // Kind 2 expects a WeekMenuViewModel and a t_2 instance.
            case 2: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                WeekMenuResultKt.HandleWeekMenuResult((WeekMenuViewModel) this.first,
                        (androidx.fragment.app.t_2) this.second, composer, flags);
                return Unit.INSTANCE;
            }
            // Every other kind is treated as ItemList with a Modifier and a
            // MetadataCollectionViewData.
            default: {
                changed.getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ItemListKt.ItemList((Modifier) this.first, (MetadataCollectionViewData) this.second, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
