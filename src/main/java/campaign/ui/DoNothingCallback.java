/*
 * Zero-argument callback that does nothing; each call returns Unit.INSTANCE.
 */
package campaign.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DoNothingCallback implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
