/*
 * Compose restart lambda that re-invokes renderLoading with the text, enabled flag and content it
 * captured, then returns Unit.
 */
package app.image.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanContentInvoker implements Function2
{
    public final kotlin.jvm.functions.Function4 $content;
    public final boolean $enabled;
    public final String $text;
    public final int $transform;

    public BooleanContentInvoker(final String $text, final boolean $enabled, final kotlin.jvm.functions.Function4 $content, final int $transform) {
        this.$text = $text;
        this.$enabled = $enabled;
        this.$content = $content;
        this.$transform = $transform;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Setting the low bit before updateChangedFlags marks the call as forced, so renderLoading
        // does not skip on unchanged arguments.
        final int flags = RecomposeScopeImplKt.updateChangedFlags(this.$transform | 0x1);
        AsyncImageKtKt.renderLoading(this.$text, this.$enabled, this.$content, composer, flags);
        return Unit.INSTANCE;
    }
}
