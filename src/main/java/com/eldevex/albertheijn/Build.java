package com.eldevex.albertheijn;

/**
 * A simple object used to embed build info in. This allows the version to be used after the jar/apk has been created.
 */
public class Build {

    /**
     * This mode value is sent with every crash report as the "build mode" entry.
     */
    public static final String MODE = "MARKET_RELEASE";
    public static final String REVISION = "2798";
    public static final String DATE = "08/Sep/2011 14:56:50";
    public static final String NUMBER = "17";

}
