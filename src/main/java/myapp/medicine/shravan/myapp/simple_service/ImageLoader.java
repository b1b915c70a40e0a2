/*
 * Every DisplayImage call tags the view with its URL and answers from the in-memory map when it
 * can. Otherwise it queues a download on a shared two-thread pool, and the worker caches the
 * bitmap and posts back to the main thread. There the image is set only if the view still carries
 * the same URL.
 */
package myapp.medicine.shravan.myapp.simple_service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from their URLs off the main thread and sets them on their views. Loaded images
 * are kept in memory, so a row shown again does not load its image again.
 */
public class ImageLoader {

    /**
     * Synchronized because pool threads write to it while the main thread reads it; each loader
     * has its own map, so separate loaders do not share images.
     */
    private final Map<String, Bitmap> cache = Collections.synchronizedMap(new HashMap<String, Bitmap>());
    /**
     * Static, so all loaders share two threads: at most two downloads run at once and the rest
     * wait in the queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler;

    public ImageLoader(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    /**
     * The view remembers the URL it waits for, so a recycled row shows only its latest image.
     */
    public void DisplayImage(final String url, final ImageView imageView) {
        // Tagged even on a cache hit, so an older download still pending for this view finds a
        // different tag and is dropped.
        imageView.setTag(url);
        Bitmap cached = cache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageDrawable(null);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                // decodeStream gives null for data it cannot decode; then nothing is cached, the
                // view stays empty, and a later call tries again.
                if (bitmap == null) {
                    return;
                }
                cache.put(url, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap download(String url) {
        try {
            InputStream in = new URL(url).openStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
