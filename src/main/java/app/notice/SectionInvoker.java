/*
 * Captures a section text, an onAction callback, a modifier and flags so that
 * NoticeBannerKt.showNotice can be called again from a two-argument function that receives a
 * Composer. Each call adjusts the stored flags and passes section, onAction, modifier, the
 * composer and the adjusted value to showNotice, with a trailing 0, then returns Unit.
 */
package app.notice;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import app.label.text.UiText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionInvoker implements Function2 {
    public final UiText section;
    public final Function0 onAction;
    public final Modifier modifier;
    /**
     * Stored without bit 0 forced; invoke adds it each time, so flags 4 become 5 and flags 5 stay
     * 5 before updateChangedFlags.
     */
    public final int flags;

    public SectionInvoker(int flags,
                          Modifier modifier,
                          Function0 onAction,
                          UiText section) {
        this.section = section;
        this.onAction = onAction;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is forced on before RecomposeScopeImplKt.updateChangedFlags; the callee takes the result as its first argument,
        // ahead of the composer.
        int v0 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
        UiText section = this.section;
        Function0 onAction = this.onAction;
        Modifier modifier = this.modifier;
        // The adjusted flags value comes after the composer here, and the final argument is always
        // the literal 0.
        NoticeBannerKt.showNotice(section, onAction, modifier, composer, v0, 0);
        return Unit.INSTANCE;
    }
}
