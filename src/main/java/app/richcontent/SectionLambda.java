/*
 * Compose content lambda that calls RichContentKt.ActionRow again with a captured backup-options
 * item, two booleans and a callback. $changed is forwarded through updateChangedFlags with bit 0
 * set. $changedFlags is passed unchanged as the last argument.
 */
package app.richcontent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ordersummary.VideoOrderSummaryViewData;

public final class SectionLambda implements Function2 {
    public final boolean $addClicked;
    public final Function0 $callback;
    public final VideoOrderSummaryViewData.BackupOptionsViewData $item;
    public final boolean $muted;

    public final int $changed;
    public final int $changedFlags;

    public SectionLambda(VideoOrderSummaryViewData.BackupOptionsViewData backupOptionsViewData, boolean z, Function0 function0, boolean z2, int i, int i2) {
        this.$item = backupOptionsViewData;
        this.$addClicked = z;
        this.$callback = function0;
        this.$muted = z2;
        this.$changed = i;
        this.$changedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, $changed 4 becomes 5 before updateChangedFlags processes it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        RichContentKt.ActionRow(this.$item, this.$addClicked, this.$callback, this.$muted, composer, updateChangedFlags, this.$changedFlags);
        return Unit.INSTANCE;
    }
}
