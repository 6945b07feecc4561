/*
 * Serializable record of a store ID, sector ID and description, plus the assortment groups in that
 * sector. The constructor creates an empty group list so that addGroup can append right away.
 * getGroups hands out that same list, so a caller that changes it changes the sector.
 */
package com.eldevex.albertheijn.data.domain.bsl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Item that contains store meta information: store, sector and assortment groups.
 */
public class StoreSector implements Serializable {

	private static final long serialVersionUID = 1743948516620541287L;
	
	private String           storeID;

    private String           sectorID;
    
    private String              description;
    
    /**
     * Never null after construction, since no setter replaces it; addGroup appends without
     * checking, so null or duplicate groups can appear.
     */
    private List<StoreAssortmentGroup> groups;

    public StoreSector() {
    	groups = new ArrayList<StoreAssortmentGroup>();
    }

    public final String getStoreID() {
        return storeID;
    }

    public final String getSectorID() {
        return sectorID;
    }

    public final String getDescription() {
		return description;
	}

    public final List<StoreAssortmentGroup> getGroups() {
        return groups;
    }

    public final void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public final void setSectorID(String sectorID) {
        this.sectorID = sectorID;
    }

    public final void setDescription(String description) {
		this.description = description;
	}

    public final void addGroup(StoreAssortmentGroup group) {
        groups.add(group);
    }
}
