/*
 * Generic no-argument source of a value of type T, obtained through get.
 */
package result;

public interface ValueSupplier<T> {
    T get();
}
