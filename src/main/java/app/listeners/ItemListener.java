/*
 * Listener for items of a type bounded by entries.Entry; changes arrive as sets of wrappers around
 * that type.
 */
package app.listeners;

import java.util.Set;

public interface ItemListener<T extends entries.Entry> {
    void onStart();
    void onStop();
    void onItemSelected(events.Selection selection);
    void onItemsChanged(Set<? extends entries.Wrapper<T>> items);
    void onError(events.ErrorInfo error);
}
