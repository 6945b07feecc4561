/*
 * Function1 taking an Integer offset that runs onAction in either of two cases: unconditionally
 * when enabled is true, or, when enabled is false, only if getStringAnnotations on the
 * AnnotatedString returns at least one range for that offset.
 */
package app.ui.components;

import java.util.List;

import androidx.compose.ui.text.AnnotatedString;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalActionLambda implements Function1<Integer, Unit> {
    public final boolean enabled;
    public final Function0 onAction;
    public final AnnotatedString lookup;

    public ConditionalActionLambda(boolean enabled, Function0 onAction, AnnotatedString lookup) {
        this.enabled = enabled;
        this.onAction = onAction;
        this.lookup = lookup;
    }

    @Override
    public Unit invoke(Integer p1) {
        int i = p1;
        boolean enabled = this.enabled;

        Function0 action = this.onAction;

        if (enabled) {
            action.invoke();
        } else {
            AnnotatedString text = this.lookup;
            int localI = i;
            // Start and end are both i, so the query spans a single position; for i = 5 the call
            // is getStringAnnotations(5, 5).
            List<AnnotatedString.Range<String>> results = text.getStringAnnotations(localI, i);

            AnnotatedString.Range<String> first = CollectionsKt.firstOrNull(results);

            // Only the presence of a first range matters; its tag and item are never read.
            if (first != null) {
                action.invoke();
            }
        }

        return Unit.INSTANCE;
    }
}
