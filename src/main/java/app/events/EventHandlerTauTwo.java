package app.events;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;

/**
 * Singleton handler; its registrations run once, on first use of this class.
 */
public final class EventHandlerTauTwo implements encoding.Handler {
    public static final EventHandlerTauTwo INSTANCE = new EventHandlerTauTwo();
    static {
        // Registers a single CardType binding, keyed 1.
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(1, CancelFailedRetryListener.DEFAULT)));
    }

    @Override
    public final void handle(Object intent1, Object intent2) {
        // A wrong argument type fails here with ClassCastException.
        PayloadFourteen fourteenBody = (PayloadFourteen) intent1;
        encoding.Emitter emitter = (encoding.Emitter) intent2;
        throw null;
    }
}
