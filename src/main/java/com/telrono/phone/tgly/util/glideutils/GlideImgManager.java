/*
 * Loads an image URL into an ImageView with Glide, showing R.mipmap.app_launch while loading and
 * when the load fails. The four-argument overload also picks a transform from radius.
 */
package com.telrono.phone.tgly.util.glideutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrono.phone.tgly.R;

public class GlideImgManager {
    /**
     * Loads with no transform. The same placeholder and error image appear in both branches of the
     * other overload, so changing one means changing all three chains.
     */
    public static void glideLoader(Context context, String url, ImageView iv){
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.app_launch)
                .error(R.mipmap.app_launch)
                .into(iv);
    }

    public static void glideLoader(Context context,String url,ImageView iv,int radius){
        // A radius of 0 crops to a circle; any other value is GlideRoundTransform's corner radius
        // in dp.
        if (radius == 0) {
            Glide.with(context)
                    .load(url).placeholder(R.mipmap.app_launch)
                    .error(R.mipmap.app_launch)
                    .transform(new GlideCircleTransform(context))
                    .into(iv);
        } else {
            Glide.with(context)
                    .load(url)
                    .placeholder(R.mipmap.app_launch)
                    .error(R.mipmap.app_launch)
                    .transform(new GlideRoundTransform(context, radius))
                    .into(iv);
        }

    }
}
