/*
 * Implements the Firebase ObjectEncoder interface for PayloadEight inputs via INSTANCE. Class
 * initialization creates INSTANCE and then registers three CardType bindings with EncoderRegistry.
 * They wrap BelbetorListPresenter numbers 1 to 3, all sharing CancelFailedRetryListener.DEFAULT.
 */
package app.events;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;

public final class EventHandlerZetaTwo implements com.google.firebase.encoders.ObjectEncoder {
    public static final EventHandlerZetaTwo INSTANCE = new EventHandlerZetaTwo();
    static {
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(1, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(2, CancelFailedRetryListener.DEFAULT)));
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(3, CancelFailedRetryListener.DEFAULT)));
    }

    @Override
    public final void encode(Object intent1, Object intent2) {
        // The PayloadEight is expected first and the encoder context second.
        PayloadEight eightBody = (PayloadEight) intent1;
        com.google.firebase.encoders.ObjectEncoderContext emitter = (com.google.firebase.encoders.ObjectEncoderContext) intent2;
        throw null;
    }
}
