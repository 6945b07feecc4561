/*
 * Runs one media render again through AspectRatioBoxContent.renderContent, using the content,
 * modifier and flags captured at construction. It is the same call that ComposeRenderInvoker makes
 * for kind 0.
 */
package app.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import ixnobex.MediaImageViewData;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    public final MediaImageViewData content;
    public final Modifier modifier;
    public final int flags;

    public ContentRenderer(MediaImageViewData content, Modifier modifier, int flags) {
        this.content = content;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedRaw) {
        Composer composer2 = (Composer) composer;
        Integer num = (Integer) changedRaw;
        num.getClass();
        // Bit 0 is set on the captured flags before updateChangedFlags, so flags of 0 reach
        // renderContent as updateChangedFlags(1).
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AspectRatioBoxContent.renderContent(content, modifier, composer2, changed);
        return Unit.INSTANCE;
    }
}
