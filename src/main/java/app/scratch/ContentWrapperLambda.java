/*
 * Stores every argument of a ScratchOverlayFade call so the composer can run that call again.
 * invoke takes the composer, recomputes the flags from the stored bits and passes the fields in
 * constructor order. The only change on the way is that the content-slot field is cast back from
 * its declared base type.
 */
package app.scratch;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import app.draw.DrawScope;
import androidx.compose.ui.Modifier;
import platform.bridge.BaseContentSlot;
import platform.bridge.ContentSlot;
import platform.bridge.ModifierState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that recomposes ScratchOverlayFade with the captured arguments.
public final class ContentWrapperLambda implements Function2 {
    public final boolean enabled;
    public final Modifier modifier;
    public final ModifierState contentPadding;
    public final Function2 content;
    public final Function1 alpha;
    public final DrawScope scratchedPaint;
    public final float scratchSize;
    /**
     * Declared as BaseContentSlot, but the only constructor assigns it from a ContentSlot
     * parameter and the field is final. The cast in invoke therefore always succeeds for a
     * non-null value.
     */
    public final BaseContentSlot onScratchedPercentageChanged;
    /**
     * Kept as a raw long and passed through unchanged as the reveal-percentage argument. This
     * class does no arithmetic on it.
     */
    public final long scratchedCardRevealPercentage;
    public final int  $changed;

    public ContentWrapperLambda(boolean enabled, Modifier modifier, ModifierState modifierState, Function2 content, Function1 alpha, DrawScope drawScope, float scratchSize, ContentSlot contentSlot, long scratchedCardRevealPercentage, int changed) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.contentPadding = modifierState;
        this.content = content;
        this.alpha = alpha;
        this.scratchedPaint = drawScope;
        this.scratchSize = scratchSize;
        this.onScratchedPercentageChanged = contentSlot;
        this.scratchedCardRevealPercentage = scratchedCardRevealPercentage;
        this. $changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The low bit is set on a copy of the stored flags before conversion, so repeated invokes
        // all start from the same stored value.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this. $changed | 1);
        long revealPercentage = this.scratchedCardRevealPercentage;
        ContentSlot contentSlot = (ContentSlot) this.onScratchedPercentageChanged;
        // The composer and flags always come last, after the nine captured values.
        DigitalScratchCardCanvasKt.ScratchOverlayFade(enabled, modifier, contentPadding, content, alpha, scratchedPaint, scratchSize, contentSlot, revealPercentage, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
