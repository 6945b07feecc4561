/*
 * Holds the arguments and changed flags of one startTotpCountdown call so the Compose runtime can
 * rerun that call with the same inputs, supplying only a fresh composer.
 */
package app.otp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.otp2.PasswordData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition callback that replays startTotpCountdown with the captured duration.
 */
public final class ComposeDurationBlock implements Function2 {

    public final int $$changed;
        public final long $durationMillis;
            public final Function1 $onAction;
                public final Function0 $onDismiss;
                    public final PasswordData $duration;

                        public ComposeDurationBlock(PasswordData durationProvider, long durationMillis, Function0 onDismiss, Function1 onAction, int changed)
    {
        this.$duration = durationProvider;
        this.$durationMillis = durationMillis;
        this.$onDismiss = onDismiss;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Passes the captured changed flags with the low bit set by | 1, which forces the rerun
        // instead of letting it skip, after normalising them through updateChangedFlags.
        DurationAnimationRendererKt.startTotpCountdown(this.$duration, this.$durationMillis, this.$onDismiss, this.$onAction, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
