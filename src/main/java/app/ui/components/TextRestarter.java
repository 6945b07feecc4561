package app.ui.components;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments of one TextWithLinksKt.TextWithLinks call, which uses two flag words.
 */
public final class TextRestarter implements Function2 {
    public final s1.b_2 text;
    public final Modifier modifier;
    public final long color;
    public final long fontSize;
    public final x1.v_2 fontWeight;
    public final x1.A_2 fontStyle;
    public final x1.k_2 fontFamily;
    public final long letterSpacing;
    public final D1.i_2 textAlign;
    public final D1.h_2 textDirection;
    public final long lineHeight;
    public final int maxLines;
    public final boolean softWrap;
    public final int minLines;
    public final Function1 onTextLayout;
    public final s1.B_2 style;
    public final Function1 onClick;
    public final int changed;
    public final int changedTwo;

    public TextRestarter(s1.b_2 text, Modifier modifier, long color, long fontSize, x1.v_2 fontWeight, x1.A_2 fontStyle, x1.k_2 fontFamily, long letterSpacing, D1.i_2 textAlign, D1.h_2 textDirection, long lineHeight, int maxLines, boolean softWrap, int minLines, Function1 onTextLayout, s1.B_2 style, Function1 onClick, int changed, int changedTwo) {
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
        C0.k_2 composer = (C0.k_2) composerArg;
        ((Number) changedArg).intValue();
        // Both flag words go through C0.K0_2.c, but only the first also gets bit 1. They are
        // passed last, in this order.
        int updatedChanged = C0.K0_2.c(this.changed | 1);
        int updatedChangedTwo = C0.K0_2.c(this.changedTwo);
        s1.B_2 style = this.style;
        Function1 onClick = this.onClick;
        TextWithLinksKt.TextWithLinks(this.text, this.modifier, this.color, this.fontSize, this.fontWeight, this.fontStyle, this.fontFamily, this.letterSpacing, this.textAlign, this.textDirection, this.lineHeight, this.maxLines, this.softWrap, this.minLines, this.onTextLayout, style, onClick, composer, updatedChanged, updatedChangedTwo);
        return Unit.INSTANCE;
    }
}
