/*
 * Loads banner images with Glide into the given ImageView. When the context is an Activity that is
 * already finishing, the load is skipped; any other context always loads.
 */
package com.xa.heard.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (context instanceof Activity)
        {
            // skip loading into a finishing activity
            if (!((Activity) context).isFinishing()) {
                Glide.with(context).load(path).into(imageView);
            }

        }
        else
        {
            Glide.with(context).load(path).into(imageView);
        }
    }
}
