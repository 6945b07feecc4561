/*
 * Restart entry for ToolbarComposables.LoadingAndButtons: replays the view data, the loading flag,
 * three index callbacks and two plain callbacks captured from the first call, rebuilding only the
 * changed flags with bit 0 set. Unlike ScreenLambda, it carries no click handler, Modifier or
 * defaults mask.
 */
package app.buttons;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final int changed;
    public final boolean isLoading;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final Function1 onItemClick;
    public final Function1 onItemSelect;
    public final Function1 onItemDismiss;
    public final GarleTroToolbarViewData viewData;

    /**
     * Values are forwarded positionally in this order; the three Function1 and the two Function0
     * parameters share types, so a swap compiles but sends events to the wrong handler.
     */
    public ToggleLambda(GarleTroToolbarViewData garleTroToolbarViewData, boolean z, Function1 function1, Function1 function12, Function1 function13, Function0 function0, Function0 function02, int i) {
        this.viewData = garleTroToolbarViewData;
        this.isLoading = z;
        this.onItemClick = function1;
        this.onItemSelect = function12;
        this.onItemDismiss = function13;
        this.onPrimaryClick = function0;
        this.onSecondaryClick = function02;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // No defaults mask is passed to LoadingAndButtons, so every parameter is taken as
        // supplied.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ToolbarComposables.LoadingAndButtons(this.viewData, this.isLoading, this.onItemClick, this.onItemSelect, this.onItemDismiss, this.onPrimaryClick, this.onSecondaryClick, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
