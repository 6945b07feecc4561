/*
 * Wraps a list of stores and serves filtered views of it: open now, open after 8pm and open next
 * Sunday. Each filtered list is computed the first time its getter is called, from the flags on
 * each Store, and is then cached.
 */
package com.eldevex.albertheijn.data.domain.store;

import java.util.ArrayList;
import java.util.List;

public class StoreList
{
    
    public enum StoreFilter
    {
        NONE, NOW_OPEN, AFTER_8PM, SUNDAY
    }
    
    private List<Store> unfilteredStoreList;
    
    private List<Store> allOpenStores;
    
    private List<Store> openOnSundayStores;
    
    private List<Store> after8pmStores;
    
    /**
     * The given list is kept by reference, not copied. It must be non-null before any filter
     * getter runs.
     */
    public StoreList(List<Store> unfilteredStoreList)
    {
        this.unfilteredStoreList = unfilteredStoreList;
    }
    
    public List<Store> getAllStores()
    {
        return unfilteredStoreList;
    }
    
    public List<Store> getAllOpenStores()
    {
        // null means not yet computed. Stores added to the source list after this first call are
        // never seen, because the cached result is returned from then on.
        if (allOpenStores == null)
        {
            allOpenStores = new ArrayList<Store>();
            
            for (Store s : unfilteredStoreList)
            {
                
                if (s.isOpenNow() == true)
                {
                    allOpenStores.add(s);
                }
            }
        }
        return allOpenStores;
    }
    
    /**
     * Same lazy pattern, using the open-after-eight flag.
     */
    public List<Store> getAllOpenAfter8pmStores()
    {
        if (after8pmStores == null)
        {
            after8pmStores = new ArrayList<Store>();
            
            for (Store s : unfilteredStoreList)
            {
                
                if (s.isOpenAfterEight() == true)
                {
                    after8pmStores.add(s);
                }
            }
        }
        return after8pmStores;
    }
    
    /**
     * Same lazy pattern, using the open-next-Sunday flag.
     */
    public List<Store> getOpenOnSundayStores()
    {
        if (openOnSundayStores == null)
        {
            openOnSundayStores = new ArrayList<Store>();
            
            for (Store s : unfilteredStoreList)
            {
                
                if (s.isOpenNextSunday() == true)
                {
                    openOnSundayStores.add(s);
                }
            }
        }
        
        return openOnSundayStores;
    }
}
