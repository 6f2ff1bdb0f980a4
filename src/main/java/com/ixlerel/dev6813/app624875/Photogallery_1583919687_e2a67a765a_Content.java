/*
 * Shows a swipeable pager of bundled asset photos, one page per entry of the photo-files string
 * array, with captions, sharing and set-as-wallpaper actions. The GalleryPagerAdapter keeps a weak
 * reference to each live page fragment by position, so the scroll callbacks and the captions
 * toggle can reach fragments that already exist. Sharing copies the current asset into app-private
 * storage and hands it out through a file-provider URI. Setting a wallpaper first goes through the
 * storage-permission request, then copies the asset to a public pictures folder, registers it with
 * the media store and opens a "set as" chooser, with direct WallpaperManager writes as the
 * fallback. A wallpaper-changed receiver, registered in onCreate and unregistered in onDestroy,
 * shows a success toast only while wallpaperSetPending is set.
 */
package com.ixlerel.dev6813.app624875;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1583919687_e2a67a765a_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
  /**
   * onRequestPermissionsResult handles this code by applying the wallpaper for the current page;
   * any other code goes to the superclass.
   */
  private static final int REQUEST_WRITE_EXTERNAL = 2;

  PhotoViewPager viewPager;
  int contentId = -1;
  GalleryPagerAdapter adapter;
  /**
   * When true, onCreate opens the pager at the intent's "index_position" extra instead of the
   * first page.
   */
  private boolean useIndexPosition = true;
  private boolean wallpaperFeatureEnabled = !FeatureFlags.isWallpaperDisabled();
  private boolean shareFeatureEnabled = true;
  private boolean captionFeatureEnabled = true;
  final private BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
  /**
   * Set just before a direct WallpaperManager write and cleared either by the receiver or on
   * IOException, so the success toast appears only for writes this activity started.
   */
  private boolean wallpaperSetPending = false;
  /**
   * Whether captions are shown. It starts from captionFeatureEnabled, is saved under
   * SAVED_STATE_CAPTION, and is passed to each new page fragment.
   */
  private boolean captionVisible = captionFeatureEnabled;
  private ImageCache imageCache = null;
  /**
   * Set in requestStoragePermission and read later by the rationale dialog's positive button when
   * it requests the permission.
   */
  private int permissionRequestCode;
  private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();

  @Override
  protected String getActivityTypeForAnalytics() {
    return "Photo";
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Photogallery_1583919687_e2a67a765a_activity_title);
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  protected boolean isParentReachable() {
    return navigationHelper.isReachable(this, "material");
  }

  @Override
  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  @Override
  protected boolean isDetailActivity() {
    return true;
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.photo_main);
  }

  @Override
  public void onBackPressed() {
      super.onBackPressed();
  }

  @Override
  protected int getDetailOverridesResId() {
    int resId = super.getDetailOverridesResId();
    // The two unpinned detail styles are swapped for their pinned versions, and any other style is
    // returned unchanged.
    if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
    } else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
      resId = R.style.DetailOverrides_PinnedNoImage;
    }
    return resId;
  }

  @Override
  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle(R.string.Photogallery_1583919687_e2a67a765a_activity_title);
    // A bundle without the key falls back to true, not to captionFeatureEnabled.
    captionVisible = savedInstanceState != null ? savedInstanceState.getBoolean
      (SAVED_STATE_CAPTION, true) : captionFeatureEnabled;
    imageCache = ImageCache.getInstance(this);
    IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    registerReceiver(wallpaperReceiver, filter);
    adapter = new GalleryPagerAdapter(getSupportFragmentManager());
    viewPager = findViewById(R.id.pager);
    // Converts 16dp to pixels for the gap between pages; for example, a display density of 2.0
    // gives 32px.
    int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources
      ().getDisplayMetrics());
    viewPager.setPageMargin(pageMargin);
    viewPager.setAdapter(adapter);
    viewPager.setOnPageChangeListener(this);
    // A position of -1 (no extras, or no "index_position" key) leaves the pager on page 0, and the
    // jump is made without animation.
    if (useIndexPosition) {
      Bundle bundle = getIntent().getExtras();
      int position = -1;
      if (bundle != null) {
        position = bundle.getInt("index_position", -1);
      }
      if (position != -1) {
        viewPager.setCurrentItem(position, false);
      }
    }
    AdHelper.loadAd(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
  }

  @Override
  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    AdHelper.loadAd(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (outState != null) {
      outState.putBoolean(SAVED_STATE_CAPTION, captionVisible);
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    // Reads the same key and default as onCreate, so a restored bundle without the key also shows
    // captions.
    if (savedInstanceState != null) {
      captionVisible = savedInstanceState.getBoolean(SAVED_STATE_CAPTION, true);
    }
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(wallpaperReceiver);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Positions outside 0..count-1 are ignored, so onPageScrolled can pass position + 1 on the last
   * page without effect. instantiateItem returns the fragment already at that position or creates
   * one, and it also refreshes the adapter's weak-reference map.
   */
  private void updateFragment(int position, boolean showCaption, boolean animate) {
    if (position >= 0 && position < adapter.getCount()) {
      PhotoViewerFragment fragment = (PhotoViewerFragment) adapter.instantiateItem(viewPager,
        position);
      if (fragment != null) {
        fragment.setCaptionVisible(showCaption, animate);
      }
    }
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // During a drag both visible pages, the one at position and the one to its right, get the
    // current caption state without animation.
    updateFragment(position, captionVisible, false);
    updateFragment(position + 1, captionVisible, false);
  }

  @Override
  public final void onPageSelected(int position) {
    // Clears the pager's activeView before syncing the caption of the newly selected page.
    viewPager.activeView = null;
    updateFragment(position, captionVisible, false);
  }

  final public class GalleryPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Maps a position to the last fragment instantiated there. Weak references do not keep
     * destroyed fragments alive, and destroyItem clears the entry's reference.
     */
    Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

    public GalleryPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
      super.destroyItem(container, position, object);
      WeakReference<Fragment> holder = fragments.get(position);
      if (holder != null) {
        holder.clear();
      }
    }

    @Override
    public final int getCount() {
      // The page count equals the number of photo-file entries, and the titles and captions arrays
      // are read at the same indexes.
      return getResources().getStringArray(R.array
        .Photogallery_1583919687_e2a67a765a_photo_files).length;
    }

    @Override
    public final Fragment getItem(int i) {
      Fragment result = null;
      Resources resources = Photogallery_1583919687_e2a67a765a_Content.this.getResources();
      if (resources != null) {
        String[] files = resources.getStringArray(R.array
          .Photogallery_1583919687_e2a67a765a_photo_files);
        String[] titles = resources.getStringArray(R.array
          .Photogallery_1583919687_e2a67a765a_photo_titles);
        String[] captions = resources.getStringArray(R.array
          .Photogallery_1583919687_e2a67a765a_photo_captions);
        if (files != null && titles != null && captions != null) {
          // The asset path is PHOTOS_LOCATION followed by the file entry, and each new fragment
          // starts with the current captionVisible, so pages created after a toggle match it.
          result = PhotoViewerFragment.newInstance(PHOTOS_LOCATION + files[i], titles[i], captions[i],
            captionVisible, imageCache);
        }
      }
      return result;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      PhotoViewerFragment fragment = (PhotoViewerFragment) super.instantiateItem(container,
        position);
      if (fragment != null) {
        // Clears any earlier reference at this position before storing the new fragment.
        WeakReference<Fragment> holder = fragments.get(position);
        if (holder != null) {
          holder.clear();
        }
        fragments.put(position, new WeakReference<Fragment>(fragment));
      }
      return fragment;
    }
  }

  final class WallpaperSetReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
      // Wallpaper changes made outside this activity arrive here too and are ignored while no
      // write is pending.
      if (wallpaperSetPending) {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        wallpaperSetPending = false;
      }
    }
  }

  /**
   * If write-storage permission is already granted, applies the wallpaper for the current page at
   * once. Otherwise it asks for the permission, possibly after a rationale dialog, and
   * onRequestPermissionsResult continues.
   */
  private void requestStoragePermission() {
    permissionRequestCode = REQUEST_WRITE_EXTERNAL;
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
      != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
        .WRITE_EXTERNAL_STORAGE)) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Both dialog buttons share this listener, and only the positive button leads to a
            // permission request.
            if (which == DialogInterface.BUTTON_POSITIVE) {
              ActivityCompat.requestPermissions(Photogallery_1583919687_e2a67a765a_Content.this, new
                String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            }
          }
        };
        showRationaleDialog(getString(R.string
          .file_save_permission_request), onClickListener);
      } else {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
          .WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL);
      }
      return;
    } else {
      applyWallpaper(viewPager.getCurrentItem());
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
    grantResults) {
    switch (requestCode) {
      case REQUEST_WRITE_EXTERNAL: {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          applyWallpaper(viewPager.getCurrentItem());
        }
        break;
      }
      default: {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      }
    }
  }

  private void showRationaleDialog(String rationale, DialogInterface.OnClickListener onClickListener) {
    new AlertDialog.Builder(this)
      .setMessage(rationale)
      .setPositiveButton(android.R.string.ok, onClickListener)
      .setNegativeButton(android.R.string.cancel, onClickListener)
      .create()
      .show();
  }

  /**
   * Copies the asset in 1024-byte chunks into getFilesDir under a name made of the current time in
   * milliseconds plus the asset's extension. It then wraps that file in a URI with authority
   * packageName + ".provider" and grants read access. Returns null when sharing is off, when there
   * is no path, or on any exception.
   */
  private Intent createShareIntent(int position) {
    Intent result = null;
    if (shareFeatureEnabled) {
      result = new Intent(Intent.ACTION_SEND);
      result.setType("image/*");
      String path = getPhotoPath(position);
      if (path != PHOTOS_VALUE_NONE) {
        // The suffix keeps the dot; for example, "gallery_0/pic.png" gives ".png".
        String suffix = path.substring(path.lastIndexOf("."));
        String fileName = System.currentTimeMillis() + suffix;
        File photoFile = new File(getFilesDir(), fileName); // the File to save to
        try {
          InputStream in = getAssets().open(path);
          byte[] buffer = new byte[1024];
          FileOutputStream fos = new FileOutputStream(photoFile);
          int read = 0;
          while ((read = in.read(buffer, 0, 1024)) > 0) {
            fos.write(buffer, 0, read);
          }
          fos.close();
          in.close();
          Uri photoUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName
            () + ".provider", photoFile);
          result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          result.putExtra(Intent.EXTRA_STREAM, photoUri);
        } catch (Exception e) {
          // Any failure in the copy or the URI lookup yields null, so callers skip startActivity.
          result = null;
        }
      } else {
        result = null;
      }
    }
    return result;
  }

  private Intent createShareChooser(int position) {
    Intent result = null;
    if (shareFeatureEnabled) {
      Intent shareIntent = createShareIntent(position);
      if (shareIntent != null) {
        result = Intent.createChooser(shareIntent, getString(R.string.share_using));
      }
    }
    return result;
  }

  /**
   * Returns "" for a position outside the array or an empty entry. Otherwise, for example, an
   * entry "1.jpg" gives PHOTOS_LOCATION + "1.jpg".
   */
  private String getPhotoPath(int position) {
    String result = "";
    String[] paths = getResources().getStringArray(R.array
      .Photogallery_1583919687_e2a67a765a_photo_files);
    if (position >= 0 && position < paths.length && !"".equals(paths[position])) {
      result = PHOTOS_LOCATION + paths[position];
    }
    return result;
  }

  private void applyWallpaper(int position) {
    if (wallpaperFeatureEnabled) {
      // GINGERBREAD and later, or a device with a "set as" app, take the chooser route. Direct
      // WallpaperManager use is left for older devices.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.supportsSetAsIntent()) {
        launchSetAs(position);
      } else {
        String path = getPhotoPath(position);
        if (path != "") {
          try {
            // Set before the write so that the resulting wallpaper-changed broadcast finds it
            // true.
            wallpaperSetPending = true;
            InputStream is = getResources().getAssets().open(path);
            WallpaperManager.getInstance(this).setStream(is);
            is.close();
            getActivityTitleForAnalytics();
          } catch (IOException ex) {
            wallpaperSetPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      }
    }
  }

  /**
   * Copies the asset to public storage with prepareImageUri, finds or creates its media store row,
   * and sends an ACTION_ATTACH_DATA chooser with read and write grants. If no activity can handle
   * it, it shows the WallpaperHelper fallback when one is available, and otherwise writes the
   * wallpaper directly.
   */
  private void launchSetAs(int position) {
    if (wallpaperFeatureEnabled) {
      String path = getPhotoPath(position);
      if (path != "") {
        Uri photoFileUri = prepareImageUri(position, wallpaperFeatureEnabled);
        File photoFile = new File(photoFileUri.getPath());
        Uri contentUri = getMediaStoreUri(this, photoFile);
        if (contentUri != null) {
          Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
          intent.setDataAndType(contentUri, "image/*");
          intent.putExtra("mimeType", "image/*");
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent
            .FLAG_GRANT_WRITE_URI_PERMISSION);
          Intent chooser = Intent.createChooser(intent, getString(R.string
            .set_as_chooser_title));
          // The chooser is started with FLAG_ACTIVITY_NEW_TASK.
          chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          getActivityTitleForAnalytics();
          try {
            startActivity(chooser);
            return;
          } catch (ActivityNotFoundException ex) {
            if (WallpaperHelper.isFallbackAvailable()) {
              WallpaperHelper.showFallback(this);
              return;
            }
            try {
              if (path != "") {
                try {
                  wallpaperSetPending = true;
                  InputStream is = getResources().getAssets().open(path);
                  WallpaperManager.getInstance(this).setStream(is);
                  is.close();
                  getActivityTitleForAnalytics();
                } catch (IOException ex2) {
                  wallpaperSetPending = false;
                  Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                  return;
                }
              }
            } catch (NullPointerException ex2) {
              return;
            }
          }
        }
      }
    }
  }

  /**
   * For a wallpaper the copy is named "wallpaper" plus the asset's extension, for example
   * "pic.png" becomes "wallpaper.png", or "wallpaper1.png" if that file exists. The file goes into
   * a subfolder of the public pictures directory, created if missing. The asset is copied there
   * and a media scan is requested. On IOException the partial file is deleted and a toast is
   * shown, but the URI is still returned. An empty path returns null.
   */
  private Uri prepareImageUri(int position, boolean isWallpaper) {
    String galleryPhotoFile = getPhotoPath(position);
    if (galleryPhotoFile != PHOTOS_VALUE_NONE) {
      Uri galleryPhotoFileUri = Uri.parse(galleryPhotoFile);
      if (galleryPhotoFileUri != null) {
        String fileName = galleryPhotoFileUri.getLastPathSegment();
        String fileExtension = fileName.substring(fileName.lastIndexOf("."));
        String unique = "image";
        if (isWallpaper) {
          unique = "wallpaper";
          if (fileName == null || "".equals(fileName)) {
            fileExtension = ".jpg";
            fileName = unique;
          } else {
            fileExtension = fileName.substring(fileName.lastIndexOf("."));
            fileName = unique;
          }
        } else {
          if (fileName == null || "".equals(fileName)) {
            fileExtension = ".jpg";
            fileName = unique;
          }
        }
        File photoDirectory;
        // FROYO and later use getExternalStoragePublicDirectory. Older builds assemble the same
        // Pictures path under the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          photoDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment
            .DIRECTORY_PICTURES), File.separator
            + "C\u0447\u0430\u0441\u0442\u043b\u0438\u0432\u043e\u0439 \u043f\u0430\u0441\u0445\u0438");
        } else {
          photoDirectory = new File(Environment.getExternalStorageDirectory() + File.separator +
            Environment.DIRECTORY_PICTURES + File.separator
            + "C\u0447\u0430\u0441\u0442\u043b\u0438\u0432\u043e\u0439 \u043f\u0430\u0441\u0445\u0438");
        }
        if (!photoDirectory.exists()) {
          photoDirectory.mkdirs();
        }
        String photoDirectoryPath = photoDirectory.getAbsolutePath();
        String photoFileUri = null;
        if (photoDirectoryPath != null) {
          photoFileUri = uniqueFileUri(photoDirectoryPath, fileName, fileExtension);
        }
        Uri contentUri = null;
        File photoFile = null;
        if (photoFileUri != null) {
          contentUri = Uri.parse(photoFileUri);
          if (contentUri != null) {
            photoFile = new File(contentUri.getPath());
          }
        }
        if (photoFile != null) {
          try {
            // openFd throws IOException for an asset stored compressed, and that case ends in the
            // catch below.
            AssetFileDescriptor fd = getResources().getAssets().openFd(galleryPhotoFile);
            copyAssetToFile(fd, photoFile);
            // Asks the media scanner to index the new file so gallery apps can see it.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
          } catch (IOException ex) {
            ex.printStackTrace();
            photoFile.delete();
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
        return contentUri;
      }
    }
    return null;
  }

  /**
   * Queries the images table for a row whose DATA column equals the file's absolute path. If a row
   * is found, it appends that row's id to the content URI. If no row is found and the file exists,
   * it inserts a row with only DATA set and returns the new URI. Otherwise it returns null. The
   * cursor is closed on every path.
   */
  private static Uri getMediaStoreUri(Context context, File file) {
    Uri uri = null;
    String path = file.getAbsolutePath();
    Cursor c = context.getContentResolver().query(MediaStore.Images.Media
        .EXTERNAL_CONTENT_URI,
      new String[]{MediaStore.Images.ImageColumns._ID},
      MediaStore.Images.ImageColumns.DATA + "=? ",
      new String[]{path}, null);
    if (c != null && c.moveToFirst()) {
      int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
      uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf
        (id));
    } else if (file.exists()) {
      ContentValues values = new ContentValues();
      values.put(MediaStore.Images.ImageColumns.DATA, path);
      uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        values);
    }
    if (c != null) {
      c.close();
    }
    return uri;
  }

  private static String uniqueFileUri(String parentPath, String titleWithoutExtension, String
    extension) {
    String title = titleWithoutExtension + extension;
    File file = new File(parentPath, title);

    for (int count = 1; file.exists(); ++count) {
      title = titleWithoutExtension + count + extension;
      file = new File(parentPath, title);
    }

    return "file://" + parentPath + File.separator + title;
  }

  /**
   * Copies through an 8192-byte buffer using buffered streams. Copy errors are printed and
   * rethrown. The finally block closes the input first and then the output, and a close failure is
   * also rethrown.
   */
  private static void copyAssetToFile(AssetFileDescriptor src, File dst) throws IOException {
    byte[] buffer = new byte[8192];
    int bytesRead;
    InputStream
      in = null;
    OutputStream outputStream = null;
    try {
      in = new BufferedInputStream(src.createInputStream());
      outputStream = new BufferedOutputStream(new FileOutputStream(dst));
      while ((bytesRead = in.read(buffer)) != -1) {
        outputStream.write(buffer, 0, bytesRead);
      }
    } catch (IOException ex) {
      ex.printStackTrace();
      throw ex;
    } finally {
      try {
        if (in != null) {
          in.close();
        }
        if (outputStream != null) {
          outputStream.close();
        }
      } catch (IOException ex) {
        ex.printStackTrace();
        throw ex;
      }
    }
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if (wallpaperFeatureEnabled) {
      // Items are told apart by group id (1 for wallpaper, 3 for share), because every item uses
      // item id 0.
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    }
    if (shareFeatureEnabled) {
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
    }
  }

  @Override
  public boolean onContextItemSelected(MenuItem item) {
    int position = viewPager.getCurrentItem();
    if (position != -1) {
      // Dispatches on the group id rather than the item id, matching how onCreateContextMenu adds
      // the items.
      switch (item.getGroupId()) {
        case 1: {
          if (wallpaperFeatureEnabled) {
            requestStoragePermission();
          }
          return true;
        }
        case 2: {
          return true;
        }
        case 3: {
          if (shareFeatureEnabled) {
            Intent shareIntent = createShareChooser(position);
            if (shareIntent != null) {
              startActivity(shareIntent);
            }
          }
          return true;
        }
        default: {
          return super.onContextItemSelected(item);
        }
      }
    }
    return super.onContextItemSelected(item);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
    if (menu != null) {
      if (!captionFeatureEnabled) {
        // The captions toggle exists only when captionFeatureEnabled is true.
        menu.removeItem(R.id.captions);
      }
      if (!wallpaperFeatureEnabled) {
        menu.removeItem(R.id.set_as_wallpaper);
      }
    }
    // The share item is added in code rather than by the menu resource, and it is always shown in
    // the toolbar with an icon.
    if (shareFeatureEnabled) {
      MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
      if (item != null) {
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_share_black_24dp);
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.set_as_wallpaper: {
        requestStoragePermission();
        break;
      }
      case R.id.share: {
        Intent shareIntent = createShareChooser(viewPager.getCurrentItem());
        if (shareIntent != null) {
          startActivity(shareIntent);
        }
        break;
      }
      case R.id.captions: {
        // After the toggle, the current page animates its caption. Other live fragments found
        // through the weak map change without animation, and pages created later pick up
        // captionVisible in getItem.
        captionVisible = !captionVisible;
        int position = viewPager.getCurrentItem();
        updateFragment(position, captionVisible, true);
        for (int i = 0; i < adapter.getCount(); i++) {
          WeakReference<Fragment> holder = adapter.fragments.get(i);
          PhotoViewerFragment fragment = (PhotoViewerFragment) (holder != null ? holder.get() :
            null);
          if (i != position) {
            if (fragment != null) {
              fragment.setCaptionVisible(captionVisible, false);
            }
          }
        }
        break;
      }
      default:
        return super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public final void onPageScrollStateChanged(int state) {
  }

  /**
   * Bundle key that holds captionVisible across recreation.
   */
  private static final String SAVED_STATE_CAPTION = "CaptionState";
  /**
   * Asset folder that the photo-files entries are relative to.
   */
  private static final String PHOTOS_LOCATION = "Photogallery_1583919687_e2a67a765a/gallery_0/";
  /**
   * The value getPhotoPath returns when a position has no photo.
   */
  private static final String PHOTOS_VALUE_NONE = "";
}
