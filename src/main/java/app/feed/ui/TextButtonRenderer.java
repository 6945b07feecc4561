/*
 * Re-runs TitledCardKt.TitledCard with a captured modifier, label, click action, enabled flag and
 * content lambda, plus the stored change and default masks.
 */
package app.feed.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import composable.ContentLambda;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextButtonRenderer implements Function2 {

    public final Modifier $item;
    public final String $label;
    public final Function0 $onClick;
    public final boolean $enabled;
    /**
     * Declared as Function2 but only ever assigned the ContentLambda passed to the constructor, so
     * the cast back in invoke cannot fail.
     */
    public final Function2 $content;
    public final int $$changed;
    /**
     * Passed through untouched; unlike $$changed, it gets no bit set.
     */
    public final int $$default;

    public TextButtonRenderer(Modifier modifier, String str, Function0 function0, boolean z, ContentLambda contentLambda, int i, int i2) {
        this.$item = modifier;
        this.$label = str;
        this.$onClick = function0;
        this.$enabled = z;
        this.$content = contentLambda;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ContentLambda contentLambda = (ContentLambda) this.$content;
        TitledCardKt.TitledCard(this.$item, this.$label, this.$onClick, this.$enabled, contentLambda, (Composer) obj, changed, this.$$default);
        return Unit.INSTANCE;
    }
}
