/*
 * Same shape as ScopedPair: an AppComponent and a PaymentComponent kept together in final fields
 * set once.
 */
package app.di2;

public final class ScopedPairHolder {
    public final AppComponent sessionScope;
    public final PaymentComponent stateHolder;

    public ScopedPairHolder(final AppComponent sessionScope, final PaymentComponent stateHolder) {
        this.sessionScope = sessionScope;
        this.stateHolder = stateHolder;
    }
}
