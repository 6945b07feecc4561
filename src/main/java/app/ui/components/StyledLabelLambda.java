/*
 * Replays HighlightedTextKt.HighlightedText with a captured title, subtitle, Modifier, long size,
 * TextStyle and click callback, plus the Composer given to invoke. The Integer argument is unboxed
 * and otherwise ignored.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledLabelLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final Modifier modifier;
    public final long size;
    public final TextStyle style;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * title and subtitle are both String, so only their order keeps them apart.
     */
    public StyledLabelLambda(String title, String subtitle, Modifier modifier, long size, TextStyle style, Function0 onClick, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.size = size;
        this.style = style;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object i) {
        Composer composerRef = (Composer) composer;
        ((Integer) i).intValue();

        // Bit 0 is forced on before RecomposeScopeImplKt.updateChangedFlags; only one flag word is passed.
        int b = this.changedFlags | 1;

        // The final argument is the literal 0, not a captured value; changedFlags 8, for example,
        // goes in as updateChangedFlags(9).
        HighlightedTextKt.HighlightedText(this.title, this.subtitle, this.modifier, this.size, this.style, this.onClick, composerRef, RecomposeScopeImplKt.updateChangedFlags(b), 0);

        return Unit.INSTANCE;
    }
}
