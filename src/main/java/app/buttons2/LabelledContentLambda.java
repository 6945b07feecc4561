/*
 * Replays an IconText call for a fixed text and enabled flag: invoke takes the Composer, ignores
 * the integer argument, and passes the captured changed value, ORed with 1 and adjusted by
 * updateChangedFlags.
 */
package app.buttons2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelledContentLambda implements Function2 {

    public final String text;

    public final boolean enabled;

    public final int changed;

    /**
     * changed comes first in this parameter list.
     */
    public LabelledContentLambda(int changed, String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        IconTextContent.IconText(this.text, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
