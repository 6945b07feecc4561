/*
 * Captures the 17 value arguments and two flag words of one TextWithLinksKt.TextWithLinks call so
 * the Compose runtime can replay it with a new Composer. invoke recomputes both words into locals
 * and passes the values back in the constructor's order, followed by the Composer and the two
 * words. Compared with StyledTextRestarter, it takes an AnnotatedString instead of a String and
 * lacks linkRange, minHeight, showMore, autoSize and selectable. It also carries two flag words
 * instead of four.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextRestarter implements Function2 {
    public final androidx.compose.ui.text.AnnotatedString text;
    public final Modifier modifier;
    public final long color;
    public final long fontSize;
    /**
     * As in StyledTextRestarter, fontWeight holds a FontStyle, fontStyle a FontWeight, textAlign a
     * TextDecoration and textDirection a TextAlign. Order, not name, decides the parameter each
     * reaches.
     */
    public final androidx.compose.ui.text.font.FontStyle fontWeight;
    public final androidx.compose.ui.text.font.FontWeight fontStyle;
    public final androidx.compose.ui.text.font.FontFamily fontFamily;
    /**
     * letterSpacing comes after fontFamily here, while StyledTextRestarter places it after
     * fontSize, and each class must match the order of its own target.
     */
    public final long letterSpacing;
    public final androidx.compose.ui.text.style.TextDecoration textAlign;
    public final androidx.compose.ui.text.style.TextAlign textDirection;
    public final long lineHeight;
    public final int maxLines;
    public final boolean softWrap;
    public final int minLines;
    public final Function1 onTextLayout;
    public final androidx.compose.ui.text.TextStyle style;
    /**
     * onClick is a Function1 forwarded as the last value argument, and nothing here calls it.
     */
    public final Function1 onClick;
    public final int changed;
    /**
     * Both words are read from final fields on each invoke, so repeated replays start from the
     * same captured flags.
     */
    public final int changedTwo;

    public TextRestarter(androidx.compose.ui.text.AnnotatedString text, Modifier modifier, long color, long fontSize, androidx.compose.ui.text.font.FontStyle fontWeight, androidx.compose.ui.text.font.FontWeight fontStyle, androidx.compose.ui.text.font.FontFamily fontFamily, long letterSpacing, androidx.compose.ui.text.style.TextDecoration textAlign, androidx.compose.ui.text.style.TextAlign textDirection, long lineHeight, int maxLines, boolean softWrap, int minLines, Function1 onTextLayout, androidx.compose.ui.text.TextStyle style, Function1 onClick, int changed, int changedTwo) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.lineHeight = lineHeight;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.onClick = onClick;
        this.changed = changed;
        this.changedTwo = changedTwo;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // Both flag words go through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, but only the first also gets bit 1. They are
        // passed last, in this order.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChangedTwo = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedTwo);
        androidx.compose.ui.text.TextStyle style = this.style;
        Function1 onClick = this.onClick;
        TextWithLinksKt.TextWithLinks(this.text, this.modifier, this.color, this.fontSize, this.fontWeight, this.fontStyle, this.fontFamily, this.letterSpacing, this.textAlign, this.textDirection, this.lineHeight, this.maxLines, this.softWrap, this.minLines, this.onTextLayout, style, onClick, composer, updatedChanged, updatedChangedTwo);
        // Unit.INSTANCE is returned only after TextWithLinks returns normally.
        return Unit.INSTANCE;
    }
}
