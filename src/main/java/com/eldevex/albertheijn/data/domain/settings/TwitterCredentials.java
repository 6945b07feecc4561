package com.eldevex.albertheijn.data.domain.settings;

/**
 * The Twitter user name and password the user stored in the settings.
 */
public class TwitterCredentials {

    private final String userName;
    private final String password;

    public TwitterCredentials(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
