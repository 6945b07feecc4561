/*
 * Compose restart lambda that re-invokes renderError with the captured resource and content,
 * passing flags derived from $size and returning Unit.
 */
package app.image.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemContentInvoker implements Function2
{
    public final kotlin.jvm.functions.Function4 $content;
    public final int $size;
    public final ImageSource.Resource $throwable;

    public ItemContentInvoker(final ImageSource.Resource $throwable, final kotlin.jvm.functions.Function4 $content, final int $size) {
        this.$throwable = $throwable;
        this.$content = $content;
        this.$size = $size;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // The flags passed on come from $size with the low bit set, not from the Integer argument,
        // which is only unboxed.
        final int flags = RecomposeScopeImplKt.updateChangedFlags(this.$size | 0x1);
        AsyncImageKtKt.renderError(this.$throwable, this.$content, composer, flags);
        return Unit.INSTANCE;
    }
}
