// Stand-in for XRichText (not served): fetches an image of the text.
package cn.droidlover.xrichtext;

import android.graphics.Bitmap;

import java.io.IOException;

public interface ImageDownloader {
    Bitmap download(String url) throws IOException;
}
