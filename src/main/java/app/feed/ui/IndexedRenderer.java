/*
 * Re-runs DetailSectionsKt.sectionTitle for a captured int index, so the title for that position
 * can be drawn again with a new Composer.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedRenderer implements Function2 {

    public final int $index;
    public final int $$changed;

    /**
     * The first int is the index and the second is the change mask; swapping them would pass the
     * mask as the index.
     */
    public IndexedRenderer(int i, int i2) {
        this.$index = i;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        DetailSectionsKt.sectionTitle(this.$index, (Composer) obj, changed);
        return Unit.INSTANCE;
    }
}
