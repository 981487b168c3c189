// 替身 (stand-in): replacement for the Tiny image compressor, written from the app's calls.
package com.zxy.tiny;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.aries.library.fast.FastManager;
import com.zxy.tiny.callback.FileWithBitmapCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shrinks an image to a JPEG file:
 * <pre>
 * Tiny.getInstance().source(uriOrPath).asFile().withOptions(new Tiny.FileCompressOptions()).compress(callback);
 * </pre>
 * The image is decoded (a content/file Uri through the ContentResolver, or a file path), turned
 * upright by its EXIF orientation, scaled so its long side is at most {@link FileCompressOptions#maxSize}
 * px, and written as JPEG into the app's cache dir (cache/tiny/). Work runs on a background thread;
 * the callback comes on the main thread. Needs no init: the Context comes from
 * {@link FastManager#getApplication()}.
 */
public final class Tiny {

    private static final Tiny INSTANCE = new Tiny();
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Tiny() {
    }

    /**
     * The Tiny library must be given the application through Tiny.getInstance().init before it
     * compresses anything, while this stub has no init and takes its Context from
     * FastManager.getApplication() each time it opens a Uri or writes a file.
     */
    public static Tiny getInstance() {
        return INSTANCE;
    }

    public Source source(Uri uri) {
        return new Source(uri, null);
    }

    public Source source(String path) {
        return new Source(null, path);
    }

    /** Options of a file compression. */
    public static class FileCompressOptions {
        /** JPEG quality, 0-100. */
        public int quality = 80;
        /** Longest side of the result in px; the image is never enlarged. */
        public int maxSize = 1280;
    }

    /** An image to compress. */
    public final class Source {
        private final Uri uri;
        private final String path;

        Source(Uri uri, String path) {
            this.uri = uri;
            this.path = path;
        }

        public FileCompressEngine asFile() {
            return new FileCompressEngine(this);
        }
    }

    /** Compresses a {@link Source} to a JPEG file. */
    public final class FileCompressEngine {
        private final Source source;
        private FileCompressOptions options;

        FileCompressEngine(Source source) {
            this.source = source;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(final FileWithBitmapCallback callback) {
            executor.execute(() -> {
                Bitmap bitmap = null;
                String out = null;
                Throwable error = null;
                try {
                    bitmap = decode(source, options.maxSize);
                    out = write(bitmap, options.quality);
                } catch (Throwable t) {
                    error = t;
                }
                final Bitmap b = bitmap;
                final String o = out;
                final Throwable e = error;
                mainHandler.post(() -> callback.callback(e == null, e == null ? b : null, o, e));
            });
        }
    }

    // ---------------------------------------------------------------- work

    private static InputStream open(Source source) throws IOException {
        return source.uri != null
                ? FastManager.getApplication().getContentResolver().openInputStream(source.uri)
                : new FileInputStream(source.path);
    }

    private static Bitmap decode(Source source, int maxSize) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Tiny: not an image");
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) {
            throw new IOException("Tiny: cannot decode image");
        }
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        if (longSide > maxSize) {
            float scale = maxSize / (float) longSide;
            matrix.postScale(scale, scale);
        }
        int degrees = rotation(source);
        if (degrees != 0) {
            matrix.postRotate(degrees);
        }
        if (!matrix.isIdentity()) {
            Bitmap changed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (changed != bitmap) {
                bitmap.recycle();
                bitmap = changed;
            }
        }
        return bitmap;
    }

    /** Clockwise rotation from the EXIF orientation, 0 when unknown. */
    private static int rotation(Source source) {
        try {
            ExifInterface exif;
            if (source.path != null) {
                exif = new ExifInterface(source.path);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try (InputStream in = open(source)) {
                    exif = new ExifInterface(in);
                    return degreesOf(exif);
                }
            } else {
                return 0;
            }
            return degreesOf(exif);
        } catch (Throwable t) {
            return 0;
        }
    }

    private static int degreesOf(ExifInterface exif) {
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    private static String write(Bitmap bitmap, int quality) throws IOException {
        File dir = new File(FastManager.getApplication().getCacheDir(), "tiny");
        dir.mkdirs();
        File out = new File(dir, "tiny-" + System.currentTimeMillis() + "-" + COUNTER.incrementAndGet() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)) {
                throw new IOException("Tiny: JPEG encoding failed");
            }
        }
        return out.getAbsolutePath();
    }
}
