/*
 * Checks whether a string loosely looks like an email address.
 */
package com.eldevex.albertheijn.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtils {

	public static boolean isEmailAddress(String possibleEmailAddress) {
		Log.v("Checking email address: " + possibleEmailAddress);
		if (possibleEmailAddress == null)
			return false;

		Pattern p = Pattern.compile(".*@.*\\.[a-z]{2,}");
		Matcher m = p.matcher(possibleEmailAddress);
		return m.find();
	}
}
