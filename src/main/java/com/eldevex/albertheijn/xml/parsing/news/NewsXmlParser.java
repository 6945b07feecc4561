/*
 * Turns a news document into a NewsList with a header taken from the campaign element and one
 * NewsItem per message element. acceptedElement opens the current header or item on start tags and
 * fills image, link and urgency data from attributes. endElementWithValue puts title, subtitle and
 * publication date text into the open item. endElementWithoutValue attaches the finished header or
 * item to the list and clears it. curNewsHeader and curNewsItem carry this state between the
 * callbacks, and child elements are applied to whichever of them is open.
 */
package com.eldevex.albertheijn.xml.parsing.news;

import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.news.NewsHeaderItem;
import com.eldevex.albertheijn.data.domain.news.NewsItem;
import com.eldevex.albertheijn.data.domain.news.NewsList;
import com.eldevex.albertheijn.xml.parsing.AcceptedElementXmlParserBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the news xml into a NewsList. Each ELEMENT_MESSAGE element is placed in a
 * NewsItem, the ELEMENT_CAMPAIGN element is placed in a NewsHeaderItem.
 */
public class NewsXmlParser extends AcceptedElementXmlParserBase<NewsList> {
	// accepted elements
	private static final String ELEMENT_MESSAGE = "message";
	private static final String ELEMENT_TITLE = "title";
	private static final String ELEMENT_SUBTITLE = "subtitle";
	private static final String ELEMENT_PUBLICATION_DATE = "publication-date";
	private static final String ELEMENT_DETAIL_URL = "detail-url";
	private static final String ELEMENT_BANNER_IMAGE = "banner-image";
	private static final String ELEMENT_ICON_IMAGE = "icon-image";
	private static final String ELEMENT_MESSAGES = "messages";
	private static final String ELEMENT_NEWS = "news";
	private static final String ELEMENT_CAMPAIGN = "campaign";

	// Attributes
	private static final String ATTR_URGENT = "urgent";
	private static final String ATTR_URL = "url";
	private static final String ATTR_WIDTH = "width";
	private static final String ATTR_HEIGHT = "height";

	private static final String PUBLICATION_DATE_FORMAT = "dd-MM-yyyy"; 
	//FIXME: Not threadsafe!
	private static SimpleDateFormat df = new SimpleDateFormat(PUBLICATION_DATE_FORMAT);
	private NewsList newsList;
	private NewsHeaderItem curNewsHeader;
	private NewsItem curNewsItem;

	@Override
	protected void startParsing() {
		super.startParsing();
		newsList = new NewsList();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
	}

	@Override
	protected NewsList parsingEnded() {
		NewsList result = newsList;
		newsList = null;
		curNewsHeader = null;
		curNewsItem = null;
		return result;
	}

	@Override
	public boolean acceptedElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Returns true only for title, subtitle and publication-date, the elements whose text
		// endElementWithValue reads. Every other branch acts on the start tag and falls through to
		// return false.
		if (ELEMENT_TITLE.equals(localName)) {
			return true;
		} else if (ELEMENT_SUBTITLE.equals(localName)) {
			return true;
		} else if (ELEMENT_PUBLICATION_DATE.equals(localName)) {
			return true;
		} else if (ELEMENT_CAMPAIGN.equals(localName)) {
			curNewsHeader = new NewsHeaderItem();
		} else if (ELEMENT_BANNER_IMAGE.equals(localName)) {
			String imageUrl = attributes.getValue(ATTR_URL);
			int width = SavelyParseInt(attributes.getValue(ATTR_WIDTH));
			int height = SavelyParseInt(attributes.getValue(ATTR_HEIGHT));
			ImageInfo info = new ImageInfo(imageUrl, width, height);
			curNewsHeader.setBannerImage(info);
		} else if (ELEMENT_DETAIL_URL.equals(localName)) {
			String detailUrl = attributes.getValue(ATTR_URL);
			// A detail-url goes to the open campaign header when there is one, otherwise to the
			// open message, and is dropped when neither is open.
			if (curNewsHeader != null) {
				curNewsHeader.setDetailURL(detailUrl);
			} else if (curNewsItem != null) {
			    curNewsItem.setDetailURL(detailUrl);
			}
		} else if (ELEMENT_MESSAGE.equals(localName)) {
			curNewsItem = new NewsItem();
			// Urgency is true only for the attribute text "true" in any letter case; a missing
			// attribute gives false.
			boolean important = "true".equalsIgnoreCase(attributes.getValue(ATTR_URGENT));
			curNewsItem.setImportant(important);
		} else if (ELEMENT_ICON_IMAGE.equals(localName)) {
			String imageUrl = attributes.getValue(ATTR_URL);
			int width = SavelyParseInt(attributes.getValue(ATTR_WIDTH));
			int height = SavelyParseInt(attributes.getValue(ATTR_HEIGHT));
			ImageInfo info = new ImageInfo(imageUrl, width, height);
			curNewsItem.setThumbnailImage(info);
		}
		return false;
	}

	@Override
	public void endElementWithValue(String uri, String localName, String qName, String value) {
		if (ELEMENT_TITLE.equals(localName)) {
			// Titles and subtitles are stored only on a message, so a title inside a campaign with
			// no open message is ignored.
			if (curNewsItem != null) {
				curNewsItem.setTitle(value);
			}
		} else if (ELEMENT_SUBTITLE.equals(localName)) {
			if (curNewsItem != null) {
				curNewsItem.setSubtitle(value);
			}
		} else if (ELEMENT_PUBLICATION_DATE.equals(localName)) {
			try {
				Date pubDate = df.parse(value);
				curNewsItem.setDate(pubDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void endElementWithoutValue(String uri, String localName, String qName) {
		// A closing campaign stores the header on the list, and a closing message appends the
		// item. Clearing the field afterwards keeps later children from reaching the finished
		// object.
		if (ELEMENT_CAMPAIGN.equals(localName)) {
			newsList.setNewsHeader(curNewsHeader);
			curNewsHeader = null;
		} else if (ELEMENT_MESSAGE.equals(localName)) {
			newsList.addNewsItem(curNewsItem);
			curNewsItem = null;
		}
	}

	@Override
	public String[] getAcceptedElements() {
		// Messages and news are listed here, but acceptedElement and the end callbacks take no
		// action for them.
		return new String[] { ELEMENT_BANNER_IMAGE, ELEMENT_CAMPAIGN, ELEMENT_DETAIL_URL, ELEMENT_ICON_IMAGE,
				ELEMENT_MESSAGE, ELEMENT_MESSAGES, ELEMENT_NEWS, ELEMENT_PUBLICATION_DATE, ELEMENT_SUBTITLE,
				ELEMENT_TITLE };
	}
}
