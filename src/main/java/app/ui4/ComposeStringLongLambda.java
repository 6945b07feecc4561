/*
 * Re-runs showSection with six captured values and the Composer that Compose passes in. The int
 * argument is unboxed and ignored.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeStringLongLambda implements Function2 {
    public final Function0 $onClick;
    public final long $$changed;
    public final int $$default;
    public final String $labelRes;
    public final int $count;
    public final Function2 $content;
    public final int $changedFlags;

    /**
     * The two trailing ints are easy to confuse. changedFlags feeds the changed argument, while
     * defaults is passed through unchanged as the final argument.
     */
    public ComposeStringLongLambda(int count, String labelRes, long changed, Function2 content, Function0 onClick, int changedFlags, int defaults) {
        this.$count = count;
        this.$labelRes = labelRes;
        this.$$changed = changed;
        this.$content = content;
        this.$onClick = onClick;
        this.$changedFlags = changedFlags;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object arg1) {
        Composer composer = (Composer) obj;
        ((Integer) arg1).intValue();
        // Only $changedFlags is turned into flags. The long $$changed is passed as ordinary data
        // in the third position.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        NavigationDestinationsKt.showSection(this.$count, this.$labelRes, this.$$changed, this.$content, this.$onClick, composer, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
