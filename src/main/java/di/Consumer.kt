package di

/**
 * Marker for the objects that hand out what the app's component consumes (OrderListPersistenceFactory);
 * it declares no members.
 */
interface Consumer
