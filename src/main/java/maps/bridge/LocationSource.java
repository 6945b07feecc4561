/*
 * Pair of callbacks that LocationSourceStub calls for binder transactions 1 and 2.
 */
package maps.bridge;

public interface LocationSource {
    void activate();

    void deactivate();
}
