package com.eldevex.albertheijn.network;

/**
 * The API Version http path
 * 
 * 
 */
public enum APIVersion {
    VERSION_1("v1/"),
    VERSION_2("v2/");

    private final String name;

    /**
     * Constructor for internal use.
     * 
     * @param name
     *            the name of the instance.
     */
    private APIVersion(String name) {
        this.name = name;
    }

    /**
     * Get the enum instance based on the string value.
     * 
     * @param name
     *            instance to get.
     * @return the corresponding instance.
     */
    public static APIVersion fromString(String name) {

        for (final APIVersion type : APIVersion.values()) {
            if (type.name.equalsIgnoreCase(name)) {
                return type;
            }
        }

        return null;
    }

    @Override
    public String toString() {
        return name;
    }

}
