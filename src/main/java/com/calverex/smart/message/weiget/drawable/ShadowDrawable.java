/*
 * Draws a rounded rectangle twice. The first pass uses a transparent paint carrying a shadow
 * layer, so only the shadow shows; the second draws the background colour on top. Builder gathers
 * colours, radii, margins and the shadow offset, all 0 until set, and builder() makes the
 * drawable, which keeps the Builder itself. Colours and shadow are copied into the paints once, at
 * construction. Margins and the corner radius are read from the Builder at each bounds change or
 * draw.
 */
package com.calverex.smart.message.weiget.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** A rounded background with a shadow around it. */
public class ShadowDrawable extends Drawable {
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Builder mBuilder;
    private final RectF mRect = new RectF();

    private ShadowDrawable(Builder builder) {
        mBuilder = builder;
        mShadowPaint.setColor(Color.TRANSPARENT);
        mShadowPaint.setShadowLayer(builder.shadowRadius, builder.offsetX, builder.offsetY, builder.shadowColor);
        mBgPaint.setColor(builder.bgColor);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Left, right and bottom are inset by the margins, leaving room inside the bounds for the
        // shadow; the top is not inset. With bounds 0,0,100,50 and margins 8, 8 and 10, the shape
        // is 8,0,92,40.
        mRect.set(bounds.left + mBuilder.marginLeft, bounds.top, bounds.right - mBuilder.marginRight, bounds.bottom - mBuilder.marginBottom);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(mRect, mBuilder.shapeRadius, mBuilder.shapeRadius, mShadowPaint);
        canvas.drawRoundRect(mRect, mBuilder.shapeRadius, mBuilder.shapeRadius, mBgPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter reach only the background paint; the shadow stays as it was
        // built.
        mBgPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBgPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reports TRANSLUCENT because the corners and the shadow let what lies behind show
        // through.
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        int bgColor;
        int shapeRadius;
        int shadowColor;
        int shadowRadius;
        int marginLeft;
        int marginRight;
        int marginBottom;
        int offsetX;
        int offsetY;

        public Builder setBgColor(int bgColor) { this.bgColor = bgColor; return this; }
        public Builder setShapeRadius(int shapeRadius) { this.shapeRadius = shapeRadius; return this; }
        public Builder setShadowColor(int shadowColor) { this.shadowColor = shadowColor; return this; }
        public Builder setShadowRadius(int shadowRadius) { this.shadowRadius = shadowRadius; return this; }
        public Builder setMarginLeft(int marginLeft) { this.marginLeft = marginLeft; return this; }
        public Builder setMarginRight(int marginRight) { this.marginRight = marginRight; return this; }
        public Builder setMarginBottom(int marginBottom) { this.marginBottom = marginBottom; return this; }
        public Builder setOffsetX(int offsetX) { this.offsetX = offsetX; return this; }
        public Builder setOffsetY(int offsetY) { this.offsetY = offsetY; return this; }

        public ShadowDrawable builder() {
            return new ShadowDrawable(this);
        }
    }
}
