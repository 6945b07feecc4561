/*
 * Keeps the most recent sector and group open between callbacks and appends each to its parent as
 * soon as its start tag arrives. Description text that is read later can therefore still be set on
 * objects that are already in the list. A flag decides whether a description belongs to the open
 * sector or to the open group.
 */
package com.eldevex.albertheijn.xml.parsing.store;

import com.eldevex.albertheijn.data.domain.bsl.StoreAssortmentGroup;
import com.eldevex.albertheijn.data.domain.bsl.StoreSector;
import com.eldevex.albertheijn.xml.parsing.AcceptedElementXmlParserBase;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the store assortment XML into a list of store sectors, each holding
 * its assortment groups.
 */
public class StoreAssortmentXmlParser extends
		AcceptedElementXmlParserBase<List<StoreSector>> {

	private static final String ELEMENT_SECTOR = "store-sector";

	private static final String ELEMENT_DESCRIPTION = "description";

	private static final String ELEMENT_ASSORTMENT_GROUP = "assortment-group";

	private static final String ATTR_ID = "id";

	public List<StoreSector> list;

	private StoreSector sector = null;
	private StoreAssortmentGroup group = null;
	/**
	 * True after a sector starts and false after a group starts, so a sector's description must
	 * come before its first group; every later description in that sector goes to the latest
	 * group.
	 */
	private boolean sectorDescription = false;

	@Override
	protected void startParsing() {
		super.startParsing();
		list = new ArrayList<StoreSector>();
		sector = null;
		group = null;
	}

	@Override
	public boolean acceptedElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		boolean accepted = true;
		if (ELEMENT_SECTOR.equals(localName)) {
			sector = new StoreSector();
			sector.setSectorID(attributes.getValue(ATTR_ID));
			list.add(sector);
			sectorDescription = true;
		} else if (sector != null) {
			// Assortment groups seen before any sector do nothing, since this branch is reached
			// only once a sector is open.
			if (ELEMENT_ASSORTMENT_GROUP.equals(localName)) {
				group = new StoreAssortmentGroup();
				group.setGroupID(attributes.getValue(ATTR_ID));
				sector.addGroup(group);
				sectorDescription = false;
			} else
				accepted = false;
		} else
			accepted = false;
		return !accepted;
	}

	@Override
	public void endElementWithValue(String uri, String localName,
			String qName, String value) {
		// Description text arrives only on the end tag, while ids are read from attributes when
		// the start tag arrives.
		if (ELEMENT_DESCRIPTION.equals(localName)) {
			if (sectorDescription)
				sector.setDescription(value);
			else
				group.setDescription(value);
		}
	}

	@Override
	public void endElementWithoutValue(String uri, String localName,
			String qName) {
	}

	@Override
	public String[] getAcceptedElements() {
		return new String[] { ELEMENT_SECTOR, ELEMENT_DESCRIPTION,
				ELEMENT_ASSORTMENT_GROUP };
	}

	@Override
	protected List<StoreSector> parsingEnded() {
		// Returns the sectors and drops the parser's references, so a new parse begins from
		// startParsing.
		List<StoreSector> result = list;
		list = null;
		sector = null;
		group = null;
		return result;
	}
}
