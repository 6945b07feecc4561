/*
 * Restart callback that re-invokes LoadingScreen with the captured Function0 content and change
 * word each time Compose restarts the scope.
 */
package campaign.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LambdaWrapper implements Function2 {
    public final int $$changed;
    public final Function0 $content;

    /**
     * Here the change word is the first constructor argument, ahead of the content lambda.
     */
    public LambdaWrapper(int i, Function0 obj) {
        this.$$changed = i;
        this.$content = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        FenvoVanScreenKt.LoadingScreen(this.$content, composer, c);
        return Unit.INSTANCE;
    }
}
