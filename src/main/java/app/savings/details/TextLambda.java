package app.savings.details;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final /* synthetic */ String a;
    public final /* synthetic */ int b;

    public TextLambda(String str, int i) {
        this.a = str;
        this.b = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // b is OR-ed with 1 before RecomposeScopeImplKt.updateChangedFlags, so 0 becomes 1. The string is passed unchanged.
        ProgressViewsKt.LabelText(this.a, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
        return Unit.INSTANCE;
    }
}
