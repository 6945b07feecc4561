/*
 * Registers a fixed set of object identifiers with the library as a side effect of loading the
 * interface. Interface fields are implicitly static, and ZERO is not a compile-time constant, so
 * reading it initializes the interface. That runs the field initializers in order, calling
 * registerOids once through registered.
 */
package app.crypto.asn1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {
    static int zero() {
        return 0;
    }

    int ZERO = zero();

    // Creates and interns the object identifiers used by this module.
    static boolean registerOids() {
        // intern() hands each identifier to the library's shared pool of identifiers.
        new ASN1ObjectIdentifier("2.5.4.3").intern();
        new ASN1ObjectIdentifier("2.5.4.6").intern();
        new ASN1ObjectIdentifier("2.5.4.7").intern();
        new ASN1ObjectIdentifier("2.5.4.8").intern();
        new ASN1ObjectIdentifier("2.5.4.10").intern();
        new ASN1ObjectIdentifier("2.5.4.11").intern();
        new ASN1ObjectIdentifier("2.5.4.20").intern();
        new ASN1ObjectIdentifier("2.5.4.41").intern();
        new ASN1ObjectIdentifier("2.5.4.97").intern();
        new ASN1ObjectIdentifier("1.3.14.3.2.26").intern();
        new ASN1ObjectIdentifier("1.3.36.3.2.1").intern();
        new ASN1ObjectIdentifier("1.3.36.3.3.1.2").intern();
        new ASN1ObjectIdentifier("2.5.8.1.1").intern();

        ASN1ObjectIdentifier id_pkix = new ASN1ObjectIdentifier("1.3.6.1.5.5.7");
        // branch appends the given arcs to the base, so this yields 1.3.6.1.5.5.7.6.30.
        id_pkix.branch("6.30");
        id_pkix.branch("6.31");
        id_pkix.branch("6.32");
        id_pkix.branch("6.33");
        id_pkix.branch("1");
        new ASN1ObjectIdentifier("2.5.29");
        // id_ad is 1.3.6.1.5.5.7.48, so the two children interned next are 1.3.6.1.5.5.7.48.2 and
        // 1.3.6.1.5.5.7.48.1.
        ASN1ObjectIdentifier id_ad = id_pkix.branch("48");
        id_ad.branch("2").intern();
        id_ad.branch("1").intern();

        new ASN1ObjectIdentifier("1.2.840.113533.7.66.13");
        return true;
    }

    boolean registered = registerOids();
}
