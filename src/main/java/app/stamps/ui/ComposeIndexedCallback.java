package app.stamps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls DropdownMenuItemKt.DropdownItem again with the captured scope, label
 * resource, selected index and selection callback, plus the Composer passed as the first argument.
 */
public final class ComposeIndexedCallback implements Function2 {
    public final int changed;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final CampaignLayoutScope scope;
    public final int labelRes;

    /**
     * The first int is the label resource and the second is the selected index; swapping them
     * still compiles.
     */
    public ComposeIndexedCallback(CampaignLayoutScope campaignLayoutScope, int i, int i14, Function1 function1, int i15) {
        this.scope = campaignLayoutScope;
        this.labelRes = i;
        this.selectedIndex = i14;
        this.onSelect = function1;
        this.changed = i15;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // The captured flags are OR-ed with 1 before updateChangedFlags, so a captured 4 becomes
        // 5.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DropdownMenuItemKt.DropdownItem(this.scope, this.labelRes, this.selectedIndex, this.onSelect, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
