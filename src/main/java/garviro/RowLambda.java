/*
 * Holds a RowScope, two ints, a GarviRoModel, a composable block and a changed value so
 * GarviRoKt.collageItem can be called later with the Composer passed to invoke; the Integer second
 * argument is unboxed and unused.
 */
package garviro;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.layout.RowScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RowLambda implements Function2 {
    /**
     * scope is the only field that is not final, and the constructor never sets it, so it must be
     * assigned before invoke or collageItem receives null.
     */
    public RowScope scope;
    public final int index;
    public final int count;
    public final GarviRoModel model;
    public final Function4 content;
    public final int changed;

    public RowLambda(int index, int count, GarviRoModel model, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changed) {
        this.index = index;
        this.count = count;
        this.model = model;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // Bit 0 is forced on; a stored 0 enters the conversion as 1.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.content;
        GarviRoKt.collageItem(scope, index, count, model, (Function4) content, composer, i);
        return Unit.INSTANCE;
    }
}
