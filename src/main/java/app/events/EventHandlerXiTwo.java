package app.events;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;

/**
 * Singleton handler; its registrations run once, on first use of this class.
 */
public final class EventHandlerXiTwo implements encoding.Handler {
    public static final EventHandlerXiTwo INSTANCE = new EventHandlerXiTwo();
    static {
        // Registers four CardType bindings, keyed 1 to 4.
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(1, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(2, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(3, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(4, CancelFailedRetryListener.DEFAULT)));
    }

    @Override public final void handle(Object intent1, Object intent2) {
        // The first argument must be Dct, otherwise this fails with ClassCastException.
        Dct dctBody = (Dct) intent1;
        encoding.Emitter emitter = (encoding.Emitter) intent2;
        throw null;
    }
}
