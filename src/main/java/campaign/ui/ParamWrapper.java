/*
 * Restart callback that replays a ResultSection call with the captured int code, ImageSource,
 * Modifier and click callback, so a restarted scope draws the same section again.
 */
package campaign.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import image.source.ImageSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamWrapper implements Function2 {
    public final Function0 $onClick;
    public final ImageSource $params;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $code;

    /**
     * The arguments are in the order ResultSection receives them, code first and change word last,
     * with the Composer inserted before the change word at call time.
     */
    public ParamWrapper(int i, ImageSource imageSource, Modifier modifier, Function0 function0, int i2) {
        this.$code = i;
        this.$params = imageSource;
        this.$modifier = modifier;
        this.$onClick = function0;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        int c = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ScratchScreenKt.ResultSection(this.$code, this.$params, this.$modifier, this.$onClick, composer, c);
        return Unit.INSTANCE;
    }
}
