/*
 * Re-runs TitleSubtitleRowSectionKt.TitleSubtitleRow with a captured action and three strings,
 * taking the Composer from the first argument.
 */
package app.recipe.ui5;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeTextBlock implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final Function0<Unit> $content;
    public final String $resId;
    public final String $trailing;
    public final String $type;

    /**
     * Here the first int is the default mask and the second is the changed mask; in the call the
     * default mask comes before the Composer, and only the changed mask is ORed with 1 and passed
     * through updateChangedFlags.
     */
    public RecomposeTextBlock(Function0 function0, String str, String str2, String str3, int i, int i2) {
        this.$content = function0;
        this.$resId = str;
        this.$trailing = str2;
        this.$type = str3;
        this.$$default = i;
        this.$$changed = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        TitleSubtitleRowSectionKt.TitleSubtitleRow(this.$content, this.$resId, this.$trailing, this.$type, this.$$default, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
