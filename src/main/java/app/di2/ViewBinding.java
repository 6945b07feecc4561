/*
 * Keeps an AppComponent, a PaymentComponent and an ActivityComponent fixed at construction,
 * alongside a View that is assigned later.
 */
package app.di2;

import android.view.View;

public final class ViewBinding {
    public final AppComponent sessionScope;
    public final PaymentComponent stateHolder;
    public final ActivityComponent repository;
    /**
     * Not set by the constructor, so it stays null until code assigns it.
     */
    public View view;

    public ViewBinding(final AppComponent sessionScope, final PaymentComponent stateHolder, final ActivityComponent repository) {
        this.sessionScope = sessionScope;
        this.stateHolder = stateHolder;
        this.repository = repository;
    }
}
