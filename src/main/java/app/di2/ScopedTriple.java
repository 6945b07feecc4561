/*
 * Groups an AppComponent, a PaymentComponent and an ActivityComponent in final fields assigned
 * once by the constructor; none of them is checked for null.
 */
package app.di2;

public final class ScopedTriple {
    public final AppComponent sessionScope;
    public final PaymentComponent stateHolder;
    public final ActivityComponent repository;

    public ScopedTriple(final AppComponent sessionScope, final PaymentComponent stateHolder, final ActivityComponent repository) {
        this.sessionScope = sessionScope;
        this.stateHolder = stateHolder;
        this.repository = repository;
    }
}
