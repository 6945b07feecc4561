/*
 * Holds an AppComponent and a PaymentComponent together, both fixed by the constructor in final
 * fields.
 */
package app.di2;

public final class ScopedPair {
    public final AppComponent sessionScope;
    public final PaymentComponent stateHolder;

    public ScopedPair(final AppComponent sessionScope, final PaymentComponent stateHolder) {
        this.sessionScope = sessionScope;
        this.stateHolder = stateHolder;
    }
}
