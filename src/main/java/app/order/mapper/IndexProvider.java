/*
 * Function0 returning 0 when the index is 0 and 2 for any other index, so 1 and -3 both give 2.
 */
package app.order.mapper;

import kotlin.jvm.functions.Function0;

public final class IndexProvider implements Function0 {
    public final int index;

    public IndexProvider(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.index != 0) {
            return 2;
        }
        return 0;
    }
}
