/*
 * Replays ReceiptItemBody with a captured receipt line, map, change handler, content lambda and
 * three callbacks, appending the Composer passed to invoke and the stored mask. Unlike the Detail,
 * Expandable and List variants it takes no modifier, and it reads the fields directly instead of
 * copying them to locals first.
 */
package app.compose.screens3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import receipt.ReceiptLine;

public final class SectionUpdateLambda implements Function2 {
    public final ReceiptLine state;
    public final Map map;
    public final Function1 onChange;
    public final Function2 content;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final int flags;

    public SectionUpdateLambda(ReceiptLine state,
                        Map map,
                        Function1 onChange,
                        Function2 content,
                        Function0 onClick,
                        Function0 onLongClick,
                        Function0 onDismiss,
                        int flags) {
        this.state = state;
        this.map = map;
        this.onChange = onChange;
        this.content = content;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg, Object parameter) {
        Composer composer = (Composer)arg;
        ((Integer)parameter).intValue();
        ReceiptItemKt.ReceiptItemBody(state,
                map, onChange,
                content, onClick,
                onLongClick, onDismiss,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
