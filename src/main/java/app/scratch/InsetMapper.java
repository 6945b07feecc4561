/*
 * Maps any argument to a G1.n_2 built from -size / 2 and 0 without reading the argument; integer
 * division truncates, so a size of 5 gives -2.
 */
package app.scratch;

import kotlin.jvm.functions.Function1;

public final class InsetMapper implements Function1 {
    public final int size;

    public InsetMapper(int size) {this.size = size;}

    @Override
    public final Object invoke(Object obj) {
        G1.q_2 bounds = (G1.q_2) obj;
        long offset = G1.o_2.a(-size / 2, 0);
        return new G1.n_2(offset);
    }
}
