/*
 * Keeps a modifier, a GarviRoModel, a content lambda, a composable block and a changed value so
 * GarviRoKt.collageContent can be called later with the Composer passed to invoke. It makes the
 * same call as the kind 0 form of BoxContentLambda. The block field is typed Function4 but filled
 * only from a ComposableLambdaImpl, which is why the cast back in invoke holds. The Integer second
 * argument is unboxed and unused.
 */
package garviro;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function4;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardingComposable implements Function2 {
    public final Modifier modifier;
    public final GarviRoModel model;
    public final Function2 content;
    public final Function4 block;
    public final int changed;

    public ForwardingComposable(Modifier modifier, GarviRoModel model, Function2 content,
                                androidx.compose.runtime.internal.ComposableLambdaImpl block, int changed) {
        this.modifier = modifier;
        this.model = model;
        this.content = content;
        this.block = block;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // The low bit is forced on before conversion by RecomposeScopeImplKt.updateChangedFlags, so the callee always gets that bit
        // set.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        androidx.compose.runtime.internal.ComposableLambdaImpl block = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.block;
        GarviRoKt.collageContent(modifier, model, content, (Function4) block, composer, i);
        return Unit.INSTANCE;
    }
}
