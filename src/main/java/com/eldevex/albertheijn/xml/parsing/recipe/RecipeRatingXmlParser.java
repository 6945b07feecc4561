/*
 * Reads the value and number-of-rates attributes of the first rating element into a
 * RecipeRatingResult marked as successful; text content is ignored.
 */
package com.eldevex.albertheijn.xml.parsing.recipe;

import com.eldevex.albertheijn.xml.parsing.SimpleXmlParserBase;
import com.eldevex.albertheijn.xml.result.RecipeRatingResult;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RecipeRatingXmlParser extends SimpleXmlParserBase<RecipeRatingResult> {

    private static final String ELEMENT_RATING = "rating";
    private static final String ATTR_RATING = "value";
    private static final String ATTR_NR_OF_RATES = "number-of-rates";

    private RecipeRatingResult result;

    @Override
    public void startParsing() {
        // Clearing the result lets the null check in startElement accept the first rating of the
        // new parse.
        this.result = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Only the first rating element is used, and later ones are skipped. If no rating element
        // appears, parsingEnded returns null.
        if (this.result == null && ELEMENT_RATING.equals(localName)) {
            result = new RecipeRatingResult();
            result.setNumberOfRating(SavelyParseInt(attributes.getValue(ATTR_NR_OF_RATES)));
            result.setRating(SavelyParseInt(attributes.getValue(ATTR_RATING)));
            result.setSuccess(true);;
        }
    }

    @Override
    protected void endElement(String uri, String localName, String qName, String value) {}

    @Override
    protected RecipeRatingResult parsingEnded() {
        // The result is handed over and the field cleared, so it is not reused by the next parse.
        RecipeRatingResult tmp = this.result;
        this.result = null;
        return tmp;
    }

}
