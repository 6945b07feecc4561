/*
 * Zero-argument callback whose result depends on $type: 0 returns Unit, and any other value throws
 * IllegalStateException saying LocalFragmentManager is not present.
 */
package app.compose.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CompositionLocalLambda implements Function0 {
    public final int $type;

    public CompositionLocalLambda(final int n) {
        $type = n;
    }
    
    @Override
    public final Object invoke() {
        switch ($type) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                throw new IllegalStateException("CompositionLocal LocalFragmentManager not present".toString());
            }
        }
    }
}
