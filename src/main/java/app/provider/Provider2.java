/*
 * A one-method source: callers ask get for a value of type T.
 */
package app.provider;

public interface Provider2<T> {
    T get();
}
