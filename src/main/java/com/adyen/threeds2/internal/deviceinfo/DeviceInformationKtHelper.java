/*
 * Returns the device parameter block list from a ConfigParameters instance by asking
 * AdyenConfigParameters.getParamValues for DEVICE_PARAMETER_BLOCK_LIST, and stores a derived value
 * in the static field lastState.
 */
package com.adyen.threeds2.internal.deviceinfo;

import com.adyen.threeds2.parameters.ConfigParameters;
import com.adyen.threeds2.util.AdyenConfigParameters;

import java.util.Collection;

public class DeviceInformationKtHelper {
    private static int lastState;
    private static int nextState = 1;

    private DeviceInformationKtHelper() {
    }


    public static Collection<String> getRestrictedParameters(ConfigParameters configParameters) {
        int state = DeviceInformationKtHelper.nextState;
        int common = state & 0x1b;
        // Obfuscated form of state + 27
        int sum = ((state ^ 0x1b | common) << 1) - ~-((state | 0x1b) & ~common) - 1;
        // nextState is only read in this class, so it stays 1. The sum is then 1 + 27 = 28,
        // lastState becomes 28, parity is 0 and the method returns at the end.
        lastState = sum % 128;
        int parity = sum % 2;
        AdyenConfigParameters.Parameter parameter = AdyenConfigParameters.DEVICE_PARAMETER_BLOCK_LIST;
        if (parity != 0) {
            AdyenConfigParameters.getParamValues(configParameters, parameter);
            throw null;
        }
        return AdyenConfigParameters.getParamValues(configParameters, parameter);
    }
}
