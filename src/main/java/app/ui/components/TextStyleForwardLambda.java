/*
 * Replays a TextBlockKt.textBlock call with sixteen captured values (text, modifier, two longs for
 * colour and background, font and decoration holders, letter spacing, alignment, line height,
 * overflow, soft wrap, line limit, a layout callback and a TextStyle), using the Composer passed
 * to invoke. Two flag words are stored; both pass through updateChangedFlags, but only the first
 * gets its lowest bit set.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import style.FocusState;
import style.TextDecorationLine;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.text.TextStyle;
import font.ColorSpec;
import font.FontStyleHolder;
import font.FontWeightHolder;

public final class TextStyleForwardLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final long background;
    /**
     * fontFamily holds a FontWeightHolder and the next field, fontWeight, a ColorSpec; they are
     * forwarded in this order as textBlock's fifth and sixth arguments.
     */
    public final FontWeightHolder fontFamily;
    public final ColorSpec fontWeight;
    public final FontStyleHolder fontStyle;
    public final long letterSpacing;
    public final TextDecorationLine textDecoration;
    public final FocusState textAlign;
    public final long lineHeight;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final Function1 onTextLayout;
    public final TextStyle style;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * color, background, letterSpacing and lineHeight are all longs, so the compiler cannot catch
     * two of them swapped; keep this order in step with textBlock's.
     */
    public TextStyleForwardLambda(String text, Modifier modifier, long color, long background, FontWeightHolder fontFamily, ColorSpec fontWeight, FontStyleHolder fontStyle, long letterSpacing, TextDecorationLine textDecoration, FocusState textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, Function1 onTextLayout, TextStyle style, int changedFlags, int defaultFlags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.background = background;
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.letterSpacing = letterSpacing;
        this.textDecoration = textDecoration;
        this.textAlign = textAlign;
        this.lineHeight = lineHeight;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        Integer num = (Integer) changed;
        num.intValue();
        // For example, changedFlags 0 and defaultFlags 4 become updateChangedFlags(1) and
        // updateChangedFlags(4).
        TextBlockKt.textBlock(text, modifier, color, background, fontFamily, fontWeight, fontStyle, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(defaultFlags));
        return Unit.INSTANCE;
    }
}
