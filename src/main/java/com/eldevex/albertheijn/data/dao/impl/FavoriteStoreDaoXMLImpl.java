/*
 * Persists the list of favorite stores as XML in favoritestores.xml under the application's files
 * directory, using XStream with a favoritestores root element standing for the ArrayList. Loading
 * and saving are synchronized on the instance, and each reads or rewrites the whole file. Loading
 * builds a fresh XStream each time, while saving reuses the one kept in sharedXStream. Failures
 * are logged or printed rather than thrown.
 */
package com.eldevex.albertheijn.data.dao.impl;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.eldevex.albertheijn.data.dao.FavoriteStoreDao;
import com.eldevex.albertheijn.data.domain.store.FavoriteStore;
import com.eldevex.albertheijn.guice.ContextProvider;
import com.eldevex.albertheijn.util.Log;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.enums.EnumConverter;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * Will store favorite stores in an XML file using XStream.
 */
@Singleton
public class FavoriteStoreDaoXMLImpl implements FavoriteStoreDao {

	/**
	 * Created on the first save and reused by later saves.
	 */
	private XStream sharedXStream = null;

	private final ContextProvider contextProvider;

	@Inject
	public FavoriteStoreDaoXMLImpl(ContextProvider contextProvider) {
		this.contextProvider = contextProvider;
	}

	/**
	 * Resolved on each call through the context provider.
	 */
	private File getFile() {
		final File rootdir = contextProvider.getApplication().getFilesDir();
		final File file = new File(rootdir, "favoritestores.xml");
		return file;
	}

	private XStream makeXStream() {
		final XStream xstream = new XStream(new XppDriver());

		xstream.registerConverter(new EnumConverter());
		// Makes the list serialize under a favoritestores root instead of the class name, and lets
		// that root read back as an ArrayList.
		xstream.alias("favoritestores", ArrayList.class);

		return xstream;
	}

	private XStream getSharedXStream() {
		if (sharedXStream == null) {
			sharedXStream = makeXStream();
		}
		return sharedXStream;
	}

	@Override
	public synchronized ArrayList<FavoriteStore> loadFavoriteStores() {
		// Returned unchanged when the file is missing or reading fails, including a
		// ClassCastException from a root of another type, so callers get an empty list rather than
		// null.
		ArrayList<FavoriteStore> newList = new ArrayList<FavoriteStore>();
		Log.d("Loading shopping list...");
		try {
			final File inFile = getFile();
			if (inFile.exists()) {
				final XStream xstream = makeXStream();
				final FileInputStream in = new FileInputStream(inFile);
				try {
					newList = (ArrayList<FavoriteStore>) xstream
							.fromXML(in);
				} finally {
					in.close();
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}

		return newList;
	}

	@Override
	public synchronized void saveFavoriteStores(ArrayList<FavoriteStore> stores) {
		try {
			final XStream xstream = getSharedXStream();
			// Opening the stream replaces the previous file contents before serialization begins.
			final FileOutputStream out = new FileOutputStream(getFile());
			try {
				xstream.toXML(stores, out);
			} finally {
				out.close();
			}

		} catch (final IOException ex) {
			ex.printStackTrace();
		} catch (final ConcurrentModificationException e) {
			// Raised when the list changes while XStream walks it; the save is dropped and logged.
			Log.d("Modification detected while saving, aborting.");
		}
	}

	/**
	 * Deletes the file only if it is a regular file; a later load then returns an empty list.
	 */
	@Override
	public void removeFavoriteStores() {
		final File fileToRemove = getFile();
		if (fileToRemove.isFile() && !fileToRemove.isDirectory()) {
			fileToRemove.delete();
		}
	}
}
