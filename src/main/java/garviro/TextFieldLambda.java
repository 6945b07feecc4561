/*
 * Holds an int, a GarviRoModel, a composable block and a changed value so GarviRoKt.collageRow can
 * be called later with the Composer passed to invoke; the Integer second argument is unboxed and
 * unused.
 */
package garviro;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.layout.ColumnScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    /**
     * scope is mutable, is never set by the constructor and is never read by invoke, because
     * collageRow is called without it.
     */
    public ColumnScope scope;
    public final int count;
    public final GarviRoModel model;
    public final Function4 content;
    public final int changed;

    public TextFieldLambda(int count, GarviRoModel model, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changed) {
        this.count = count;
        this.model = model;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // changed is ORed with 1 before being handed to RecomposeScopeImplKt.updateChangedFlags and passed on as the flags
        // argument.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // content is typed Function4, but the constructor only accepts a ComposableLambdaImpl, so
        // this cast holds.
        androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.content;
        GarviRoKt.collageRow(count, model, (Function4) content, composer, i);
        return Unit.INSTANCE;
    }
}
