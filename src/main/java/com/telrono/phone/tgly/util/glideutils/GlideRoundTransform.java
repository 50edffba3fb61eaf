/*
 * Glide transformation that fills the full target size with the centre-cropped image and clips it
 * to a rounded rectangle. The corner radius is given in dp and converted to pixels once, in the
 * constructor, using the screen density.
 */
package com.telrono.phone.tgly.util.glideutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Centre-crops the image to the target size and rounds its corners by a radius given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private int dp;
    private float radius;

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        this.dp = dp;
        // A radius of 5 dp on a density-3 screen gives 15 px.
        this.radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Unlike the circle transform, the result keeps the full target width and height.
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(GlideCircleTransform.centerCropShader(toTransform, outWidth, outHeight));
        new Canvas(result).drawRoundRect(new RectF(0, 0, outWidth, outHeight), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Adding dp to the id gives each radius its own cache entry, so 5 dp and 10 dp images are
        // never mixed.
        return getClass().getName() + dp;
    }
}
