package com.dranetec.lib.internal.consumer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.LruCache;

import com.dranetec.lib.internal.common.logging.HTLog;
import com.dranetec.lib.internal.common.util.HTTextUtils;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a profile photo into an image view, keeping the bitmaps in a memory cache by url.
 */
public class HTDownloadImageTask extends AsyncTask<String, Void, Bitmap> {
    private static final String TAG = HTDownloadImageTask.class.getSimpleName();
    private static final LruCache<String, Bitmap> imageCache = new LruCache<>(20);

    private HTCircleImageView imageView;

    public HTDownloadImageTask(HTCircleImageView imageView, Context context) {
        this.imageView = imageView;
    }

    /**
     * The cached bitmap for the url, or null when it has not been downloaded (or the url is null).
     */
    public static Bitmap getImage(String url) {
        return HTTextUtils.isEmpty(url) ? null : imageCache.get(url);
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        String url = urls[0];
        if (HTTextUtils.isEmpty(url)) {
            return null;
        }
        try (InputStream inputStream = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                imageCache.put(url, bitmap);
            }
            return bitmap;
        } catch (Exception e) {
            HTLog.e(TAG, "Error occurred while downloading image: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
