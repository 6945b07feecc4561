/*
 * Lets a factory key an object and copy values into it.
 */
package com.eldevex.albertheijn.data.factory;

public interface BaseCentreFactoryObject<K, T> extends Copyable<T>
{
    
    K getKey();
    
}
