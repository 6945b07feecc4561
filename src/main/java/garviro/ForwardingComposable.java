package garviro;

import C0.Composer;
import C0.K0_2;

import Uh.o_2;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls collageContent again with the same captured arguments when this group
 * is recomposed.
 */
public final class ForwardingComposable implements Function2 {
    public final Modifier modifier;
    public final GarviRoModel model;
    public final Function2 content;
    public final o_2 block;
    public final int changed;

    public ForwardingComposable(Modifier modifier, GarviRoModel model, Function2 content,
                                K0.a_2 block, int changed) {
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
        // The low bit is forced on before conversion by K0_2.c, so the callee always gets that bit
        // set.
        int i = K0_2.c(changed | 1);
        K0.a_2 block = (K0.a_2) this.block;
        GarviRoKt.collageContent(modifier, model, content, block, composer, i);
        return Unit.INSTANCE;
    }
}
