/*
 * Builds a list of spinner rows, each a labelled list of items carrying a label, a query string
 * part and an optional image, from spinner, value and image elements. The base class calls
 * startParsing, then acceptedElement and the end callbacks for the accepted elements, then
 * parsingEnded. A row is opened when a spinner starts and committed when it ends. An item is
 * opened when a value starts and added to the open row when it ends, so currentSpinnerRow and
 * currentSpinnerItem carry the open row and item from one callback to the next.
 */
package com.eldevex.albertheijn.xml.parsing.recipe;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.recipe.SpinnerItem;
import com.eldevex.albertheijn.data.domain.recipe.SpinnerRow;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.parsing.AcceptedElementXmlParserBase;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class RecipeSpinnersXmlParser extends AcceptedElementXmlParserBase<List<SpinnerRow>> {

    private static final String ELEMENT_SPINNER = "spinner";
    private static final String ELEMENT_VALUE = "value";
    private static final String ELEMENT_IMAGE = "image";

    private static final String ATTRIBUTE_LABEL = "label";
    private static final String ATTRIBUTE_QUERY_STRING_PART = "queryStringPart";
    private static final String ATTRIBUTE_URL = "url";

    /**
     * The row and the item opened by a start tag and not yet closed, or null when none is open; at
     * most one of each is open at a time.
     */
    private SpinnerRow currentSpinnerRow;
    private SpinnerItem currentSpinnerItem;
    private List<SpinnerRow> spinnerRows;

    @Override
    public String[] getAcceptedElements() {
        return new String[]{ELEMENT_SPINNER, ELEMENT_VALUE, ELEMENT_IMAGE};
    }
    @Override
    protected void startParsing(){
        spinnerRows = new ArrayList<SpinnerRow>();
        currentSpinnerRow = null;
        currentSpinnerItem = null;
    }

    @Override
    public boolean acceptedElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // A spinner that starts while another row is open is only logged, so its label is dropped
        // and the open row keeps collecting items.
        if(ELEMENT_SPINNER.equals(localName)){
            if(currentSpinnerRow == null){
                currentSpinnerRow = new SpinnerRow();
                currentSpinnerRow.setLabel(attributes.getValue(ATTRIBUTE_LABEL));

            }else{
                Log.e("RecipeSpinnersXmlParser::currentSpinnerRow != null, XML malformed?");
            }
        }else if(ELEMENT_VALUE.equals(localName)){
            if(currentSpinnerRow != null && currentSpinnerItem == null){
                currentSpinnerItem = new SpinnerItem();
                currentSpinnerItem.setLabel(attributes.getValue(ATTRIBUTE_LABEL));
                currentSpinnerItem.setQueryStringPart(attributes.getValue(ATTRIBUTE_QUERY_STRING_PART));
            }else{
                Log.e("RecipeSpinnersXmlParser::currentSpinnerItem != null || currentSpinnerRow == null, XML malformed?");
            }
        }else if(ELEMENT_IMAGE.equals(localName)) {
            if(currentSpinnerItem != null){
                // Only the url comes from the element, and width and height are fixed at 1.
                currentSpinnerItem.setImage(new ImageInfo(attributes.getValue(ATTRIBUTE_URL), 1 ,1));
            }else{
                throw new RuntimeException("currentSpinnerItem != null, it should be");
            }
        }
        return false;
    }

    @Override
    public void endElementWithoutValue(String uri, String localName, String qName) {
        if(ELEMENT_SPINNER.equals(localName)){
            // Commits the row with every item added by its closed value elements, then clears it
            // so the next spinner can open a new row.
            spinnerRows.add(currentSpinnerRow);
            currentSpinnerRow = null;
        }else if(ELEMENT_VALUE.equals(localName)){
            if(currentSpinnerRow == null){
                throw new RuntimeException("currentSpinnerRow == null");
            }else if(currentSpinnerItem == null){
                throw new RuntimeException("currentSpinnerItem == null");
            }else{
                // An item reaches its row only when its value element closes, so an image is kept
                // only if it sits inside a value element.
                currentSpinnerRow.addItem(currentSpinnerItem);
                currentSpinnerItem = null;
            }
        }

    }

    @Override
    public void endElementWithValue(String uri, String localName, String qName, String value) {

    }

    @Override
    protected List<SpinnerRow> parsingEnded() {
        // Hands the collected rows to the caller and clears all state, so the next run must begin
        // with startParsing.
        List<SpinnerRow> result = spinnerRows;
        spinnerRows = null;
        currentSpinnerRow = null;
        currentSpinnerItem = null;
        return result;
    }
}
