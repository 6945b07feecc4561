package app.feed.ui2;

import screen.ScreenSize;

import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda that re-invokes SectionTitle with the captured modifier, size, flag and text.
 */
public final class LabeledComposableCall implements Function2 {
    public final Modifier modifier;
    public final ScreenSize screenSize;
    public final boolean flag;
    public final String text;
    public final int changed;

    public LabeledComposableCall(Modifier modifier, ScreenSize screenSize, boolean z, String str, int i) {
        this.modifier = modifier;
        this.screenSize = screenSize;
        this.flag = z;
        this.text = str;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 forces recomposition; the rest of the captured flags carry over through
        // updateChangedFlags.
        int valueOf = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        SectionContent.SectionTitle(this.modifier, this.screenSize, this.flag, this.text, composer, valueOf);
        return Unit.INSTANCE;
    }
}
