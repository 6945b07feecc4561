/*
 * Runs one of two deferred jobs picked by kind and rethrows any Throwable unchanged. Kind 0
 * returns a Boolean that compares two values read from first against 40 percent of the int held in
 * second. Any other kind decodes a Drawable through Android's ImageDecoder from the request in
 * first, swapping in a wrapped source when request.c is set and a check on the source passes. It
 * then closes the decoder and the source in a finally block.
 */
package app.quatevel.ui;

import android.content.Context;
import android.graphics.ImageDecoder;

import kotlin.jvm.functions.Function0;

public final class ImageDecodeTask implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public ImageDecodeTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0: {
                    k0.P_2 lazyListState = (k0.P_2) first;
                    androidx.compose.runtime.MutableIntState limitState = (androidx.compose.runtime.MutableIntState) second;
                    // True only when h() is at most 0 and i() is at most 0.4 times the stored int;
                    // a stored 500 gives a limit of 200.0, so an i() of 150 passes and 250 fails.
                    return Boolean.valueOf(lazyListState.h() <= 0 && lazyListState.i() <= limitState.Z() * 0.4f);
                }
                default: {
                    kotlin.jvm.internal.Ref.BooleanRef onComplete = (kotlin.jvm.internal.Ref.BooleanRef) second;
                    // holder is shared with the listener built below; the finally block closes
                    // whatever ImageDecoder it holds by then and closes none if it is still null.
                    kotlin.jvm.internal.Ref.ObjectRef holder = new kotlin.jvm.internal.Ref.ObjectRef<>();
                    p5.I_2 request = (p5.I_2) first;
                    p5.M_2 dataSource = request.a;
                    if (request.c) {
                        cP.j_2 source = dataSource.d();
                        if (source.d4(0L, p5.q_2.b) || source.d4(0L, p5.q_2.a)) {
                            cP.G_2 buffered = cP.z_2.b(new p5.p_2(dataSource.d()));
                            Context context = request.b.a;
                            dataSource = new p5.O_2(buffered, new Sw.i_2(context, 2), null);
                        }
                    }

                    try {
                        return ImageDecoder.decodeDrawable(request.b(dataSource), new p5.I_2.c(holder, request, onComplete));
                    } finally {
                        ImageDecoder decoder = (ImageDecoder) holder.a;
                        if (decoder != null) {
                            decoder.close();
                        }
                        // If the source was replaced above, the replacement is what gets closed
                        // here, after the decoder.
                        dataSource.close();
                    }
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked under generic erasure, so the original Throwable is thrown as
        // is; the declared return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
