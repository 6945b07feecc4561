/*
 * Empty final class with no fields or methods, so it holds no state and defines no behaviour.
 */
package serialization;

public final class SerializersStub {
}
