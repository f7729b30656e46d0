// Stand-in for Luban (not served): compresses each loaded image into a JPEG in the app's cache
// folder "luban_disk_cache", scaled down by powers of two to at most 1280 px a side. A file
// at or below ignoreBy kB, or one the filter refuses, is handed on as it is. It reports start,
// then success or error for each file, on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreByKb = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreByKb = kb;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            for (final File file : files) {
                // This stub compresses on the main thread inside the posted task, unlike Luban,
                // which compresses on a background executor and posts only the events to the main
                // thread.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // In this stub a missing listener throws here, unlike Luban, which skips
                        // the events when no listener is set.
                        listener.onStart();
                        try {
                            listener.onSuccess(compress(file));
                        } catch (IOException e) {
                            listener.onError(e);
                        }
                    }
                });
            }
        }

        private File compress(File file) throws IOException {
            if (file.length() <= ignoreByKb * 1024L || (predicate != null && !predicate.apply(file.getAbsolutePath()))) {
                return file;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("not an image: " + file);
            }
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            dir.mkdirs();
            File out = new File(dir, System.nanoTime() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            }
            return out;
        }
    }
}
