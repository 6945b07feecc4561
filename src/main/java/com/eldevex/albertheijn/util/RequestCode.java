package com.eldevex.albertheijn.util;

/**
 * Class which holds RequestCode constants for onActivityResult
 */
public final class RequestCode
{
	/**
	 * Request codes for startActivityForResult; they must differ from one another and from menu
	 * item ids passed as request codes by MenuHelper.
	 */
	public static final int MY_PURCHASES = 10;
	public static final int LOYALTY_CARD_INTRO = 21;
	public static final int LOYALTY_CARD_ENTRY = 22;
    public static final int LOYALTY_CARD_PRIVACY = 23;
}
