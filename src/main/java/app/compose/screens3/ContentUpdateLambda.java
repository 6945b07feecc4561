/*
 * Re-issues an ExpandableReceiptHeader call from captured values: a modifier, section data, a
 * content lambda, two booleans and two ints, with the Composer supplied at call time. invoke
 * always returns Unit; the header's own output goes through the Composer.
 */
package app.compose.screens3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import receipt.ReceiptLine;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentUpdateLambda implements Function2 {
    public final Modifier modifier;
    public final ReceiptLine.SectionData state;
    public final Function2 content;
    public final boolean enabled;
    public final boolean selected;
    public final int width;
    public final int height;

    public ContentUpdateLambda(Modifier modifier, ReceiptLine.SectionData state, Function2 content,
                        boolean enabled, boolean selected, int width, int height) {
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.enabled = enabled;
        this.selected = selected;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object arg, Object parameter) {
        Composer composer = (Composer)arg;
        ((Integer)parameter).intValue();
        arg = this.modifier;
        ReceiptLine.SectionData sectionData = this.state;
        Function2 contentLambda = this.content;
        boolean isEnabled = this.enabled;
        boolean isSelected = this.selected;
        int i = this.width;
        int j = this.height;
        // The width field is passed as an ordinary int argument, while the height field is the one
        // ORed with 1 and run through updateChangedFlags as the final changed-mask argument.
        ExpandableReceiptHeaderKt.ExpandableReceiptHeader((Modifier)arg,
                sectionData, contentLambda, isEnabled,
                isSelected, i,
                composer, RecomposeScopeImplKt.updateChangedFlags(j | 1));
        return Unit.INSTANCE;
    }
}
