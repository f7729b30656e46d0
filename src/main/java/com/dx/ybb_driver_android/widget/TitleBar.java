/*
 * Builds its children in code on a white, padded RelativeLayout. A centred title comes from the
 * layout attribute, and a back image at the start edge finishes the hosting activity. A small
 * white caption is drawn over that image, and a text at the end edge is set from outside. Only the
 * image and the end text are kept as fields, because the setters change nothing else.
 */
package com.dx.ybb_driver_android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dx.ybb_driver_android.R;

/**
 * A title bar: back image on the left (it closes the screen) with its word over it, the title from
 * the layout's titleText attribute in the middle, and an optional text on the right.
 */
public class TitleBar extends RelativeLayout {

    private final ImageView leftIv;
    private final TextView rightTv;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp in pixels, e.g. 36 at density 3. Doubled, it also sizes the back image to 24 dp
        // square.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setBackgroundColor(0xFFFFFFFF);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        TextView titleTv = new TextView(context);
        titleTv.setText(a.getString(R.styleable.TitleBar_titleText));
        titleTv.setTextSize(18);
        // The title is read before recycle, since a recycled TypedArray can't be read.
        a.recycle();
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(titleTv, center);

        leftIv = new ImageView(context);
        leftIv.setImageResource(R.mipmap.icon_back_heng);
        leftIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A context that isn't an Activity leaves the tap doing nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        LayoutParams left = new LayoutParams(padding * 2, padding * 2);
        left.addRule(ALIGN_PARENT_START);
        left.addRule(CENTER_VERTICAL);
        addView(leftIv, left);

        rightTv = new TextView(context);
        rightTv.setGravity(Gravity.CENTER);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right.addRule(ALIGN_PARENT_END);
        right.addRule(CENTER_VERTICAL);
        addView(rightTv, right);

        TextView backTv = new TextView(context);
        backTv.setText("返回");
        backTv.setTextSize(7);
        backTv.setTextColor(0xFFFFFFFF);
        backTv.setIncludeFontPadding(false);
        backTv.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // A copy of the image's size and rules puts the caption in the same box. Being added
        // later, it draws over the image, and bottom gravity sets the word on the image's lower
        // edge.
        addView(backTv, new LayoutParams(left));
    }

    public void setLeftImg(Drawable drawable) {
        leftIv.setImageDrawable(drawable);
    }

    public void setRightText(String text) {
        rightTv.setText(text);
    }

    public void setRightTextListener(OnClickListener listener) {
        rightTv.setOnClickListener(listener);
    }
}
