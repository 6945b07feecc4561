/*
 * Implements the Firebase ObjectEncoder interface for PayloadOne inputs and exposes one shared
 * instance as INSTANCE. Static initializers run in textual order, so INSTANCE exists before the
 * static block. That block registers five CardType bindings with EncoderRegistry, one for each
 * BelbetorListPresenter numbered 1 to 5, all using CancelFailedRetryListener.DEFAULT.
 */
package app.events;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;

public final class EventHandlerZeta implements com.google.firebase.encoders.ObjectEncoder {
    public static final EventHandlerZeta INSTANCE = new EventHandlerZeta();
    static {
        // Registration runs once per class initialization, with one call per presenter in
        // ascending number.
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(1, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(2, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(3, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(4, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(5, CancelFailedRetryListener.DEFAULT)));
    }

    @Override
    public final void encode(Object intent1, Object intent2) {
        // The casts throw ClassCastException unless the arguments are a PayloadOne and then an
        // ObjectEncoderContext.
        PayloadOne oneBody = (PayloadOne) intent1;
        com.google.firebase.encoders.ObjectEncoderContext emitter = (com.google.firebase.encoders.ObjectEncoderContext) intent2;
        throw null;
    }
}
