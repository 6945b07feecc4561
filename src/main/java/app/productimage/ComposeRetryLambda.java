/*
 * Re-runs showPlaceholderImage with a Composer, passing it the stored changed mask with its low
 * bit set and adjusted by updateChangedFlags; the Integer argument is unboxed and its value
 * discarded.
 */
package app.productimage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeRetryLambda implements Function2 {
    public final int flags;

    public ComposeRetryLambda(int n) {
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ProductImagePagerKtKt.showPlaceholderImage(composer, n);
        return Unit.INSTANCE;
    }
}
