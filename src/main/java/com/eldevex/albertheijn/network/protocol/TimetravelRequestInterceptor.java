/*
 * Adds two optional headers, a TAN code and a date, to each HTTP request passed through process.
 * The constructor sets both through the public setters, which can also be called later. The date
 * is stored already formatted as text, and a null value leaves its header out.
 */
package com.eldevex.albertheijn.network.protocol;

import android.text.format.DateFormat;

import java.io.IOException;
import java.util.Calendar;

import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

public class TimetravelRequestInterceptor implements HttpRequestInterceptor {

    public static final String TIMETRAVEL_DATE_KEY = "X-TimeTravelDate";
    public static final String TIMETRAVEL_DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIMETRAVEL_TAN_KEY = "X-Rest-Tan-Code";

    private String tan;
    private String date;


    /**
     * Constructor in case of authentication
     *
     * @param tan  - the tan
     * @param date - the date
     */
    public TimetravelRequestInterceptor(String tan, Calendar date) {
        setTAN(tan);
        setTimetravelDate(date);
    }

    public void process(HttpRequest request, HttpContext context) throws HttpException, IOException {

        if (request == null) {
            throw new IllegalArgumentException("HTTP request may not be null");
        }

        // Old headers of either name are removed before new ones are added, so a request processed
        // more than once carries at most one copy of each, with the current values.
        if (request.containsHeader(TIMETRAVEL_TAN_KEY)) {
            request.removeHeaders(TIMETRAVEL_TAN_KEY);
        }

        if (request.containsHeader(TIMETRAVEL_DATE_KEY)) {
            request.removeHeaders(TIMETRAVEL_DATE_KEY);
        }

        if (tan != null) {
            request.addHeader(TIMETRAVEL_TAN_KEY, tan);
        }

        if (date != null) {
            request.addHeader(TIMETRAVEL_DATE_KEY, date);
        }
    }

    /**
     * Set the timetravel date specified by a Calendar object
     *
     * @param date - the date
     */
    public final void setTimetravelDate(Calendar date) {
        // DateFormat.format returns a CharSequence, which is cast to String here. The pattern
        // gives a four-digit year, a two-digit month and a two-digit day joined by hyphens. A null
        // Calendar stores null, so process skips the date header.
        this.date = date != null ? (String) DateFormat.format(TIMETRAVEL_DATE_FORMAT, date) : null;
    }

    /**
     * set the timetravel TAN
     *
     * @param tan - the tan
     */
    public final void setTAN(String tan) {
        this.tan = tan;
    }

}
