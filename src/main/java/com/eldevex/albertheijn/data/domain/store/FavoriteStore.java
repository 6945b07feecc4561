package com.eldevex.albertheijn.data.domain.store;

import java.io.Serializable;
import java.util.Calendar;

/**
 * This class describes a favorite store
 * 
 */
public class FavoriteStore implements Serializable
{
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 375221626297183417L;
    
    /**
     * Date when store was last used
     */
    private Calendar          lastUsed;
    /**
     * Store
     */
    private Store             store;
    
    /**
     * Constructor of FavoriteStore
     * 
     * @param lastUsed
     *            Date when store was last used
     * @param store
     *            Store
     */
    public FavoriteStore(Calendar lastUsed, Store store)
    {
        this.lastUsed = lastUsed;
        this.store = store;
    }
    
    /**
     * Returns the date when store was last used
     * 
     * @return date when store was last used
     */
    public Calendar getLastUsed()
    {
        return lastUsed;
    }
    
    /**
     * Set date when store was last used
     * 
     * @param lastUsed
     *            date when store was last used
     */
    public void setLastUsed(Calendar lastUsed)
    {
        this.lastUsed = lastUsed;
    }
    
    /**
     * Gets the store
     * 
     * @return Store
     */
    public Store getStore()
    {
        return store;
    }
    
    /**
     * Set Store
     * 
     * @param store
     *            store
     */
    public void setStore(Store store)
    {
        this.store = store;
    }
}
