/*
 * Builds one RecipeSelection from a document that holds a title, an image and a list of links.
 * Image and link data are read from attributes when their elements start, and the title from its
 * text when it ends. Each link element adds a RecipeSelectionCategory built from its type, label
 * and query attributes to the selection's categories. The selection is created in startParsing and
 * handed out by parsingEnded.
 */
package com.eldevex.albertheijn.xml.parsing.recipe;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.recipe.RecipeSelection;
import com.eldevex.albertheijn.data.domain.recipe.RecipeSelectionCategory;
import com.eldevex.albertheijn.xml.parsing.AcceptedElementXmlParserBase;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RecipeSelectionXmlParser extends AcceptedElementXmlParserBase<RecipeSelection> {
    private static final String ELEMENT_TITLE = "title";
    private static final String ELEMENT_IMAGE = "image";
    private static final String ATTR_IMAGE_URL = "url";
    private static final String ATTR_IMAGE_WIDTH = "width";
    private static final String ATTR_IMAGE_HEIGHT = "height";
    private static final String ELEMENT_LINKS = "links";
    private static final String ELEMENT_LINK = "link";
    private static final String ATTR_LINK_LABEL = "label";
    private static final String ATTR_LINK_TYPE = "type";
    private static final String ATTR_LINK_QUERY = "query";

    /**
     * oblavik holds the selection being filled during one parse; parsingEnded returns it and sets
     * the field to null.
     */
    private RecipeSelection oblavik;

    @Override
    protected void startParsing() {
        super.startParsing();
        this.oblavik = new RecipeSelection();
    }

    @Override
    public boolean acceptedElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        if (ELEMENT_IMAGE.equals(localName)) {
            ImageInfo imgInfo = new ImageInfo(attributes.getValue(ATTR_IMAGE_URL), SavelyParseInt(attributes
                    .getValue(ATTR_IMAGE_WIDTH)), SavelyParseInt(attributes.getValue(ATTR_IMAGE_HEIGHT)));
            // A later image element replaces the image set by an earlier one, while links
            // accumulate.
            this.oblavik.setImgInfo(imgInfo);
        } else if (ELEMENT_LINK.equals(localName)) {
            // The constructor takes type, label and query in that order, which is not the order in
            // which the attribute constants are declared.
            RecipeSelectionCategory category = new RecipeSelectionCategory(attributes.getValue(ATTR_LINK_TYPE),
                    attributes.getValue(ATTR_LINK_LABEL), attributes.getValue(ATTR_LINK_QUERY));
            this.oblavik.getCategories().add(category);
        } else if (ELEMENT_TITLE.equals(localName)) {
            // title is the only element whose text is needed, so it is the only one that returns
            // true.
            return true;
        }

        return false;
    }

    @Override
    public void endElementWithValue(String uri, String localName, String qName, String value) {
        if (ELEMENT_TITLE.equals(localName)) {
            this.oblavik.setTitle(value);
        }
    }

    @Override
    public void endElementWithoutValue(String uri, String localName, String qName) {}

    @Override
    public String[] getAcceptedElements() {
        // links is listed as accepted, but acceptedElement returns false for it; only its link
        // children add categories.
        return new String[] { ELEMENT_TITLE, ELEMENT_IMAGE, ELEMENT_LINKS, ELEMENT_LINK };
    }

    @Override
    protected RecipeSelection parsingEnded() {
        // The selection is handed over and the field cleared; a new parse needs startParsing to
        // create the next one.
        RecipeSelection tmp = this.oblavik;
        this.oblavik = null;
        return tmp;
    }

}
