/*
 * Extracts one loyalty card number from a response. Each closing "id" element overwrites the held
 * value, so the last one wins, and parsingEnded returns it, or null if none appeared.
 */
package com.eldevex.albertheijn.xml.parsing.member;

import com.eldevex.albertheijn.xml.parsing.SimpleXmlParserBase;

/**
 * Parses a loyalty card number from the "id" element of a response.
 */
public class LoyaltyCardParser extends SimpleXmlParserBase<String> {

	private final static String ELEMENT_LOYALTY_CARD = "id";

	private String loyaltyCard = null;

	@Override
	public void startParsing() {
		loyaltyCard = null;
	}

	@Override
	protected void endElement(String uri, String localName, String qName, String value) {
		if (ELEMENT_LOYALTY_CARD.equals(localName)) {
			loyaltyCard = value;
		}
	}

	@Override
	protected String parsingEnded() {
		String card = loyaltyCard;
		loyaltyCard = null;
		return card;
	}
}
