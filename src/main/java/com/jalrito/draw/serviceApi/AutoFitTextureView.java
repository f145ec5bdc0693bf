/*
 * Measures a TextureView to the largest size of a stored aspect ratio that fits within the space
 * its parent offers. setAspectRatio stores the ratio and requests layout, which leads to onMeasure
 * applying it. While either ratio part is 0 the view takes the full offered size. Each measure
 * pass logs the offered size and the ratio.
 */
package com.jalrito.draw.serviceApi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import unnamed.Log2;
import unnamed.LogTree;
import unnamed.Logs;
import unnamed.StringFormatter;

public class AutoFitTextureView extends TextureView {

    /**
     * A value of 0 in either part means no ratio is applied.
     */
    public int ratioWidth = 0;
    public int ratioHeight = 0;

    public AutoFitTextureView(final Context context) {
        this(context, null);
    }

    public AutoFitTextureView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(final Context context,
                              final AttributeSet attrs,
                              final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec,
                                final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        final String sizeMessage = StringFormatter.join(width, height, "width", " ---- height");
        final LogTree tree = Log2.tree;
        tree.i(sizeMessage, new Object[0]);
        tree.i("mRatioWidth"+ratioWidth +" ---- mRatioHeight"+ratioHeight);
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Integer arithmetic truncates; offered 1080x1920 with ratio 3:4 gives 1920*3/4 =
            // 1440, which exceeds 1080, so the result is 1080 by 1080*4/3 = 1440.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
    }

    public void setAspectRatio(final int width, final int height) {
        // Negative sizes are only logged and ignored, while 0 is accepted and turns fitting off.
        if (width < 0 || height < 0) {
            Logs.i("Size cannot be negative.");
            return;
        }
        ratioWidth = width;
        ratioHeight = height;
        // Asks for a new layout pass so onMeasure runs again with the new ratio.
        requestLayout();
    }

}
