// Stand-in for the Banner library's image loader (1.4 API), written for this project from its
// caller (utils.GlideImageLoader, which extends it and loads with Glide).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image at path (whatever was passed to Banner.setImages) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
