/*
 * Captures every argument of a showFilterSheet call, including seven callbacks and two mask ints,
 * and replays the call when invoke receives a Composer. items is cast to a List of CampaignInfo
 * and selection to CampaignInfo.
 */
package app.content2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.ui.components.CampaignInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SelectionSheetLambda implements Function2 {
    public final boolean enabled;
    public final List items;
    public final CampaignInfo selection;
    public final boolean expanded;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onBack;
    public final Function0 onDone;
    /**
     * Changed mask for the first group of parameters; invoke sets its lowest bit before
     * normalizing it.
     */
    public final int flags;
    /**
     * Second mask. It is normalized by updateChangedFlags without the forced bit, so only the
     * first mask marks the call as forced.
     */
    public final int changes;

    public SelectionSheetLambda(boolean z, List list, CampaignInfo buttonState, boolean z2, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i, int i2) {
        this.enabled = z;
        this.items = list;
        this.selection = buttonState;
        this.expanded = z2;
        this.onSelect = function1;
        this.onChange = function12;
        this.onDismiss = function0;
        this.onConfirm = function02;
        this.onCancel = function03;
        this.onBack = function04;
        this.onDone = function05;
        this.flags = i;
        this.changes = i2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The List cast is unchecked, so element types are not verified here; an element that is
        // not a CampaignInfo fails only where showFilterSheet reads it.
        SearchFilterSheetsKt.showFilterSheet(this.enabled, (List<CampaignInfo>) this.items, (CampaignInfo) this.selection, this.expanded, this.onSelect, this.onChange, this.onDismiss, this.onConfirm, this.onCancel, this.onBack, this.onDone, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changes));
        return Unit.INSTANCE;
    }
}
