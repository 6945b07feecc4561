/*
 * Stores the arguments of one scratchCard call so the composer can run that call again. invoke
 * forwards the text, offer data, alpha, two callbacks and three booleans unchanged, followed by
 * the composer and recomputed flags.
 */
package app.scratch;

import app.compose.runtime.Composer;
import app.compose.runtime.ComposerUtils;
import scratchcard.viewdata.OfferViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda that recomposes scratchCard with the captured arguments.
public final class TextFieldContentLambda implements Function2 {
    public final String text;
    public final OfferViewData style;
    public final float alpha;
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;

    public final int  $changed;

    /**
     * The three boolean parameters come last, as enabled, readOnly, singleLine. Swapping two of
     * them still compiles, so callers must keep this order.
     */
    public TextFieldContentLambda(String text, OfferViewData textField, float alpha, Function0 onClick, Function1 onValueChange, boolean enabled, boolean readOnly, boolean singleLine, int changed) {
        this.text = text;
        this.style = textField;
        this.alpha = alpha;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this. $changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The stored flags get the low bit set on a copy before conversion.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this. $changed | 1);
        boolean readOnly = this.readOnly;
        boolean singleLine = this.singleLine;
        // The call passes the arguments in the order they were captured, with the composer and
        // flags after them.
        ScratchCardKt.scratchCard(text, style, alpha, onClick, onValueChange, enabled, readOnly, singleLine, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
