/*
 * Static helpers plus a cipher-factory method. appendList writes a list and a tail into a builder
 * and returns all of its text, addPair passes two B0_2.a results to prev.a in order, and b wraps
 * the context and encrypter in a new f_2.
 */
package app.collections3;

import android.content.Context;

import androidx.camera.core.impl.A0_2;
import androidx.camera.core.impl.B0_2;

import java.util.List;

public final class ListToStringHelper implements util.ListenerSet.Event, com.it_nomads.fluttersecurestorage.ciphers.j_2 {
    public static String appendList(StringBuilder buf, List c, String tail) {
        // The result includes whatever buf already held; for example, buf "x", an ArrayList [1, 2]
        // and tail ";" give "x[1, 2];".
        buf.append(c).append(tail);
        return buf.toString();
    }

    public static void addPair(B0_2.b_2 builder, B0_2.a_2 key, A0_2 prev, B0_2.b_2 builder2, B0_2.a_2 key2) {
        prev.a(B0_2.a(builder, key));
        prev.a(B0_2.a(builder2, key2));
    }

    @Override
    public void invoke(Object object) { ((Player) object).getClass(); }

    @Override
    public com.it_nomads.fluttersecurestorage.ciphers.g_2 b(Context ctx, com.it_nomads.fluttersecurestorage.ciphers.a_2 encrypter) throws Exception {
        return new com.it_nomads.fluttersecurestorage.ciphers.f_2(ctx, encrypter);
    }
}
