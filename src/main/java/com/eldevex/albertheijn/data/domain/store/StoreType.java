package com.eldevex.albertheijn.data.domain.store;

/**
 * This class defines AH Store Types.
 * 
 * 
 */
public enum StoreType
{
    /**
     * AH.
     */
    AH("AH"),

    /**
     * TOGO.
     */
    TOGO("TOGO"),
    
    /**
     * XL.
     */
    XL("XL");

    /**
     * Returns store type from given string
     * 
     * @param text String
     * @return StoreType
     */
    public static StoreType fromString(final String text)
    {
        for (final StoreType type : StoreType.values())
        {
            if (type.name.equalsIgnoreCase(text))
            {
                return type;
            }
        }

        return null;
    }
    
    /**
     * Name of the store type.
     */
    private final String name;

    /**
     * Constructor.
     * 
     * @param storeTypeName
     */
    private StoreType(final String storeTypeName)
    {
        this.name = storeTypeName;
    }

    /**
     * Name of the store type.
     */
    @Override
    public String toString()
    {
        return name;
    }
}
