/*
 * Stores every argument of an ObserveScratchedCardPercentageChanges call so the composer can run
 * that call again. invoke forwards the seven values in constructor order, followed by the composer
 * and recomputed flags.
 */
package app.scratch;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import platform.bridge.ModifierState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda that recomposes ObserveScratchedCardPercentageChanges with the captured arguments.
public final class PairedContentLambda implements Function2 {
    /**
     * Kept as a raw long and passed as the first argument unchanged. This class neither reads nor
     * splits it.
     */
    public final long scratchedCardRevealPercentage;
    public final ModifierState backgroundColors;
    public final boolean enabled;
    public final boolean isScratchOpen;
    /**
     * Untyped Pair, passed through without looking at its components.
     */
    public final Pair scratchedRegion;
    public final Function0 onScratchStart;
    /**
     * Already declared as Function0, so the cast in invoke never changes its type.
     */
    public final Function0 onScratchedPercentageChanged;
    public final int  $changed;

    public PairedContentLambda(long scratchedCardRevealPercentage, ModifierState modifierState, boolean enabled, boolean isScratchOpen, Pair pair, Function0 onScratchStart, Function0 onScratchedPercentageChanged, int changed) {
        this.scratchedCardRevealPercentage = scratchedCardRevealPercentage;
        this.backgroundColors = modifierState;
        this.enabled = enabled;
        this.isScratchOpen = isScratchOpen;
        this.scratchedRegion = pair;
        this.onScratchStart = onScratchStart;
        this.onScratchedPercentageChanged = onScratchedPercentageChanged;
        this. $changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // Setting the low bit works on a copy, so each restart starts from the flags captured at
        // construction.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this. $changed | 1);
        Function0 onScratchStart = this.onScratchStart;
        DigitalScratchCardCanvasKt.ObserveScratchedCardPercentageChanges(scratchedCardRevealPercentage, backgroundColors, enabled, isScratchOpen, scratchedRegion, onScratchStart, (Function0) this.onScratchedPercentageChanged, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
