// Stand-in for XRichText (not served): shows the given HTML; each image is fetched with the
// project's HttpImageDownloader on LoaderExecutors' pool and shown when it arrives. Links and
// images report taps to the callback, which also sets each image's alignment.
package cn.droidlover.xrichtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Message;
import android.text.Html;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class XRichText extends AppCompatTextView {

    public interface ImageLoadCallback {
        void onMainThread();
    }

    public enum Style { LEFT, CENTER, RIGHT }

    public static class ImageHolder {
        private final int position;
        private Style style = Style.CENTER;

        ImageHolder(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public void setStyle(Style style) {
            this.style = style;
        }
    }

    public static class BaseClickCallback {
        public boolean onLinkClick(String url) {
            return false;
        }

        public void onImageClick(List<String> urlList, int position) {
        }

        public void onFix(ImageHolder holder) {
        }
    }

    private BaseClickCallback callback = new BaseClickCallback();
    private final ImageDownloader downloader;

    public XRichText(Context context, AttributeSet attrs) {
        super(context, attrs);
        downloader = new HttpImageDownloader(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public XRichText callback(BaseClickCallback callback) {
        this.callback = callback;
        return this;
    }

    public XRichText text(String html) {
        final List<String> urls = new ArrayList<>();
        final List<ImageHolder> holders = new ArrayList<>();
        Spanned spanned = Html.fromHtml(html == null ? "" : html, new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                ImageHolder holder = new ImageHolder(urls.size());
                callback.onFix(holder);
                urls.add(source);
                holders.add(holder);
                LevelListDrawable drawable = new LevelListDrawable();
                load(source, drawable);
                return drawable;
            }
        }, null);
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        for (final URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            replace(text, link, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    callback.onLinkClick(link.getURL());
                }
            });
        }
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        for (int i = 0; i < images.length; i++) {
            final int position = i;
            int start = text.getSpanStart(images[i]), end = text.getSpanEnd(images[i]);
            Style style = holders.get(i).style;
            text.setSpan(new AlignmentSpan.Standard(style == Style.LEFT ? Layout.Alignment.ALIGN_NORMAL
                    : style == Style.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    callback.onImageClick(urls, position);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
        return this;
    }

    private static void replace(SpannableStringBuilder text, Object old, Object span) {
        int start = text.getSpanStart(old), end = text.getSpanEnd(old);
        text.removeSpan(old);
        text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void load(final String source, final LevelListDrawable drawable) {
        LoaderExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = downloader.download(source);
                    if (bitmap == null) {
                        return;
                    }
                    Message.obtain(LoaderExecutors.getMainHandler(), 0, new ImageLoadCallback() {
                        @Override
                        public void onMainThread() {
                            drawable.addLevel(1, 1, new BitmapDrawable(getResources(), bitmap));
                            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                            drawable.setLevel(1);
                            setText(getText());
                        }
                    }).sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
