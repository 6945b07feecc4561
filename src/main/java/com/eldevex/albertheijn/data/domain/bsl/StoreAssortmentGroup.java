/*
 * Serializable holder pairing an assortment group ID with its description, both of which stay null
 * until their setters are called.
 */
package com.eldevex.albertheijn.data.domain.bsl;

import java.io.Serializable;

/**
 * Assortment group.
 */
public class StoreAssortmentGroup implements Serializable {

    /**
     * Fixed value so that serialized instances stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1414495992354303521L;

    private String   groupID;

    private String   description;

    public final String getGroupID() {
        return groupID;
    }

    public final String getDescription() {
        return description;
    }

    public final void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public final void setDescription(String description) {
        this.description = description;
    }
}
