/*
 * Implements the Firebase ObjectEncoder interface for PayloadFifteen inputs and shares one
 * instance as INSTANCE. Static initializers run in textual order, so INSTANCE is built before the
 * static block. That block registers ten CardType bindings with EncoderRegistry, one for each
 * BelbetorListPresenter numbered 1 through 10, all paired with the same
 * CancelFailedRetryListener.DEFAULT.
 */
package app.events;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;

public final class EventHandlerOmega implements com.google.firebase.encoders.ObjectEncoder {
    public static final EventHandlerOmega INSTANCE = new EventHandlerOmega();
    static {
        // The ten register calls run in ascending presenter number, once per class initialization,
        // for example on the first read of INSTANCE. Adding a presenter means adding another call
        // here with the next number.
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(1, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(2, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(3, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(4, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(5, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(6, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(7, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(8, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(9, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(10, CancelFailedRetryListener.DEFAULT)));
    }

    @Override
    public final void encode(Object intent1, Object intent2) {
        // The first argument must be a PayloadFifteen and the second an ObjectEncoderContext. A
        // null passes either cast, but any other type throws ClassCastException.
        PayloadFifteen fifteenBody = (PayloadFifteen) intent1;
        com.google.firebase.encoders.ObjectEncoderContext emitter = (com.google.firebase.encoders.ObjectEncoderContext) intent2;
        throw null;
    }
}
