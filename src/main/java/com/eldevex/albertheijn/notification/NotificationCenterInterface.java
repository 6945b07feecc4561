/*
 * Registers and removes observers by notification name and sender, and one overload of
 * removeObserver takes only the observer.
 */
package com.eldevex.albertheijn.notification;

/**
 * Interface for the NotificationCenter
 */
public interface NotificationCenterInterface {

    public void addObserver(Object observer, String notificationName, Object sender);

    public void removeObserver(Object observer, String notificationName, Object sender);

    public void removeObserver(Object observer);
}
