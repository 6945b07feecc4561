/*
 * Replays TitleSubtitleCardKt.TitleWithSubtitle with the stored modifier, two texts and flag
 * whenever Compose invokes it with a Composer.
 */
package app.feed.ui2;

import app.label.text.UiText;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class FourArgComposableCall implements Function2 {
    public final Modifier modifier;
    public final UiText title;
    public final UiText subtitle;
    public final boolean flag;
    public final int changed;
    /**
     * Marks which arguments used their defaults. It is passed through unchanged, after the changed
     * mask.
     */
    public final int defaults;

    public FourArgComposableCall(Modifier modifier, UiText uiText, UiText uiText2, boolean z, int i, int i2) {
        this.modifier = modifier;
        this.title = uiText;
        this.subtitle = uiText2;
        this.flag = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only changed gets the force bit, so changed 0 becomes 1. defaults is not a change state,
        // so it skips updateChangedFlags.
        int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TitleSubtitleCardKt.TitleWithSubtitle(this.modifier, this.title, this.subtitle, this.flag, composer, valueOf, this.defaults);
        return Unit.INSTANCE;
    }
}
