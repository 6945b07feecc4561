package com.eldevex.albertheijn.data.domain.store;

import com.eldevex.albertheijn.xml.parsing.store.StoreFinderXmlParser;

import java.io.Serializable;
import java.util.Calendar;

/**
 * This class describes the opening hours of a store on a given day
 * 
 */

public class OpeningHour implements Serializable
{
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -9161784887226828259L;
    /**
     * Date
     */
    private Calendar          date;
    /**
     * Opening time
     */
    private String            openingTime;
    /**
     * Closing time
     */
    private String            closingTime;
    /**
     * Opening date
     */
    private String            dateString;
    
    /**
     * Returns true if both opening and closing time are known
     * 
     * @return boolean
     */
    public boolean hasOpeningHours()
    {
        
        return openingTime != null && closingTime != null;
        
    }
    
    /**
     * Returns date
     * 
     * @return the date
     */
    public final Calendar getDate()
    {
        return date;
    }
    
    /**
     * Set date
     * 
     * @param date
     *            the date to set
     */
    public final void setDate(Calendar date)
    {
        this.date = date;
    }
    
    /**
     * Returns opening time
     * 
     * @return the openingTime
     */
    public final String getOpeningTime()
    {
        return openingTime;
    }
    
    /**
     * Set opening time
     * 
     * @param openingTime
     *            the openingTime to set
     */
    public final void setOpeningTime(String openingTime)
    {
        this.openingTime = openingTime;
    }
    
    /**
     * Returns closing time
     * 
     * @return the closingTime
     */
    public final String getClosingTime()
    {
        return closingTime;
    }
    
    /**
     * Set closing time
     * 
     * @param closingTime
     *            the closingTime to set
     */
    public final void setClosingTime(String closingTime)
    {
        this.closingTime = closingTime;
    }
    
    /**
     * Returns date string
     * 
     * @return dateString
     */
    public final String getDateString()
    {
        return dateString;
    }
    
    /**
     * Set date string
     * 
     * @param dateString
     *            the dateString to set
     */
    public final void setDateString(String dateString)
    {
        this.dateString = dateString;
    }
    
    @Override
    public String toString()
    {
        StringBuilder openingHourString = new StringBuilder();
        // Formats through the parser's shared date format; date must be set first, otherwise
        // formatting fails. Example output: "<date>: 08:00 - 21:00" or "<date>: Closed".
        openingHourString.append(StoreFinderXmlParser.dateFormat.format(date))
            .append(": ");
        if (hasOpeningHours())
        {
            openingHourString.append(openingTime);
            openingHourString.append(" - ");
            openingHourString.append(closingTime);
        }
        else
        {
            openingHourString.append("Closed");
        }
        return openingHourString.toString();
    }
    
}
