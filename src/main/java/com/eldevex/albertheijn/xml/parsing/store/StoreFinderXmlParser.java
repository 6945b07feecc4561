/*
 * Builds a StoreFinderResult from a store search response. Each store element opens a Store, which
 * the address, icon-image, phone-number, geo-coordinates and opening-hours elements that follow it
 * fill in, and the text of the totalcount element supplies the total. The search point given to
 * the constructor is used to attach a formatted distance to each store. startParsing captures the
 * current time once, and the opening hours dated today are compared with it to set whether the
 * store is open now and whether it closes after 20:00. parsingEnded wraps the stores and the count
 * in an anonymous result and clears the parser's state.
 */
package com.eldevex.albertheijn.xml.parsing.store;

import com.eldevex.albertheijn.data.domain.GEOCoordinates;
import com.eldevex.albertheijn.data.domain.ImageInfo;
import com.eldevex.albertheijn.data.domain.store.OpeningHour;
import com.eldevex.albertheijn.data.domain.store.Store;
import com.eldevex.albertheijn.data.domain.store.StoreList;
import com.eldevex.albertheijn.data.domain.store.StoreType;
import com.eldevex.albertheijn.util.LocationUtil;
import com.eldevex.albertheijn.util.Log;
import com.eldevex.albertheijn.xml.parsing.SimpleXmlParserBase;
import com.eldevex.albertheijn.xml.result.StoreFinderResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses the store finder XML result into a list of stores with their
 * address, coordinates, icon, phone number and opening hours.
 */
public class StoreFinderXmlParser extends SimpleXmlParserBase<StoreFinderResult> {

	private static final String ELEMENT_TOTAL_COUNT = "totalcount";
	private static final String ELEMENT_STORE = "store";
	private static final String ELEMENT_ICON = "icon-image";
	private static final String ELEMENT_OPENING_HOURS = "opening-hours";
	private static final String ELEMENT_COORDINATE = "geo-coordinates";
	private static final String ELEMENT_ADDRESS = "address";
	private static final String ELEMENT_PHONE_NUMBER = "phone-number";

	private static final String ATTRIBUTE_STORE_ID = "id";
	private static final String ATTRIBUTE_STORE_TYPE = "type";

	private static final String ATTRIBUTE_GEO_LATITUDE = "latitude";
	private static final String ATTRIBUTE_GEO_LONGITUDE = "longitude";

	private static final String ATTRIBUTE_CITY = "city";
	private static final String ATTRIBUTE_STREET = "street";
	private static final String ATTRIBUTE_HOUSENUMBER = "house-number";
	private static final String ATTRIBUTE_ZIPCODE = "zip-code";

	private static final String ATTRIBUTE_ICON_WIDTH = "width";
	private static final String ATTRIBUTE_ICON_HEIGHT = "height";
	private static final String ATTRIBUTE_ICON_URL = "url";

	private static final String ATTRIBUTE_PHONE_AREA = "area";
	private static final String ATTRIBUTE_PHONE_LOCAL = "local";

	private static final String ATTRIBUTE_OPENING_HOUR_FROM = "from";
	private static final String ATTRIBUTE_OPENING_HOUR_UNTIL = "until";
	private static final String ATTRIBUTE_OPENING_HOUR_DATE = "date";
	
	private static final String ATTRIBUTE_OPEN_NEXT_SUNDAY = "open-next-sunday";

	/**
	 * Shared static formatters; SimpleDateFormat is not thread-safe, so every parse below holds
	 * the lock of the formatter it uses.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"dd-MM-yyyy");
	
	public static SimpleDateFormat storeOpeningTimeDateFormat = new SimpleDateFormat("dd-MM-yyyy kk:mm");

	private int totalCount;
	private List<Store> stores;
	private Store currentStore = null;

	/**
	 * Captured once in startParsing, so every open-now check in one parse compares against the
	 * same instant.
	 */
	private Calendar now;

	private int nowDayOfMonth;

	private int nowMonth;

	/**
	 * Search point in degrees, used only to compute each store's distance.
	 */
	private double searchLatitude;

	private double searchLongitude;

	public StoreFinderXmlParser(double searchLatitude, double searchLongitude) {
		this.searchLatitude = searchLatitude;
		this.searchLongitude = searchLongitude;
	}

	@Override
	protected void startParsing() {
		super.startParsing();
		stores = new ArrayList<Store>();
		totalCount = 0;
		currentStore = null;

		now = Calendar.getInstance();
		nowDayOfMonth = now.get(Calendar.DAY_OF_MONTH);
		nowMonth = now.get(Calendar.MONTH) + 1; // calendar counts from 0-11
	}

	/**
	 * Reads the day from the text before the first dash and the month from the text between the
	 * first and the second dash of a dd-MM-yyyy string, then compares both with the captured time,
	 * so the year is ignored. A string without a dash is treated as not today, and so is one with
	 * non-numeric parts, which is also logged.
	 */
	private boolean isToday(String dateString) {
		int j = dateString.indexOf('-');

		if (j != -1) {
			try {
				int dayofmonth = Integer.parseInt(dateString
						.substring(0, j));
				int k = dateString.indexOf('-', j + 1);
				int month = Integer.parseInt(dateString.substring(
						j + 1, k));
				return (dayofmonth == nowDayOfMonth && month == nowMonth);
			} catch (NumberFormatException e) {
				Log.w("Invalid datestring '" + dateString + "'");
			}
		}
		return false;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		if (ELEMENT_OPENING_HOURS.equals(localName)) {
			OpeningHour openingHour = new OpeningHour();

			String date = attributes.getValue(ATTRIBUTE_OPENING_HOUR_DATE);
			String openingTimeString = attributes
					.getValue(ATTRIBUTE_OPENING_HOUR_FROM);
			String closingTimeString = attributes
					.getValue(ATTRIBUTE_OPENING_HOUR_UNTIL);
			boolean isToday = isToday(date);

			// If the date cannot be parsed, the error is logged and the hour is still added with
			// its times but without a date.
			try {
				Calendar openingHourDate = new GregorianCalendar();
				synchronized (dateFormat) {
					openingHourDate.setTime(dateFormat.parse(date));
				}
				openingHour.setDate(openingHourDate);
				openingHour.setDateString(date);
			} catch (Exception e) {
				Log.e("Invalid date: " + date);
			}
			openingHour.setOpeningTime(openingTimeString);
			openingHour.setClosingTime(closingTimeString);

			// The open-now and after-eight flags are set only from an entry dated today that has
			// both times present; entries for other days leave them untouched.
			if (isToday && openingTimeString != null && !"".equals(openingTimeString) && 
					closingTimeString != null && !"".equals(closingTimeString)) {
				try {
					Calendar openingTime = new GregorianCalendar();
					Calendar closingTime = new GregorianCalendar();
					
					// The kk pattern maps a closing time of "24:00" to hour 0 of that same day,
					// so such a closing time is moved to midnight at the end of that day.
					synchronized (storeOpeningTimeDateFormat) {
						closingTime.setTime(storeOpeningTimeDateFormat.parse(date + " " + closingTimeString));
						openingTime.setTime(storeOpeningTimeDateFormat.parse(date + " " + openingTimeString));
					}
					boolean closesAtMidnight = closingTime.get(Calendar.HOUR_OF_DAY) == 0;
					if (closesAtMidnight) {
						closingTime.add(Calendar.DAY_OF_MONTH, 1);
					}
					
					// Both comparisons are strict, so a store does not count as open now at
					// exactly its opening instant or exactly its closing instant.
					boolean afterOpening = openingTime.before(now);
					boolean beforeClosingTime = closingTime.after(now);
					
					//OpenNow during timespan between opening and closing time
					currentStore.setOpenNow(afterOpening && beforeClosingTime);

					//Check if store closes after 20:00
					int hour = closingTime.get(Calendar.HOUR_OF_DAY);
					int minute = closingTime.get(Calendar.MINUTE);
					
					// A close at 20:00 gives false and a close at 20:01 or 21:00 gives true. A
					// close at 24:00 is read as hour 0, and closesAtMidnight makes it give true.
					if(closesAtMidnight || hour > 20 || (hour == 20 && minute > 0)){
						currentStore.setOpenAfterEight(true);
					}else{
						currentStore.setOpenAfterEight(false);
					}
					
				} catch (ParseException e) {
					
					e.printStackTrace();
				}
			}

			// Every opening-hours element is added, whether or not it is dated today, and it must
			// appear inside a store element because it uses currentStore.
			currentStore.addOpeningHour(openingHour);

		} else if (ELEMENT_STORE.equals(localName)) {
			currentStore = new Store();
			// The store is added to the list at once, so the address, icon, phone, coordinate and
			// opening-hours elements that follow fill in the store that is already listed.
			stores.add(currentStore);

			currentStore.setStoreID(attributes.getValue(ATTRIBUTE_STORE_ID));

			String rawType = attributes.getValue(ATTRIBUTE_STORE_TYPE);
			StoreType type = StoreType.fromString(rawType);
			// A type that fromString cannot map, including a missing one, falls back to AH.
			if (type == null)
				type = StoreType.AH;
			currentStore.setStoreType(type);

			String rawOpenNextSunday = attributes.getValue(ATTRIBUTE_OPEN_NEXT_SUNDAY); 
			// Only the exact text true sets the flag; any other value, or a missing attribute,
			// gives false.
			currentStore.setOpenNextSunday(rawOpenNextSunday != null && rawOpenNextSunday.equals("true"));


		} else if (ELEMENT_ADDRESS.equals(localName)) {
			currentStore.setCity(attributes.getValue(ATTRIBUTE_CITY));
			currentStore.setStreet(attributes.getValue(ATTRIBUTE_STREET));
			currentStore.setHouseNumber(attributes
					.getValue(ATTRIBUTE_HOUSENUMBER));
			currentStore.setZIPCode(attributes.getValue(ATTRIBUTE_ZIPCODE));
		} else if (ELEMENT_ICON.equals(localName)) {
			ImageInfo info = new ImageInfo(
					attributes.getValue(ATTRIBUTE_ICON_URL), SavelyParseInt(attributes
							.getValue(ATTRIBUTE_ICON_WIDTH)),
					SavelyParseInt(attributes
							.getValue(ATTRIBUTE_ICON_HEIGHT)));
			currentStore.setIconImage(info);
		} else if (ELEMENT_PHONE_NUMBER.equals(localName)) {
			// Joined as area-local, so area 020 and local 1234567 give 020-1234567; a missing part
			// appears as the text null.
			currentStore.setPhoneNumber(attributes
					.getValue(ATTRIBUTE_PHONE_AREA)
					+ "-"
					+ attributes.getValue(ATTRIBUTE_PHONE_LOCAL));
		} else if (ELEMENT_COORDINATE.equals(localName)) {
			GEOCoordinates geoCoordinates = null;
			try {
				double storeLatitude = Double.parseDouble(attributes
						.getValue(ATTRIBUTE_GEO_LATITUDE));
				double storeLongitude = Double.parseDouble(attributes
						.getValue(ATTRIBUTE_GEO_LONGITUDE));

				// Degrees are scaled by one million and truncated to int, so a latitude of 52.5 is
				// stored as 52500000.
				geoCoordinates = new GEOCoordinates(
						(int) (1E6 * storeLatitude), (int) (1E6 * storeLongitude));

				String distanceToStore = LocationUtil
						.getFormattedDistance(searchLatitude, searchLongitude,
								storeLatitude, storeLongitude);
				currentStore.setDistanceFromSearchPoint(distanceToStore);
			} catch (Exception e) {
				Log.e("Invalid GEOCoordinates");
				e.printStackTrace();
			}
			// If either coordinate fails to parse, null is stored and no distance is set for the
			// store.
			currentStore.setGeoCoordinates(geoCoordinates);
		}
	}

	@Override
	protected void endElement(String uri, String localName, String qName,
			String value) {
		// Only the text of the totalcount element is read, and it becomes the total count.
		if (ELEMENT_TOTAL_COUNT.equals(localName)) {
			totalCount = SavelyParseInt(value);
		}
	}

	@Override
	protected StoreFinderResult parsingEnded() {
		// Copies the values into final locals for the anonymous result, then clears the fields so
		// the parser keeps no reference to the stores.
		final StoreList storeList = new StoreList(stores);
		final int myTotalCount = totalCount;

		stores = null;
		currentStore = null;
		now = null;

		return new StoreFinderResult() {

			@Override
			public int getTotalCount() {
				return myTotalCount;
			}

			@Override
			public StoreList getStores() {
				return storeList;
			}
		};
	};

}
