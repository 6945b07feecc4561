/*
 * Implements the Firebase ObjectEncoder interface for PayloadEleven inputs through INSTANCE. Class
 * initialization registers one CardType binding, wrapping BelbetorListPresenter number 1 with
 * CancelFailedRetryListener.DEFAULT.
 */
package app.events;

import app.collections3.BindingFactory;
import builder.EncoderRegistry;

public final class EventHandlerOmicronTwo implements com.google.firebase.encoders.ObjectEncoder {
    public static final EventHandlerOmicronTwo INSTANCE = new EventHandlerOmicronTwo();
    static {
        EncoderRegistry.register(BindingFactory.create(CardType.class, new BelbetorListPresenter(1, CancelFailedRetryListener.DEFAULT)));
    }

    @Override
    public final void encode(Object intent1, Object intent2) {
        // The PayloadEleven comes first and the context second.
        PayloadEleven elevenBody = (PayloadEleven) intent1;
        com.google.firebase.encoders.ObjectEncoderContext emitter = (com.google.firebase.encoders.ObjectEncoderContext) intent2;
        throw null;
    }
}
