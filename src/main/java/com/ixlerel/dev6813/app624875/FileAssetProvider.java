/*
 * Serves files packaged in the app's assets through content URIs, using the URI path without its
 * leading slash as the asset name. onCreate keeps the AssetManager, and both openAssetFile and
 * openTypedAssetFile open the named asset through it. query returns one row with the name, the
 * length when the asset can be opened, and a type. getType reports image/jpeg for every URI.
 * openFile, insert, delete and update return null or zero and change nothing.
 */
package com.ixlerel.dev6813.app624875;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

	/**
	 * Set once in onCreate; every open and query call reads assets through it.
	 */
	private AssetManager assets;

	/**
	 * Builds the localized error text with the URI inserted into the string resource.
	 */
	private static String unableToOpenMessage(Uri uri) {
		return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}

	@Override
	public boolean onCreate() {
		assets = getContext().getAssets();
		return true;
	}

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode)
			throws FileNotFoundException {
		String assetName = uri.getPath().substring(1);
		if (assetName == null) {
			throw new FileNotFoundException(unableToOpenMessage(uri));
		}
		try {
			return assets.openFd(assetName);
		} catch (IOException e) {
			// Any IOException, such as a missing or compressed asset, becomes
			// FileNotFoundException, the only checked exception this override may throw.
			throw new FileNotFoundException(unableToOpenMessage(uri));
		}
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri,
	                                              String mimeTypeFilter,
	                                              Bundle opts)
			throws FileNotFoundException {
		// The MIME filter and options are not consulted; the same asset is opened as in
		// openAssetFile.
		String assetName = uri.getPath().substring(1);
		if (assetName == null) {
			throw new FileNotFoundException(unableToOpenMessage(uri));
		}
		try {
			return assets.openFd(assetName);
		} catch (IOException e) {
			throw new FileNotFoundException(unableToOpenMessage(uri));
		}
	}

	@Override
	public Cursor query(Uri uri,
	                    String[] projection,
	                    String selection,
	                    String[] selectionArgs,
	                    String sortOrder) {
		// Stays zero when the asset cannot be opened, and zero also drops the size column below.
		long fileLength = 0L;

		String assetName = uri.getPath().substring(1);
		if (assetName != null) {
			try {
				final AssetFileDescriptor fileDescriptor = assets.openFd(assetName);
				if (fileDescriptor != null) {
					fileLength = fileDescriptor.getLength();
					// Only the length is needed, so the descriptor is closed at once; a failure on
					// close is ignored.
					try { fileDescriptor.close(); } catch (IOException ignored) {}
				}
			} catch (IOException ignored) {}
		}

		// The size column is only reported when the asset length is known
		final String[] cols = fileLength == 0L ?
				new String[] {OpenableColumns.DISPLAY_NAME, "mime_type", "_data"} :
				new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "mime_type", "_data"};

		MatrixCursor cursor = new MatrixCursor(cols);
		// Values follow the column order chosen above, and the last path segment serves as both
		// display name and _data value.
		cursor.addRow(fileLength == 0?
				new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()} :
				new Object[]{uri.getLastPathSegment(), fileLength, "image/jpeg", uri.getLastPathSegment()});
		return cursor;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
