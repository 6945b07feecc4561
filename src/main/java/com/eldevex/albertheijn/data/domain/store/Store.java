package com.eldevex.albertheijn.data.domain.store;

import com.eldevex.albertheijn.data.domain.GEOCoordinates;
import com.eldevex.albertheijn.data.domain.ImageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This class describes a Store
 * 
 * 
 */
public class Store implements Serializable
{
    
    /**
     * serialVersionUID
     */
    private static final long   serialVersionUID = -380750279600029540L;
    /**
     * Store ID
     */
    private String              storeID;
    /**
     * Store type
     */
    private StoreType           storeType;
    /**
     * City
     */
    private String              city;
    /**
     * Street
     */
    private String              street;
    /**
     * ZIP Code
     */
    private String              ZIPCode;
    /**
     * House number
     */
    private String              houseNumber;
    /**
     * Phone number
     */
    private String              phoneNumber;
    /**
     * List of OpeningHour
     */
    private List<OpeningHour>   openingHours     = new ArrayList<OpeningHour>();
    /**
     * Store open next sunday or not
     */
    private boolean             openNextSunday   = false;
    /**
     * Icon image
     */
    private ImageInfo           iconImage;
    /**
     * Stores open now or not
     */
    private boolean             openNow          = false;
    /**
     * Stores open after eight or not
     */
    private boolean             openAfterEight   = false;
    /**
     * Stores distance from search point which was used in search
     */
    private String              distanceFromSearchPoint;
    /**
     * Store GEO coordinates
     */
    private GEOCoordinates geoCoordinates;
    
    /**
     * Get store ID
     * 
     * @return storeID
     */
    public final String getStoreID()
    {
        return storeID;
    }
    
    /**
     * Get store type
     * 
     * @return store type
     */
    public final StoreType getStoreType()
    {
        return storeType;
    }
    
    /**
     * Is store Open next sunday or not
     * 
     * @return true if store is open next sunday
     */
    public final boolean isOpenNextSunday()
    {
        return openNextSunday;
    }
    
    /**
     * Get icon image
     * 
     * @return ImageInfo
     */
    public final ImageInfo getIconImage()
    {
        return iconImage;
    }
    
    /**
     * Returns opening hours
     * 
     * @return List<OpeningHour>
     */
    public final List<OpeningHour> getOpeningHours()
    {
        return openingHours;
    }
    
    /**
     * Returns the city of store
     * 
     * @return the city
     */
    public final String getCity()
    {
        return city;
    }
    
    /**
     * Gets street
     * 
     * @return the street
     */
    public final String getStreet()
    {
        return street;
    }
    
    /**
     * ZIP Code
     * 
     * @return the ZIPCode
     */
    public final String getZIPCode()
    {
        return ZIPCode;
    }
    
    /**
     * Gets house number
     * 
     * @return the houseNumber
     */
    public final String getHouseNumber()
    {
        return houseNumber;
    }
    
    /**
     * Gets phone number
     * 
     * @return the phoneNumber
     */
    public final String getPhoneNumber()
    {
        return phoneNumber;
    }
    
    /**
     * Set storeID
     * 
     * @param storeID
     *            the storeID to set
     */
    public final void setStoreID(String storeID)
    {
        this.storeID = storeID;
    }
    
    /**
     * Set store type
     * 
     * @param storeType
     *            the storeType to set
     */
    public final void setStoreType(StoreType storeType)
    {
        this.storeType = storeType;
    }
    
    /**
     * Set store open next sunday or not
     * 
     * @param openNextSunday
     *            , true store is open next sunday
     */
    public final void setOpenNextSunday(boolean openNextSunday)
    {
        this.openNextSunday = openNextSunday;
    }
    
    /**
     * Set icon image
     * 
     * @param iconImage
     *            the iconImage to set
     */
    public final void setIconImage(ImageInfo iconImage)
    {
        this.iconImage = iconImage;
    }
    
    /**
     * Add OpeningHour to Store
     * 
     * @param openingHour
     *            OpeningHour
     */
    public final void addOpeningHour(OpeningHour openingHour)
    {
        this.openingHours.add(openingHour);
    }
    
    /**
     * Set city
     * 
     * @param city
     *            the city to set
     */
    public final void setCity(String city)
    {
        this.city = city;
    }
    
    /**
     * Set street
     * 
     * @param street
     *            the street to set
     */
    public final void setStreet(String street)
    {
        this.street = street;
    }
    
    /**
     * Set ZIP Code
     * 
     * @param zIPCode
     *            the ZIPCode to set
     */
    public final void setZIPCode(String zIPCode)
    {
        ZIPCode = zIPCode;
    }
    
    /**
     * Set house number
     * 
     * @param houseNumber
     *            the houseNumber to set
     */
    public final void setHouseNumber(String houseNumber)
    {
        this.houseNumber = houseNumber;
    }
    
    /**
     * Set phone number
     * 
     * @param phoneNumber
     *            the phoneNumber to set
     */
    public final void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }
    
    /**
     * Get open now state
     * 
     * @return true if store is open now
     */
    public final boolean isOpenNow()
    {
        return openNow;
    }
    
    /**
     * Set open now state
     * 
     * @param openNow
     */
    public final void setOpenNow(boolean openNow)
    {
        this.openNow = openNow;
    }
    
    /**
     * Get open after eight state
     * 
     * @return true if store is open after eight
     */
    public final boolean isOpenAfterEight()
    {
        return openAfterEight;
    }
    
    /**
     * Set open after eight state
     * 
     * @param openAfterEight
     */
    public final void setOpenAfterEight(boolean openAfterEight)
    {
        this.openAfterEight = openAfterEight;
    }
    
    @Override
    public String toString()
    {
        StringBuilder storeString = new StringBuilder();
        // Null street, house number or city are printed as the text "null".
        storeString
            .append(street)
            .append(" ")
            .append(houseNumber)
            .append("\n")
            .append(city)
            .append("\n")
            .append("Open Now: " + isOpenNow() + " Open after eight: "
                    + isOpenAfterEight() + " open Next Sunday: " + isOpenNextSunday())
            .append("Opening hours:\n");
        for (OpeningHour openingHour : openingHours)
        {
            storeString.append(openingHour.toString()).append("\n");
        }
        return storeString.toString();
    }
    
    /**
     * Returns distance from search point
     * 
     * @return String
     */
    public final String getDistanceFromSearchPoint()
    {
        return distanceFromSearchPoint;
    }
    
    /**
     * Sets distance from search point
     * 
     * @param distanceFromSearchPoint
     *            distance from search point
     */
    public final void setDistanceFromSearchPoint(String distanceFromSearchPoint)
    {
        this.distanceFromSearchPoint = distanceFromSearchPoint;
    }

    public final GEOCoordinates getGeoCoordinates()
    {
        return geoCoordinates;
    }

    public final void setGeoCoordinates(GEOCoordinates geoCoordinates)
    {
        this.geoCoordinates = geoCoordinates;
    }
    
    public CharSequence getTitle()
    {
        return street + " " + houseNumber + ", " + city;
    }
}
