/*
 * Empty subclass of the support-library FileProvider that adds no behavior.
 */
package com.ixlerel.dev6813.app624875;

import android.support.v4.content.FileProvider;

public class FileProviderWrapper extends FileProvider {}
