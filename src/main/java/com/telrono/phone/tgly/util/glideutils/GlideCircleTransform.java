/*
 * Glide transformation that paints the image into a square bitmap as a centre-cropped, antialiased
 * circle. The area outside the circle stays unpainted. The static centerCropShader works out the
 * scale and offset that make the source cover the target, and GlideRoundTransform reuses it.
 */
package com.telrono.phone.tgly.util.glideutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops the image to the centred circle that fits the smaller side of the target size.
 */
public class GlideCircleTransform extends BitmapTransformation {

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The circle fits the smaller side, so a 200x100 target gives a 100x100 result.
        int size = Math.min(outWidth, outHeight);
        // A pooled bitmap of that size is reused when one is free; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(centerCropShader(toTransform, size, size));
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }

    /**
     * Shader that draws source scaled and centred so that it covers width x height.
     */
    static BitmapShader centerCropShader(Bitmap source, int width, int height) {
        // The larger ratio makes the source cover both sides. For a 400x200 source into 100x100,
        // scale = max(0.25, 0.5) = 0.5, giving 200x100, and the translate is x = (100-200)/2 =
        // -50, y = 0, so the middle is shown.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        // CLAMP repeats the edge pixels if any part of the target falls outside the scaled source.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        return shader;
    }

    @Override
    public String getId() {
        // Glide uses this id as the cache key. Every circle transform has the same settings, so
        // the class name alone is enough.
        return getClass().getName();
    }
}
