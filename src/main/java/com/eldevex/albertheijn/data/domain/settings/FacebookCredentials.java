package com.eldevex.albertheijn.data.domain.settings;

/**
 * The Facebook access token the user stored in the settings, and when it expires (-1 when none is stored).
 */
public class FacebookCredentials {

    private final String token;
    private final long expire;

    public FacebookCredentials(String token, long expire) {
        this.token = token;
        this.expire = expire;
    }

    public String getToken() {
        return token;
    }

    public long getExpire() {
        return expire;
    }
}
