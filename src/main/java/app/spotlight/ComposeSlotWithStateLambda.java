/*
 * Replays one CelebrationBody call for the Compose runtime. The constructor captures the Modifier
 * the body was called on, the view data, the metrics and three callbacks, together with the
 * caller's changed-flags. On each invoke these values are passed back unchanged with the current
 * Composer, so only the body is recomposed.
 */
package app.spotlight;

import app.celebration.CelebrationViewData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotWithStateLambda implements Function2 {
    /**
     * The receiver Modifier of the original call, passed back as the first argument so layout
     * modifiers stay the same across re-runs.
     */
    public final androidx.compose.ui.Modifier $this_ComposeSlotWithState;
    public final CelebrationViewData $style;
    public final CelebrationMetrics $transferState;
    public final Function0<Unit> $onPrimaryAction;
    public final Function0<Unit> $onSecondaryAction;
    public final Function0<Unit> $onDismiss;
    public final int $$changed;

    public ComposeSlotWithStateLambda(androidx.compose.ui.Modifier receiver, CelebrationViewData celebrationViewData, CelebrationMetrics celebrationMetrics, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, int i) {
        this.$this_ComposeSlotWithState = receiver;
        this.$style = celebrationViewData;
        this.$transferState = celebrationMetrics;
        this.$onPrimaryAction = function0;
        this.$onSecondaryAction = function02;
        this.$onDismiss = function03;
        this.$$changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 is ORed in to mark a forced re-run before the runtime adjusts the flags; the
        // second invoke argument is ignored, as in the screen-level variant.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CelebrationScreenKtKt.CelebrationBody(this.$this_ComposeSlotWithState, this.$style, this.$transferState, this.$onPrimaryAction, this.$onSecondaryAction, this.$onDismiss, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
