package garviro;

import C0.Composer;
import C0.K0_2;

import Uh.o_2;

import i0.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for collageRow; the scope field is never set by the constructor.
 */
public final class TextFieldLambda implements Function2 {
    public t_2 scope;
    public final int count;
    public final GarviRoModel model;
    public final o_2 content;
    public final int changed;

    public TextFieldLambda(int count, GarviRoModel model, K0.a_2 content, int changed) {
        this.count = count;
        this.model = model;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // changed is ORed with 1 before being handed to K0_2.c and passed on as the flags
        // argument.
        int i = K0_2.c(changed | 1);
        K0.a_2 content = (K0.a_2) this.content;
        GarviRoKt.collageRow(count, model, content, composer, i);
        return Unit.INSTANCE;
    }
}
