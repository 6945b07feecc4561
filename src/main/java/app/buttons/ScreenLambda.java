/*
 * Restart entry for ToolbarComposables.GarleTroToolbar, the variant that takes view data, a click
 * handler, a Modifier, a loading flag and five item and button callbacks. Every captured value is
 * replayed as is. changed is rebuilt with bit 0 set, while the defaults mask is passed through
 * untouched, so parameters that fell back to their defaults on the first call do so again.
 */
package app.buttons;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final GarleTroToolbarViewData viewData;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean isLoading;
    public final Function1 onItemClick;
    public final Function1 onItemSelect;
    public final Function1 onItemDismiss;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final int changed;
    /**
     * Bitmask of parameters that used their default values in the original call; it is not passed
     * through updateChangedFlags, unlike changed.
     */
    public final int defaults;

    /**
     * Eleven arguments: the nine composable parameters in call order, then changed, then defaults.
     * The two trailing ints, like the Function0 and Function1 groups, compile if swapped.
     */
    public ScreenLambda(GarleTroToolbarViewData garleTroToolbarViewData, Function0 function0, Modifier modifier, boolean z, Function1 function1, Function1 function12, Function1 function13, Function0 function02, Function0 function03, int i, int i2) {
        this.viewData = garleTroToolbarViewData;
        this.onClick = function0;
        this.modifier = modifier;
        this.isLoading = z;
        this.onItemClick = function1;
        this.onItemSelect = function12;
        this.onItemDismiss = function13;
        this.onPrimaryClick = function02;
        this.onSecondaryClick = function03;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed is rewritten here; defaults is forwarded below exactly as captured.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // Parameter order must match GarleTroToolbar exactly; the callbacks share types and
        // would not fail to compile if swapped.
        ToolbarComposables.GarleTroToolbar(this.viewData, this.onClick, this.modifier, this.isLoading, this.onItemClick, this.onItemSelect, this.onItemDismiss, this.onPrimaryClick, this.onSecondaryClick, composer, iUpdateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
