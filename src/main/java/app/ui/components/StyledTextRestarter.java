/*
 * Captures every argument of one TextWithLinksKt.LinkifiedText call so the Compose runtime can
 * replay it with a new Composer. The constructor takes 22 values and four flag words and stores
 * each in a final field. invoke reads them back in the same order and appends the Composer and the
 * four words. Because field order, constructor order and call order all match, a field whose name
 * and type disagree still reaches the parameter it was captured for.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledTextRestarter implements Function2 {
    public final Modifier modifier;
    public final String text;
    /**
     * linkRange is a Pair forwarded as is, and since nothing here reads it, a null value passes
     * through unchanged.
     */
    public final Pair linkRange;
    /**
     * The long fields color, fontSize, letterSpacing, lineHeight and minHeight are copied and
     * forwarded bit for bit, and nothing here converts or checks them.
     */
    public final long color;
    public final boolean softWrap;
    public final long fontSize;
    public final long letterSpacing;
    /**
     * fontWeight holds a FontStyle and fontStyle a FontWeight, while textAlign holds a
     * TextDecoration and textDirection a TextAlign. LinkifiedText receives them in these
     * positions, so the types, not the names, decide which parameter each fills.
     */
    public final androidx.compose.ui.text.font.FontStyle fontWeight;
    public final androidx.compose.ui.text.font.FontWeight fontStyle;
    public final androidx.compose.ui.text.font.FontFamily fontFamily;
    public final long lineHeight;
    public final androidx.compose.ui.text.style.TextDecoration textAlign;
    public final androidx.compose.ui.text.style.TextAlign textDirection;
    public final long minHeight;
    public final int maxLines;
    public final boolean showMore;
    public final int minLines;
    public final Function1 onTextLayout;
    public final androidx.compose.ui.text.TextStyle style;
    public final boolean autoSize;
    public final boolean selectable;
    public final Function1 onClickListener;
    /**
     * These are the captured call's flag words. Each replay computes new values into locals, so
     * the fields never change and every replay starts from the same words.
     */
    public final int changed;
    public final int changedTwo;
    public final int changedThree;
    public final int changedFour;

    public StyledTextRestarter(Modifier modifier, String text, Pair linkRange, long color, boolean softWrap, long fontSize, long letterSpacing, androidx.compose.ui.text.font.FontStyle fontWeight, androidx.compose.ui.text.font.FontWeight fontStyle, androidx.compose.ui.text.font.FontFamily fontFamily, long lineHeight, androidx.compose.ui.text.style.TextDecoration textAlign, androidx.compose.ui.text.style.TextAlign textDirection, long minHeight, int maxLines, boolean showMore, int minLines, Function1 onTextLayout, androidx.compose.ui.text.TextStyle style, boolean autoSize, boolean selectable, Function1 onClickListener, int changed, int changedTwo, int changedThree, int changedFour) {
        this.modifier = modifier;
        this.text = text;
        this.linkRange = linkRange;
        this.color = color;
        this.softWrap = softWrap;
        this.fontSize = fontSize;
        this.letterSpacing = letterSpacing;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontFamily = fontFamily;
        this.lineHeight = lineHeight;
        this.textAlign = textAlign;
        this.textDirection = textDirection;
        this.minHeight = minHeight;
        this.maxLines = maxLines;
        this.showMore = showMore;
        this.minLines = minLines;
        this.onTextLayout = onTextLayout;
        this.style = style;
        this.autoSize = autoSize;
        this.selectable = selectable;
        this.onClickListener = onClickListener;
        this.changed = changed;
        this.changedTwo = changedTwo;
        this.changedThree = changedThree;
        this.changedFour = changedFour;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Number) changedArg).intValue();
        // The first word gets bit 1, the second and third only go through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags, and the
        // fourth passes through unchanged. Moving or reordering any of them would send the wrong
        // bits to the wrong parameter groups.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedChangedTwo = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedTwo);
        int updatedChangedThree = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedThree);
        TextWithLinksKt.LinkifiedText(this.modifier, this.text, this.linkRange, this.color, this.softWrap, this.fontSize, this.letterSpacing, this.fontWeight, this.fontStyle, this.fontFamily, this.lineHeight, this.textAlign, this.textDirection, this.minHeight, this.maxLines, this.showMore, this.minLines, this.onTextLayout, this.style, this.autoSize, this.selectable, this.onClickListener, composer, updatedChanged, updatedChangedTwo, updatedChangedThree, this.changedFour);
        // Unit.INSTANCE is returned because the runtime treats the replay as a Function2 whose
        // result is ignored.
        return Unit.INSTANCE;
    }
}
