/*
 * Registry of Product objects keyed by Long. The instance is reachable through getInstance, and
 * also through Guice, via the Singleton annotation.
 */
package com.eldevex.albertheijn.data.factory;

import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.domain.products.Product;
import com.eldevex.albertheijn.util.Log;

@Singleton
public class ProductFactory extends BaseCenterFactory<Long, Product>
{
    private static ProductFactory myFactory = null;
    
    public static synchronized ProductFactory getInstance()
    {
        if (myFactory == null)
        {
            myFactory = new ProductFactory();
        }
        
        return myFactory;
    }
    
    /**
     * The constructor is public and stores itself as the static instance. A second construction
     * logs an error and replaces the earlier instance.
     */
    public ProductFactory()
    {
        super();
        
        if (ProductFactory.myFactory != null)
        {
            Log.e("Double allocation of ProductFactory");
        }
        
        ProductFactory.myFactory = this;
    }
    
    /**
     * The long is boxed to a Long before the lookup. It logs the current registry size on every
     * call.
     */
    public synchronized Product find(long HQID)
    {
        Log.d("Registered objects: " + registeredObjects.size());
        
        return super.find(Long.valueOf(HQID));
    }

}
