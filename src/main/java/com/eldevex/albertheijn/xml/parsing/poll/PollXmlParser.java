/*
 * Collects polls with their answers into a list in document order. startElement creates a Poll for
 * each poll start tag and appends it at once. It also creates a PollAnswer for each answer start
 * tag inside an open poll. endElement fills in answer text and question from element values and
 * closes the current poll or answer. currentPoll and currentAnswer carry the nesting between these
 * callbacks, and startParsing and parsingEnded reset them so runs share no state.
 */
package com.eldevex.albertheijn.xml.parsing.poll;

import com.eldevex.albertheijn.data.domain.poll.Poll;
import com.eldevex.albertheijn.data.domain.poll.PollAnswer;
import com.eldevex.albertheijn.util.IOUtils;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.parsing.SimpleXmlParserBase;

import java.util.LinkedList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PollXmlParser extends SimpleXmlParserBase<List<Poll>> {

    private final static String ELEMENT_POLL = "poll";
    private final static String ELEMENT_POLL_QUESTION = "question";
    private final static String ELEMENT_POLL_ANSWER = "answer";
    private final static String ELEMENT_POLL_ANSWER_TEXT = "text";
    private static final String ATTR_POLL_ID = "id";
    /**
     * Polls and answers both use an "id" attribute, read from different elements.
     */
    private static final String ATTR_ANSWER_ID = "id";
    private static final String ATTR_ANSWER_PERCENTAGE = "percentage";

    private List<Poll> pollList = null;
    private Poll currentPoll = null;
    private PollAnswer currentAnswer = null;

    @Override
    protected void startParsing() {
	super.startParsing();
	pollList = new LinkedList<Poll>();
	currentPoll = null;
	currentAnswer = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
	super.startElement(uri, localName, qName, attributes);
	if (ELEMENT_POLL_ANSWER.equals(localName)) {
	    if (currentPoll != null) {
		String answerId = attributes.getValue(ATTR_ANSWER_ID);
		int answerPercentage = SavelyParseInt(attributes.getValue(ATTR_ANSWER_PERCENTAGE));

		currentAnswer = new PollAnswer();
		currentAnswer.setAnswerID(answerId);
		currentAnswer.setPercentage(answerPercentage);
		currentPoll.addAnswer(currentAnswer);
	    } else {
		// An answer outside any poll is only logged and no PollAnswer is created, so its text
		// element is ignored while currentAnswer is null.
		Log.w("Inconsistent Poll parser");
	    }
	} else if (ELEMENT_POLL.equals(localName)) {
	    currentPoll = new Poll();
	    currentPoll.setPollID(attributes.getValue(ATTR_POLL_ID));
	    // The poll joins the list at its start tag, so it is in the result even if its end tag
	    // never arrives.
	    pollList.add(currentPoll);
	}
    }

    @Override
    protected void endElement(String uri, String localName, String qName, String value) {
	if (ELEMENT_POLL_ANSWER.equals(localName)) {
	    currentAnswer = null;
	} else if (ELEMENT_POLL_ANSWER_TEXT.equals(localName)) {
	    if (currentAnswer != null) {
		currentAnswer.setText(value);
	    }
	} else if (ELEMENT_POLL_QUESTION.equals(localName)) {
	    if (currentPoll != null) {
		currentPoll.setQuestion(IOUtils.removeCRLFFromString(value));
	    }
	} else if (ELEMENT_POLL.equals(localName)) {
	    currentPoll = null;
	}

    }

    @Override
    protected List<Poll> parsingEnded() {
	List<Poll> result = pollList;
	pollList = null;
	currentPoll = null;
	currentAnswer = null;
	return result;
    }

}
