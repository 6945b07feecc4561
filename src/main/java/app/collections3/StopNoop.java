package app.collections3;

/**
 * Only casts the listener to Player; any other listener type throws ClassCastException.
 */
public final class StopNoop implements util.ListenerSet.Event {
    @Override
    public final void invoke(Object object) { ((Player) object).getClass(); }
}
