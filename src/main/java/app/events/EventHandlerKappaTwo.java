/*
 * Implements the Firebase ObjectEncoder interface for PayloadTen inputs, shared as INSTANCE.
 * During class initialization, two CardType bindings are registered with EncoderRegistry, wrapping
 * BelbetorListPresenter numbers 1 and 2 with CancelFailedRetryListener.DEFAULT.
 */
package app.events;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;

public final class EventHandlerKappaTwo implements com.google.firebase.encoders.ObjectEncoder {
    public static final EventHandlerKappaTwo INSTANCE = new EventHandlerKappaTwo();
    static {
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(1, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(2, CancelFailedRetryListener.DEFAULT)));
    }

    @Override
    public final void encode(Object intent1, Object intent2) {
        // A non-PayloadTen first argument throws ClassCastException.
        PayloadTen tenBody = (PayloadTen) intent1;
        com.google.firebase.encoders.ObjectEncoderContext emitter = (com.google.firebase.encoders.ObjectEncoderContext) intent2;
        throw null;
    }
}
