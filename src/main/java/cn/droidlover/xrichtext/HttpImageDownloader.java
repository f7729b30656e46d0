/*
 * Downloads an image over HTTP and decodes it into a Bitmap. openConnection escapes the URL and
 * applies the timeouts. download then opens the input stream; if that fails, it drains the error
 * stream and rethrows. It rejects any code other than 200 via isSuccessful, and otherwise decodes
 * through a 32 KB buffered stream. The input stream is closed on every path once it has been
 * obtained, and the static helpers swallow any errors from closing or draining.
 */
package cn.droidlover.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpImageDownloader implements ImageDownloader {
    protected final Context appContext;
    protected final int connectTimeout;
    protected final int readTimeout;

    public HttpImageDownloader(Context context) {
        // Default timeouts are 5000 ms to connect and 20000 ms to read.
        this(context, 5000, 20000);
    }

    public HttpImageDownloader(Context context, int connectTimeout, int readTimeout) {
        // Keeps the application context rather than the one passed in, so a caller's Activity is
        // not held for the downloader's lifetime.
        this.appContext = context.getApplicationContext();
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }

    }

    // Reads the stream to its end so the connection can be reused, then closes it
    public static void drainAndClose(InputStream stream) {
        // A connection that failed before any answer has no error stream.
        if (stream == null) {
            return;
        }
        byte[] buffer = new byte[32768];

        int read;
        try {
            do {
                // Bytes are read into the buffer and discarded until read reports end of stream
                // with -1.
                read = stream.read(buffer, 0, buffer.length);
            } while (read != -1);
        } catch (IOException ignored) {
        } finally {
            closeQuietly(stream);
        }

    }

    @Override
    public Bitmap download(String url) throws IOException {
        HttpURLConnection c = this.openConnection(url);
        InputStream inputStream;
        try {
            inputStream = c.getInputStream();
        } catch (IOException e) {
            drainAndClose(c.getErrorStream());
            throw e;
        }

        if (!this.isSuccessful(c)) {
            closeQuietly(inputStream);
            // Reached when getInputStream succeeded but the code is not 200, for example 204,
            // which gives "Image request failed with response code 204".
            throw new IOException("Image request failed with response code " + c.getResponseCode());
        } else {

            try {
                // decodeStream returns null rather than throwing when the bytes are not a
                // decodable image, so callers must handle a null Bitmap.
                return BitmapFactory.decodeStream(new BufferedInputStream(inputStream, 32768));
            } finally {
                closeQuietly(inputStream);
            }
        }

    }

    protected HttpURLConnection openConnection(String url) throws IOException {
        // Uri.encode escapes everything except letters, digits and the listed characters; a space
        // becomes %20, while '%' is kept so already-escaped sequences are not escaped twice.
        url = Uri.encode(url, "@#&=*+-_.,:!?()/~\'%");
        HttpURLConnection conn = (HttpURLConnection) (new URL(url)).openConnection();
        conn.setConnectTimeout(this.connectTimeout);
        conn.setReadTimeout(this.readTimeout);
        return conn;
    }

    protected boolean isSuccessful(HttpURLConnection connection) throws IOException {
        // Subclasses can override this to accept other response codes.
        return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
    }
}
