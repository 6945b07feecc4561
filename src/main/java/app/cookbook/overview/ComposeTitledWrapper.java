/*
 * Replays CookbookOverviewScreen.CreateCategoryDialog with a captured label, two no-argument
 * callbacks and a one-argument result callback, given a Composer and an ignored Integer.
 */
package app.cookbook.overview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeTitledWrapper implements Function2 {
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final String label;
    public final Function1 onResult;
    public final int changed;

    public ComposeTitledWrapper(int changed, String label, Function0 onFirst, Function0 onSecond, Function1 onResult) {
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.label = label;
        this.onResult = onResult;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The flags come first, then the composer, then the captured values, so a changed value of
        // 4 is passed as updateChangedFlags(5).
        CookbookOverviewScreen.CreateCategoryDialog(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.label, this.onFirst, this.onSecond, this.onResult);
        return Unit.INSTANCE;
    }
}
