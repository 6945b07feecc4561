/*
 * Replays HtmlTextRenderer.HtmlText with seventeen captured values: fourteen display and callback
 * arguments plus three flag words. The constructor stores everything as given. invoke adds only
 * the Composer it receives and normalises two of the flag words before the call. The Integer
 * argument of invoke is unboxed and not otherwise used.
 */
package app.ui.components;

import java.util.Map;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledInputLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final TextStyle style;
    public final boolean enabled;
    public final int width;
    public final int height;
    public final Function1 onChange;
    public final Function1 onValue;
    public final long duration;
    public final TextAlign focus;
    public final int flags;
    public final boolean checked;
    public final SpanStyle shape;
    public final Map options;
    public final int changedFlags;
    public final int extraFlags;
    public final int defaultFlags;

    /**
     * Order must match HtmlText. width, height and flags are all int, onChange and onValue are
     * both Function1, and enabled and checked are both boolean, so swaps compile silently. The
     * last three ints become changedFlags, extraFlags and defaultFlags, in that order.
     */
    public StyledInputLambda(String title, Modifier modifier, TextStyle style, boolean enabled, int width, int height, Function1 onChange, Function1 onValue, long duration, TextAlign focus, int flags, boolean checked, SpanStyle shape, Map options, int i, int i2, int i3) {
        this.title = title;
        this.modifier = modifier;
        this.style = style;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.onChange = onChange;
        this.onValue = onValue;
        this.duration = duration;
        this.focus = focus;
        this.flags = flags;
        this.checked = checked;
        this.shape = shape;
        this.options = options;
        this.changedFlags = i;
        this.extraFlags = i2;
        this.defaultFlags = i3;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        // A first argument that is not a Composer throws ClassCastException.
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();

        // Bit 0 goes on changedFlags only; extraFlags goes through RecomposeScopeImplKt.updateChangedFlags, and defaultFlags is
        // passed raw.
        int b = this.changedFlags | 1;

        // Example: changedFlags 2 and extraFlags 2 become updateChangedFlags(3) and
        // updateChangedFlags(2).
        HtmlTextRenderer.HtmlText(this.title, this.modifier, this.style, this.enabled, this.width, this.height, this.onChange, this.onValue, this.duration, this.focus, this.flags, this.checked, this.shape, this.options, composerRef, RecomposeScopeImplKt.updateChangedFlags(b), RecomposeScopeImplKt.updateChangedFlags(this.extraFlags), this.defaultFlags);

        return Unit.INSTANCE;
    }
}
