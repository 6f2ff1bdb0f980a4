/*
 * Shows a grid of photo thumbnails taken from bundled assets, opens a detail screen when one is
 * tapped, and offers a long-press menu to set the photo as wallpaper or to share it. The adapter
 * reads thumbnail file names from a string array, builds each asset path and asks a shared image
 * cache for a drawable. Wallpaper requests first check storage write permission and save the
 * chosen position in pendingPosition, so the permission result can resume the action. Setting a
 * wallpaper copies the asset into public Pictures storage, finds or creates its MediaStore entry
 * and sends it through an attach-data chooser, or streams the asset straight to WallpaperManager.
 * A receiver registered in onCreate and unregistered in onDestroy shows a success toast when the
 * system reports a wallpaper change that this screen started.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1583919687_e2a67a765a extends AndromoActivity implements PhotoSelectListener {
    /**
     * Evaluated once when the class loads and shared by every instance and by the view holder,
     * which uses it to decide whether the wallpaper menu entry exists.
     */
    private static boolean wallpaperFeatureEnabled = !FeatureFlags.isWallpaperDisabled();
    /**
     * Read by both the view holder and onContextItemSelected, so the share entry and its handling
     * follow the same switch.
     */
    private static boolean shareFeatureEnabled = true;
    /**
     * -1 means not yet resolved, and onCreate fills it only in that case.
     */
    int contentId = -1;
    PhotoIndexAdapter adapter;
    private int itemWidth = 0;
    private int spanCount = 0;
    /**
     * Adapter position saved before a permission request, so onRequestPermissionsResult knows
     * which photo to use once the user answers.
     */
    private int pendingPosition;
    /**
     * Set to 2 before the rationale dialog is shown, and the dialog's listener passes it as the
     * request code.
     */
    int permissionRequestCode;
    private int lastIndex = -1;
    /**
     * Set just before a direct WallpaperManager call and cleared by the receiver or on
     * IOException, so wallpaper changes made elsewhere do not show the success toast.
     */
    private boolean wallpaperSetPending = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    /**
     * 0 selects a list, 1 a grid, and any other value falls back to a list. onCreate also adds
     * grid spacing only when this is 1.
     */
    private int layoutMode = 1;

    private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    // Confirms a wallpaper that this screen set once the system reports the change.
    final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (Photogallery_1583919687_e2a67a765a.this.wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Photogallery_1583919687_e2a67a765a.this.wallpaperSetPending = false;
            }
        }

        private WallpaperChangedReceiver() {
        }
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    /**
     * Looks up the MediaStore row whose _data column equals the file's absolute path and returns
     * the images URI with that row's _id appended, for example id 42 gives the media URI ending in
     * /42. With no match, an existing file gets a new row holding only _data, and a missing file
     * gives null. The cursor is closed in finally, including on the early return.
     */
    private static Uri getMediaStoreUri(Context context, File imageFile) {
        String absolutePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (imageFile.exists()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", absolutePath);
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
        return null;
    }

    private static String uniqueFileUri(String destinationFolder, String fileName, String fileExt) {
        File uniqueFile;
        String name = fileName + fileExt;
        int i = 0;
        File file = new File(destinationFolder, name);
        if (file.exists()) {
            do {
                i++;
                uniqueFile = new File(destinationFolder, fileName + i + fileExt);
            } while (uniqueFile.exists());
            name = uniqueFile.getName();
        }
        return "file://" + destinationFolder + File.separator + name;
    }

    /**
     * Copies in 8 KB chunks until read returns -1 at end of stream. Errors are logged and rethrown
     * to the caller. Both streams are closed in finally, and an error raised while closing is also
     * rethrown, replacing any earlier one.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetDescriptor, File destinationFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        byte[] buf = new byte[8192];
        try {
            inputStream = new BufferedInputStream(assetDescriptor.createInputStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(destinationFile));
            while (true) {
                int read = inputStream.read(buf);
                if (read == -1) {
                    break;
                }
                outputStream.write(buf, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Reads the full-size photo array, which is separate from the thumbnail array the adapter
     * shows, and indexes it with the adapter position. An empty entry gives "", and any other
     * entry gets the gallery folder prefix, for example beach.jpg becomes
     * Photogallery_1583919687_e2a67a765a/gallery_0/beach.jpg.
     */
    private String getPhotoAssetPath(int position) {
        String assetPath = "";
        String[] fileNames = getResources().getStringArray(R.array.Photogallery_1583919687_e2a67a765a_photo_files);
        if (!assetPath.equals(fileNames[position])) {
            assetPath = "Photogallery_1583919687_e2a67a765a/gallery_0/" + fileNames[position];
        }
        return assetPath;
    }

    /**
     * Copies the asset into a public Pictures subfolder so other apps can open it. A wallpaper
     * copy is always named "wallpaper" and keeps the original extension. Copy failures are logged
     * and reported in a toast, a partial copy is deleted, and the computed URI is returned either way.
     */
    private Uri prepareImageUri(int position, boolean wallpaper) {
        Uri imageUri;
        File imageFile = null;
        String assetPath = getPhotoAssetPath(position);
        // An empty path means the array holds no photo at this position, so nothing is copied.
        if (assetPath == "") {
            return null;
        }
        Uri assetUri = Uri.parse(assetPath);
        if (assetUri == null) {
            return null;
        }
        // The last path segment is the bare file name, and the extension is taken from its last
        // dot, so beach.jpg gives ".jpg".
        String fileName = assetUri.getLastPathSegment();
        String fileExt = fileName.substring(fileName.lastIndexOf("."));
        if (wallpaper) {
            if (fileName != null && !"".equals(fileName)) {
                fileExt = fileName.substring(fileName.lastIndexOf("."));
            } else {
                fileExt = ".jpg";
            }
            // Every wallpaper copy starts from the same base name, so repeated sets produce
            // wallpaper.jpg, wallpaper1.jpg and so on through uniqueFileUri.
            fileName = "wallpaper";
        } else if (fileName == null || "".equals(fileName)) {
            fileName = "image";
            fileExt = ".jpg";
        }
        // FROYO and later use the public Pictures directory API. Older versions assemble the same
        // path by hand under external storage.
        File dstFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + "C\u0447\u0430\u0441\u0442\u043b\u0438\u0432\u043e\u0439 \u043f\u0430\u0441\u0445\u0438") : new File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "C\u0447\u0430\u0441\u0442\u043b\u0438\u0432\u043e\u0439 \u043f\u0430\u0441\u0445\u0438");
        if (!dstFile.exists()) {
            // mkdirs also creates any missing parent folders of the fixed subfolder.
            dstFile.mkdirs();
        }
        String dstFolder = dstFile.getAbsolutePath();
        String uniqueFilePath = dstFolder == null ? null : uniqueFileUri(dstFolder, fileName, fileExt);
        if (uniqueFilePath != null) {
            imageUri = Uri.parse(uniqueFilePath);
            if (imageUri != null) {
                imageFile = new File(imageUri.getPath());
            }
        } else {
            imageUri = null;
        }
        if (imageFile != null) {
            try {
                // The outer handler catches a failure to open the asset, and the inner one catches
                // a failure while copying, which also deletes the partial file.
                AssetFileDescriptor assetFd = getResources().getAssets().openFd(assetPath);
                try {
                    copyAssetToFile(assetFd, imageFile);
                    // Asks the media scanner to index the new copy so it becomes visible to other
                    // apps.
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
                    sendBroadcast(mediaScanIntent);
                } catch (IOException e) {
                    e.printStackTrace();
                    imageFile.delete();
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }
        return imageUri;
    }

    /**
     * Returns silently when the wallpaper feature is off, so callers need no check of their own.
     */
    private void setAsWallpaper(int position) {
        if (!wallpaperFeatureEnabled) {
            return;
        }
        // Streams the asset straight to WallpaperManager only before GINGERBREAD when the helper
        // reports no set-as support. Every other case goes through the ATTACH_DATA chooser.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.supportsSetAsIntent()) {
            String assetPath = getPhotoAssetPath(position);
            if (assetPath == "") {
                return;
            }
            try {
                // The flag is raised before setStream so the change broadcast that follows finds
                // it set and shows the toast.
                this.wallpaperSetPending = true;
                InputStream in = getResources().getAssets().open(assetPath);
                WallpaperManager.getInstance(this).setStream(in);
                in.close();
                getActivityTitleForAnalytics();
            } catch (IOException e) {
                // Lowered on failure so that a later unrelated wallpaper change does not show the
                // success toast.
                this.wallpaperSetPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        } else {
            launchSetAsIntent(position);
        }
    }

    /**
     * Copies the photo to public storage under the wallpaper name, which the flag passed as true
     * selects, and resolves its MediaStore URI. It then offers that URI to other apps through a
     * chooser. If no MediaStore URI results, nothing is launched and nothing is reported.
     */
    private void launchSetAsIntent(int position) {
        if (wallpaperFeatureEnabled) {
            String assetPath = getPhotoAssetPath(position);
            if (assetPath == "") {
                return;
            }
            Uri resourceUri = prepareImageUri(position, wallpaperFeatureEnabled);
            Uri mediaStoreUri = getMediaStoreUri(this, new File(resourceUri.getPath()));
            if (mediaStoreUri != null) {
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(mediaStoreUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                // The receiving app may read and write the MediaStore URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                // NEW_TASK lets the chooser start as a separate task from this activity.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();
                try {
                    startActivity(chooser);
                } catch (ActivityNotFoundException anfe) {
                    // When no app can take the chooser, the helper's fallback is preferred, and
                    // streaming the asset to WallpaperManager directly is the last resort.
                    if (WallpaperHelper.isFallbackAvailable()) {
                        WallpaperHelper.showFallback(this);
                        return;
                    }
                    try {
                        try {
                            this.wallpaperSetPending = true;
                            InputStream in = getResources().getAssets().open(assetPath);
                            WallpaperManager.getInstance(this).setStream(in);
                            in.close();
                            getActivityTitleForAnalytics();
                        } catch (IOException e) {
                            this.wallpaperSetPending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                    } catch (NullPointerException e2) {
                        // No wallpaper service available; nothing else to try.
                    }
                }
            }
        }
    }

    /**
     * Positions from this adapter index the thumbnail array here and are also passed back to the
     * activity, which uses the same number to index the full-size photo array, so the two arrays
     * correspond entry by entry.
     */
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        /**
         * Obtained through getInstance, so the cache is shared rather than owned by this adapter.
         */
        private ImageCache imageCache = null;
        Resources resources;
        String[] photoFiles;
        int photoIndexArrayId = R.array.Photogallery_1583919687_e2a67a765a_photo_index_files;
        /**
         * Edge length in pixels of each square thumbnail, computed by the activity from the
         * display size.
         */
        private int itemSize;
        private PhotoSelectListener listener;

        public PhotoIndexAdapter(Context context, int itemSize, PhotoSelectListener listener) {
            this.inflater = LayoutInflater.from(context);
            this.imageCache = ImageCache.getInstance(context);
            this.resources = context.getResources();
            this.photoFiles = this.resources.getStringArray(this.photoIndexArrayId);
            this.itemSize = itemSize;
            this.listener = listener;
        }

        /**
         * Each tap is forwarded to the listener with the holder's adapter position, and a long
         * press builds a context menu whose item ids carry that position.
         */
        public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            private PhotoSelectListener clickListener;
            ImageView thumbnail = null;

            public ThumbnailViewHolder(View itemLayout, int viewSize, PhotoSelectListener listener) {
                super(itemLayout);
                this.clickListener = listener;
                itemLayout.setOnClickListener(this);
                // With both features off no menu listener is registered, so a long press opens no
                // menu.
                if (Photogallery_1583919687_e2a67a765a.wallpaperFeatureEnabled || Photogallery_1583919687_e2a67a765a.shareFeatureEnabled) {
                    itemLayout.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = itemLayout.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    // Forces a square cell of viewSize by viewSize, matching the width the
                    // activity computed per grid column.
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(viewSize, viewSize));
                }
            }

            @Override
            public final void onClick(View v) {
                if (this.clickListener != null) {
                    // During layout changes this can be RecyclerView.NO_POSITION, and it is passed
                    // to the listener unchanged.
                    int index = getAdapterPosition();
                    this.clickListener.onPhotoSelected(index);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes the menu item id, and the group id, 1 for wallpaper and 3
                // for share, tells onContextItemSelected which action to run.
                int index = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (Photogallery_1583919687_e2a67a765a.wallpaperFeatureEnabled) {
                    menu.add(1, index, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Photogallery_1583919687_e2a67a765a.shareFeatureEnabled) {
                    menu.add(3, index, 0, R.string.photo_context_menu_share);
                }
            }
        }

        @Override
        public final int getItemCount() {
            // The count comes from the thumbnail array, not from the full-size photo array.
            return this.photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThumbnailViewHolder thumbnailHolder = (ThumbnailViewHolder) holder;
            if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
                // Uses the same folder prefix as getPhotoAssetPath, with the thumbnail file name
                // appended.
                String path = "Photogallery_1583919687_e2a67a765a/gallery_0/" + this.photoFiles[position];
                ImageLoadCallback loadCallback = new ImageLoadCallback(thumbnailHolder.thumbnail, path);
                // The tag is set to the path before the lookup and cleared when the cache returns
                // a drawable at once, so a view stays tagged only while its image is still loading
                // through the callback.
                thumbnailHolder.thumbnail.setTag(path);
                BitmapDrawable bitmap = this.imageCache.getDrawable(path, loadCallback);
                if (bitmap != null) {
                    thumbnailHolder.thumbnail.setImageDrawable(bitmap);
                    thumbnailHolder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new ThumbnailViewHolder(view, this.itemSize, this.listener);
        }
    }

    @Override
    public final void onPhotoSelected(int index) {
        try {
            Class<?> contentClass = Class.forName("com.ixlerel.dev6813.app624875.Photogallery_1583919687_e2a67a765a_Content");
            Intent intent = new Intent(this, contentClass);
            // An existing detail activity in the task is reused instead of stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", index);
            Navigator.launch(this, intent);
        } catch (ClassNotFoundException e) {
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id holds the adapter position set in the view holder, and the group id selects
        // the action.
        int index = item.getItemId();
        // getAdapterPosition returns NO_POSITION when the holder has no current position. Such
        // items fall through to the superclass.
        if (index == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperFeatureEnabled) {
                    // The code and position are stored first so that both the dialog listener and
                    // onRequestPermissionsResult can read them after the user answers.
                    this.permissionRequestCode = 2;
                    this.pendingPosition = index;
                    // Without write permission the copy to public Pictures storage could not be
                    // made, so the action waits for a grant.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String reqString = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The same listener serves both buttons, and only the positive
                                    // one requests the permission.
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        ActivityCompat.requestPermissions(Photogallery_1583919687_e2a67a765a.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Photogallery_1583919687_e2a67a765a.this.permissionRequestCode);
                                    }
                                }
                            };
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage(reqString).setPositiveButton(android.R.string.ok, onClickListener).setNegativeButton(android.R.string.cancel, onClickListener).create().show();
                            break;
                        } else {
                            // Request code 2 matches both permissionRequestCode and the case
                            // handled in onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            break;
                        }
                    } else {
                        // With permission already granted, the wallpaper is set at once for the
                        // saved position.
                        setAsWallpaper(this.pendingPosition);
                        break;
                    }
                }
                break;
            case 2:
                // Group 2 has no action, but the item still counts as handled.
                break;
            case 3:
                if (shareFeatureEnabled) {
                    Intent shareIntent = null;
                    if (shareFeatureEnabled) {
                        Intent actionIntent = new Intent(Intent.ACTION_SEND);
                        actionIntent.setType("image/jpeg");
                        String assetPath = getPhotoAssetPath(index);
                        if (assetPath != "") {
                            // The share points at a content provider path built from the asset
                            // path, for example ending in gallery_0/beach.jpg, so nothing is
                            // copied to storage and no permission is needed.
                            actionIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.ixlerel.dev6813.app624875.provider.FileAssetProvider/" + assetPath));
                            shareIntent = Intent.createChooser(actionIntent, getString(R.string.share_using));
                        }
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                break;
            default:
                // Any group other than 1, 2 and 3 is left to the superclass.
                return super.onContextItemSelected(item);
        }
        // Handled groups report true even when no activity was launched.
        return true;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isParentReachable() {
        return navigationHelper.isReachable(this, "material");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregisterReceiver in onDestroy, so the receiver lives as long as the
        // activity.
        IntentFilter wallpaperChangedFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(this.wallpaperReceiver, wallpaperChangedFilter);
        // Resolved only while still -1, so a value already set is kept.
        if (this.contentId == -1) {
            this.contentId = ResourceResolver.getContentId(this);
        }
        setToolbarTitle(R.string.Photogallery_1583919687_e2a67a765a_activity_title);
        this.recyclerView = findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // For a 1080 by 1920 display, min(360, 640) gives 360 and 1080/360 gives 3 columns
            // exactly. For 1920 by 1080, the width 360 gives 5 by integer division, which is less
            // than 5.33, so the count rounds up to 6.
            this.itemWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            this.spanCount = display.getWidth() / this.itemWidth;
            // Rounding the column count up makes the cells shrink to fill the width rather than
            // leaving a gap at the right edge.
            if (this.spanCount < ((double) display.getWidth()) / this.itemWidth) {
                this.spanCount++;
            }
            // Recomputed so the columns fill the display width, for example 1920/6 gives 320
            // pixels per cell, with at most a few pixels lost to integer division.
            this.itemWidth = display.getWidth() / this.spanCount;
            this.recyclerView.setHasFixedSize(true);
            switch (this.layoutMode) {
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.spanCount);
                    break;
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
            }
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.adapter = new PhotoIndexAdapter(this, this.itemWidth, this);
            if (this.layoutMode == 1) {
                // Spacing is added only in grid mode, where the cells sit side by side.
                this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
            }
            this.recyclerView.setAdapter(this.adapter);
        }
        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver is not left registered after the
        // activity is destroyed.
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2 belongs to this screen, and everything else goes to the superclass.
        switch (requestCode) {
            case 2:
                // Only one permission is requested, so only grantResults[0] is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(this.pendingPosition);
                    break;
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1583919687_e2a67a765a_activity_title);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
        // Loads the ad into the same container onCreate uses once the delayed load signal arrives.
        AdHelper.loadAd(this, findViewById(R.id.contentAdLayout));
    }
}
