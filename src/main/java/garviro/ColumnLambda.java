/*
 * Captures the arguments of one GarviRoKt.garviRo call so it can be made later with the Composer
 * passed to invoke: a modifier, an int, an item list, a spacing value and two composable lambdas.
 * The Integer second argument is unboxed and ignored. collageBlock is declared as Function4 but is
 * only ever set from a ComposableLambdaImpl, so invoke casts it back to that type and up to
 * Function4 again for the call.
 */
package garviro;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function4;

import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for garviRo. It carries two flag words; only the first is ORed with 1 and
 * converted.
 */
public final class ColumnLambda implements Function2 {
    public final Modifier modifier;
    public final int maxRows;
    public final List items;
    public final float spacing;
    public final Function2 collageContent;
    public final Function4 collageBlock;
    public final int changed;
    public final int changed2;

    public ColumnLambda(Modifier modifier, int maxRows, List items, float spacing, Function2 collageContent,
                        androidx.compose.runtime.internal.ComposableLambdaImpl collageBlock, int changed, int changed2) {
        this.modifier = modifier;
        this.maxRows = maxRows;
        this.items = items;
        this.spacing = spacing;
        this.collageContent = collageContent;
        this.collageBlock = collageBlock;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // A stored changed of 0x10 enters updateChangedFlags as 0x11.
        int i = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // changed2 is passed through raw, without the OR or the RecomposeScopeImplKt.updateChangedFlags conversion applied to
        // changed.
        int i2 = changed2;
        androidx.compose.runtime.internal.ComposableLambdaImpl collageBlock = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.collageBlock;
        GarviRoKt.garviRo(modifier, maxRows, items, spacing, collageContent, (Function4) collageBlock, composer, i, i2);
        return Unit.INSTANCE;
    }
}
