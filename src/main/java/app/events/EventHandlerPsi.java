/*
 * Implements the Firebase ObjectEncoder interface for ActionComponentViewData inputs and shares
 * one instance as INSTANCE. Static initializers run in textual order, so INSTANCE is built before
 * the static block. That block registers seven CardType bindings with EncoderRegistry, one per
 * BelbetorListPresenter numbered 1 to 7, all sharing CancelFailedRetryListener.DEFAULT.
 */
package app.events;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;

public final class EventHandlerPsi implements com.google.firebase.encoders.ObjectEncoder {
    public static final EventHandlerPsi INSTANCE = new EventHandlerPsi();
    static {
        // These calls run once per class initialization, in ascending presenter number, each with
        // its own register call.
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(1, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(2, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(3, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(4, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(5, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(6, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(7, CancelFailedRetryListener.DEFAULT)));
    }

    @Override
    public final void encode(Object intent1, Object intent2) {
        // The first argument must be an ActionComponentViewData and the second an
        // ObjectEncoderContext. A null passes the casts, and any other type throws
        // ClassCastException.
        ActionComponentViewData componentViewData = (ActionComponentViewData) intent1;
        com.google.firebase.encoders.ObjectEncoderContext emitter = (com.google.firebase.encoders.ObjectEncoderContext) intent2;
        throw null;
    }
}
