/*
 * Passes "412" and "Address not known" to the RequestException constructor.
 */
package nl.ah.flutter.profile

class AddressNotFoundException : RequestException(
    412.toString(),
    "Address not known",
)
