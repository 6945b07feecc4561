/*
 * Compose content lambda holding two captured arguments plus changed flags. kind picks one of
 * three composables, and first and second are cast to that composable's types on each invoke. Kind
 * 0 draws a title and subtitle, kind 1 draws a home card driven by HomeViewModel, and any other
 * kind draws a recipe item list with a click callback.
 */
package app.lambda;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.addoptions.AddOptionsBottomSheetViewData;
import app.home2.HomeEventListener;
import app.home2.HomeViewModel;
import app.home3.HomeScreenKt2;
import app.label.text.UiText;
import app.recipe.ui5.RecipeItemListSection;
import member.viewdata.BaseViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeActionWrapper implements Function2 {

    public final int flags;
    public final int kind;

    public final Object first;
    public final Object second;

    /**
     * Argument order is (first, flags, kind, second), unlike the single-value wrappers, which take
     * (value, flags, kind).
     */
    public ComposeActionWrapper(Object first, int $changed, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.flags = $changed;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int i = kind;
        Composer composer = (Composer)composerObj;
        Integer num = (Integer)changedObj;
        // The incoming changed Integer is only unboxed or null-checked; each composable receives
        // the stored flags with bit 0 set.
        switch (i) {
            case 0: {
                num.intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                UiText subtitle = (UiText)second;
                UiText title = (UiText) first;
                PrimaryButtonScreens.TitleAndSubtitle(title, subtitle, composer, $changed);
                return Unit.INSTANCE;
            }
            case 1: {
                num.getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // second must be a HomeViewModel; any other HomeEventListener throws
                // ClassCastException here.
                HomeViewModel viewModel = (HomeViewModel) (HomeEventListener) second;
                BaseViewData item = (BaseViewData)first;
                HomeScreenKt2.renderCard(item, viewModel, composer, changed2);
                return Unit.INSTANCE;
            }
            default: {
                num.intValue();
                int $changed3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function1 onClick = (Function1) second;
                AddOptionsBottomSheetViewData header = (AddOptionsBottomSheetViewData) first;
                RecipeItemListSection.RecipeItemList(header, onClick, composer, $changed3);
                return Unit.INSTANCE;
            }
        }
    }
}
