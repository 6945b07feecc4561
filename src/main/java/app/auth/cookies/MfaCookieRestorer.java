/*
 * Callback for a CookieManager operation that puts one login-flow cookie back afterwards.
 * onReceiveValue ignores the Boolean result; when a value was captured, it writes that value as
 * the RCC cookie for the login origin.
 */
package app.auth.cookies;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import logging.Logger;

public final class MfaCookieRestorer implements ValueCallback<Boolean> {
    public final String cookieValue;
    public final CookieManager cookieManager;

    public MfaCookieRestorer(String cookieValue, CookieManager cookieManager) {
        this.cookieValue = cookieValue;
        this.cookieManager = cookieManager;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Boolean result) {
        String value = this.cookieValue;
        // A null captured value sets nothing and only logs an error.
        if (value != null) {
            Logger.INSTANCE.info("Removed all cookies, restoring login flow cookie(s)");
            String cookie = "RCC=".concat(value);
            this.cookieManager.setCookie("https://login.shop.example", cookie);
            return;
        }
        Logger.INSTANCE.error(new Exception("Did not find MFA cookie value to restore!"));
    }
}
