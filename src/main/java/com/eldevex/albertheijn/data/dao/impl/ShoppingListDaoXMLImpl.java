/*
 * Stores one ShoppingList as XML in the app's files directory using XStream. It is a singleton
 * whose load and save methods are synchronized on the instance, so the two never overlap. Saving
 * writes to a uniquely named temp file and then renames it over shoppinglist.xml. Loading first
 * deletes leftover temp files and then reads the main file. A missing or unreadable file, or a
 * null result, yields a fresh ShoppingList instead of an exception.
 */
package com.eldevex.albertheijn.data.dao.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.dao.ShoppingListDao;
import com.eldevex.albertheijn.data.domain.bsl.ShoppingList;
import com.eldevex.albertheijn.guice.ContextProvider;
import com.eldevex.albertheijn.util.Log;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ConcurrentModificationException;

@Singleton
public class ShoppingListDaoXMLImpl implements ShoppingListDao
{
    /**
     * Created lazily by getSharedXStream and reused across saves, while loads build a fresh
     * instance with makeXStream each time.
     */
    private XStream sharedXStream = null;
    private final ContextProvider contextProvider;

    @Inject
    public ShoppingListDaoXMLImpl(ContextProvider contextProvider)
    {
        this.contextProvider = contextProvider;
    }

    /**
     * Resolved through the injected context on every call, so load and save always agree on the
     * same path.
     */
    private File getFile()
    {
        File rootdir = contextProvider.getApplication().getFilesDir();
        return new File(rootdir, "shoppinglist.xml");
    }

    /**
     * Produces names like temp_<millis>_<0..999>_shoppinglist.xmltmp; the ending must stay
     * shoppinglist.xmltmp because cleanUpTempFiles deletes by that suffix.
     */
    private File getTempFile()
    {
        File rootdir = contextProvider.getApplication().getFilesDir();
        return new File(rootdir, "temp_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000)
                + "_shoppinglist.xmltmp");
    }

    /**
     * Creates a new instance of {@link XStream}, that can be used to serialize / unmarshal an object.
     * @return The {@link XStream} instance.
     */
    private XStream makeXStream()
    {
        XStream xstream = new XStream(new XppDriver());
        xstream.registerConverter(new EnumConverter());
        // The alias writes and expects a root element named ShoppingList instead of the full class
        // name; load and save both rely on it, so existing files depend on this exact alias.
        xstream.alias("ShoppingList", ShoppingList.class);
        return xstream;
    }

    private XStream getSharedXStream()
    {
        if (sharedXStream == null)
        {
            sharedXStream = makeXStream();
        }
        return sharedXStream;
    }

    @Override
    public synchronized ShoppingList loadShoppingList()
    {
        // Runs inside the synchronized load, so it removes temp files left by a failed rename or
        // aborted save without racing a save on this instance.
        cleanUpTempFiles();

        Log.d("Loading shopping list...");
        boolean success = false;
        ShoppingList newList = null;
        try
        {
            File inFile = getFile();
            if (!inFile.exists())
            {
                newList = new ShoppingList();
            }
            else
            {
                XStream xstream = makeXStream();
                FileInputStream in = new FileInputStream(inFile);
                try
                {
                    newList = (ShoppingList) xstream.fromXML(in);
                }
                finally
                {
                    in.close();
                }
            }

            // A null result from fromXML leaves success false, so the finally block substitutes an
            // empty list.
            if (newList != null)
            {
                success = true;
                return newList;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Covers both a caught exception and a null result; when success is true the return
            // value is already fixed and this block changes nothing.
            if (!success)
            {
                Log.w("we are creating a new shoppingList because we couldn't read the old one!");
                newList = new ShoppingList();
            }
        }

        return newList;
    }

    private void cleanUpTempFiles()
    {
        try
        {
            Log.d("Cleanup shopping list temp files initiated");
            File rootdir = contextProvider.getApplication().getFilesDir();
            File[] files = rootdir.listFiles(new FilenameFilter()
            {
                @Override
                public boolean accept(File dir, String filename)
                {
                    return filename.endsWith("shoppinglist.xmltmp");
                }
            });

            // listFiles returns null when the directory cannot be listed, so that case is skipped.
            if (files != null && files.length > 0)
            {
                for (File fileToDelete : files)
                {
                    Log.d("deleting: " + fileToDelete.getName() + " size: " + fileToDelete.getAbsoluteFile().length());
                    // A file that fails to delete remains and is tried again on the next load.
                    fileToDelete.delete();
                }
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void saveShoppingList(ShoppingList shoppingList)
    {
        File tempFile = getTempFile();
        try
        {
            XStream xstream = getSharedXStream();

            FileOutputStream out = new FileOutputStream(tempFile);
            try
            {
                xstream.toXML(shoppingList, out);
            }
            finally
            {
                out.close();
            }

            // Only a closed, fully written temp file is renamed; if the rename fails, the previous
            // shoppinglist.xml remains and the temp file waits for the next load's cleanup.
            if (!tempFile.renameTo(getFile()))
            {
                Log.e("Failed to rename temp shopping list.");
            }
        }
        catch (IOException ex)
        {
            ex.printStackTrace();
        }
        catch (ConcurrentModificationException e)
        {
            Log.d("Modification detected while saving, aborting.");
            Log.d("deleting: " + tempFile.getName() + " size: " + tempFile.getAbsoluteFile().length());
            tempFile.delete();
        }
    }
}
