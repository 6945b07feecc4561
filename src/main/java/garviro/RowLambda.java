package garviro;

import C0.Composer;
import C0.K0_2;

import Uh.o_2;

import i0.I0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for collageItem; index and count are passed through unchanged, and the scope
 * field is never assigned here.
 */
public final class RowLambda implements Function2 {
    public I0_2 scope;
    public final int index;
    public final int count;
    public final GarviRoModel model;
    public final o_2 content;
    public final int changed;

    public RowLambda(int index, int count, GarviRoModel model, K0.a_2 content, int changed) {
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
        // Forces the low bit of changed before the value is passed on as flags.
        int i = K0_2.c(changed | 1);
        K0.a_2 content = (K0.a_2) this.content;
        GarviRoKt.collageItem(index, count, model, content, composer, i);
        return Unit.INSTANCE;
    }
}
