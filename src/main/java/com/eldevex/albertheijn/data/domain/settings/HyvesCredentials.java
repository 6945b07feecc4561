package com.eldevex.albertheijn.data.domain.settings;

/**
 * The Hyves user name and password the user stored in the settings.
 */
public class HyvesCredentials {

    private final String userName;
    private final String password;

    public HyvesCredentials(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }
}
