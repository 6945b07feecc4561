package com.eldevex.albertheijn.network;

public interface NetworkErrorCodes {

    /**
     * 
     * code to indicate that the member permission data is bad, most likely bad
     * username/password
     */
    public static final String BAD_CREDENTIALS_CODE = "SEC001";

    /** Code for emailadress already in use */
    public static final String EMAIL_ALREADY_IN_USE_CODE = "VAL107";

    public static final String EMAIL_NOT_CONFIRMED_CODE = "SEC004";

    public static final String SELDENEX_NUMBERS_DIFFER = "VAL111";

    public static final String PASSWORD_VALIDATION_ERROR = "VAL003";

}
