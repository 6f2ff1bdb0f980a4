/*
 * Abstract content provider base that keeps a per-thread transaction flag.
 */
package com.ixlerel.dev6813.app624875;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
    final private ThreadLocal<Boolean> transactionActive = new ThreadLocal<Boolean>();
}
