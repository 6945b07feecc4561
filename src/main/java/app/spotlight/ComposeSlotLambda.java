/*
 * Replays one CelebrationScreen call for the Compose runtime. The constructor captures the screen
 * size, the view data, three callbacks and the caller's changed-flags. Each invoke call passes
 * them back unchanged with the Composer it is given, so the same screen can be recomposed on its
 * own.
 */
package app.spotlight;

import app.celebration.CelebrationViewData;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.windowsize.ScreenSize;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Used as the two-argument function a restart scope calls with a Composer and an int; the int is
 * not read here.
 */
public final class ComposeSlotLambda implements Function2 {
    public final ScreenSize $stateHolder;
    public final CelebrationViewData $style;
    public final Function0<Unit> $onPrimaryAction;
    public final Function0<Unit> $onSecondaryAction;
    public final Function0<Unit> $onDismiss;
    public final int $$changed;

    public ComposeSlotLambda(ScreenSize screenSize, CelebrationViewData celebrationViewData, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, int i) {
        this.$stateHolder = screenSize;
        this.$style = celebrationViewData;
        this.$onPrimaryAction = function0;
        this.$onSecondaryAction = function02;
        this.$onDismiss = function03;
        this.$$changed = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // ORs in bit 0, which Compose uses to mark a forced re-run, then lets the runtime rework
        // the captured flags before they reach the composable.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CelebrationScreenKtKt.CelebrationScreen(this.$stateHolder, this.$style, this.$onPrimaryAction, this.$onSecondaryAction, this.$onDismiss, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
