/*
 * Runnable whose run method only calls scheduleFire on the shared ThreeDS2ChallengeHandler
 * instance.
 */
package com.adyen.threeds2.internal;

public final class ChallengeHandlerTask implements Runnable {

    @Override
    public final void run() {

        ThreeDS2ChallengeHandler.instance.scheduleFire();
    }
}
