package app.stamps.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose lambda that calls PageCountLabelKt.FullBookletsSummary again with the captured
 * modifier, label, booklet and page counts and compact flag, using the Composer passed in as the
 * first argument.
 */
public final class ComposeIconCallback implements Function2 {
    public final int changed;
    public final int changed2;
    public final boolean compact;
    public final int fullBooklets;
    public final UiText label;
    public final int pageCount;
    public final Modifier modifier;

    /**
     * Arguments are stored in call order: modifier, label, fullBooklets, pageCount, compact, then
     * the two flag words.
     */
    public ComposeIconCallback(Modifier modifier, UiText uiText, int i, int i14, boolean z, int i15, int i16) {
        this.modifier = modifier;
        this.label = uiText;
        this.fullBooklets = i;
        this.pageCount = i14;
        this.compact = z;
        this.changed = i15;
        this.changed2 = i16;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        Composer composer = (Composer) obj;
        // Only the first flag word is OR-ed with 1 and run through updateChangedFlags; changed2 is
        // passed on unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PageCountLabelKt.FullBookletsSummary(this.modifier, this.label, this.fullBooklets, this.pageCount, this.compact, composer, updateChangedFlags, this.changed2);
        return Unit.INSTANCE;
    }
}
