package com.eldevex.albertheijn.data.factory;

/**
 * Used by the factories to merge a newly arrived duplicate into the instance already registered.
 */
public interface Copyable<T>
{

    /**
     * Copies the values from <code>source</code> in this object.
     * @param source
     *                The object to read the values from.
     */
    @SuppressWarnings("javadoc")
    void copy(T source);
}
