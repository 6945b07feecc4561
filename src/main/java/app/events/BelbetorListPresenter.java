package app.events;

import java.lang.annotation.Annotation;

/**
 * A {@link CardType} value built in code: the tag and integer encoding of one field.
 */
public final class BelbetorListPresenter implements CardType {
    private final int tag;
    private final CancelFailedRetryListener intEncoding;

    public BelbetorListPresenter(int tag, CancelFailedRetryListener intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public CancelFailedRetryListener intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return CardType.class;
    }
}
