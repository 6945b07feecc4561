package consent;

import consentrequest.ConsentExtra;
import consentrequest.ConsentMode;
import consentrequest.ConsentRequest;
import kotlin.jvm.functions.Function0;
import Do.BelbetorActionLambda;

/**
 * Deferred action that sends a consent request for key with the default mode and no extras. The
 * store is passed on to the follow-up callback.
 */
public final class ConsentRequestLambda implements Function0 {

    public final String key;
    public final ConsentStore store;

    public ConsentRequestLambda(String key, ConsentStore store) {
        this.key = key;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        // The 2 chooses which behaviour BelbetorActionLambda runs. It must match the case that
        // lambda expects for consent.
        return ConsentRequest.send(
                this.key,
                ConsentMode.Default.INSTANCE,
                new ConsentExtra[0],
                new BelbetorActionLambda(this.store, 2)
        );
    }
}
