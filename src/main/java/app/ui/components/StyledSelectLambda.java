/*
 * Replays HtmlTextRenderer.AnnotatedHtmlText with ten values captured at construction and the
 * Composer passed to invoke. Its argument list is shorter than StyledInputLambda's: there is no
 * duration, alignment, int flags, checked state, span style or extra flag word. Here options comes
 * before the two callbacks.
 */
package app.ui.components;

import java.util.Map;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for AnnotatedHtmlText, which takes a AnnotatedString lookup in place of a title String.
 */
public final class StyledSelectLambda implements Function2 {
    public final AnnotatedString lookup;
    public final Modifier modifier;
    public final TextStyle style;
    public final boolean enabled;
    public final int width;
    public final int height;
    public final Map options;
    public final Function1 onChange;
    public final Function1 onValue;
    public final int changedFlags;

    /**
     * width and height are both int, and onChange and onValue are both Function1, so swaps compile
     * silently.
     */
    public StyledSelectLambda(AnnotatedString lookup, Modifier modifier, TextStyle style, boolean enabled, int width, int height, Map options, Function1 onChange, Function1 onValue, int changedFlags) {
        this.lookup = lookup;
        this.modifier = modifier;
        this.style = style;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.options = options;
        this.onChange = onChange;
        this.onValue = onValue;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        // Throws ClassCastException if the first argument is not a Composer.
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();


        // Bit 0 is forced on before RecomposeScopeImplKt.updateChangedFlags; only one flag word is passed.
        int b = this.changedFlags | 1;

        // Example: changedFlags 0 reaches AnnotatedHtmlText as updateChangedFlags(1); the Integer
        // argument of invoke plays no part.
        HtmlTextRenderer.AnnotatedHtmlText(this.lookup, this.modifier, this.style, this.enabled, this.width, this.height, this.options, this.onChange, this.onValue, composerRef, RecomposeScopeImplKt.updateChangedFlags(b));

        return Unit.INSTANCE;
    }
}
