/*
 * Replays one of two composables from three captured Object values, chosen by mode. Mode 0 treats
 * them as a B2BCardsViewModel, a TooltipStyle and a ComposableLambda, and calls
 * TooltipLayoutKt.Tooltip. Any other mode treats them as a WeekPickerItemView, a Modifier and a
 * WeekMenuHeaderModelViewData, and calls renderItemContent on the first. The values are cast only
 * when invoke runs, so a mismatch with mode shows up there as ClassCastException.
 */
package tooltip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import app.picker.ui.WeekPickerItemView;
import app.picker.model.WeekMenuHeaderModelViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiLambda implements Function2 {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changedBits;
    /**
     * Only 0 is special; every other value selects the week picker branch.
     */
    public final int mode;

    public MultiLambda(Object first, Object second, Object third, int changedBits, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object result;
        int updatedFlags;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                // For example, changedBits 0x8 becomes 0x9 before updateChangedFlags; the other
                // branch does the same.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ComposableLambda content = (ComposableLambda)this.third;
                TooltipLayoutKt.Tooltip((B2BCardsViewModel)this.first, (TooltipStyle)this.second, content, composer, updatedFlags);
                result = Unit.INSTANCE;
                break;
            default:
                composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Modifier modifier = (Modifier)this.second;
                WeekMenuHeaderModelViewData header = (WeekMenuHeaderModelViewData)this.third;
                ((WeekPickerItemView)this.first).renderItemContent(modifier, header, composer, updatedFlags);
                result = Unit.INSTANCE;
        }

        return result;
    }
}
