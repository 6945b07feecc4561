/*
 * Signals an address that is not known, with status code 412.
 */
package nl.ah.appie.app.flutter;

public final class AddressNotFoundException extends RequestException {
    public AddressNotFoundException() {
        super(412, "Address not known");
    }
}
