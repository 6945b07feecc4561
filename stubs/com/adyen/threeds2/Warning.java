// Stand-in for com.adyen.threeds2.Warning of the 3-D Secure 2 SDK (not served by any registry): a
// security warning found on the device, as com/adyen/threeds2/internal/Warning implements it.
package com.adyen.threeds2;

public interface Warning {
    String getID();

    String getMessage();

    Severity getSeverity();

    enum Severity {
    }
}
