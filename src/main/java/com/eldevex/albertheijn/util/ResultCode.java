package com.eldevex.albertheijn.util;

import android.app.Activity;

/**
 * Class which holds ResultCode constants for onActivityResult
 */
public final class ResultCode
{
	// Error code
	public static final int LOYALTY_CARD_ERROR = 202;

	// Success code
	public static final int LOYALTY_CARD_SAVED = 200;
	public static final int LOYALTY_CARD_SHOW_ENTRY = 201;

    /**
     * These values are separate from the loyalty codes, so a result must be read together with its
     * request code.
     */
    public static final int SYNC_ACCOUNT_CREATED = 1;
    public static final int SYNC_ACCOUNT_NOT_CREATED = -1;

    /**
     * Negative, so it cannot be confused with the loyalty success codes.
     */
    public static final int NO_INTERNET_CONNECTION = -10;

    // Build in result code
    public static final int LOYALTY_CARD_CANCEL = Activity.RESULT_CANCELED;
}
