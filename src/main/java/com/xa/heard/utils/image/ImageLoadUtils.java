/*
 * Every public loader passes its model to one private load, which puts http in front of string
 * addresses that lack a scheme, has Glide center-crop the image to the view, and then cuts it to a
 * shape with ShapeTransformation. The shape constant picks a circle, a rounded rectangle, or a
 * rectangle rounded only at the top. A nonzero placeholder is shown both while loading and on
 * failure. loadCircleIconAsBmp does not use Glide: it crops a bitmap it already has to a centered
 * square and shows it through a circular RoundedBitmapDrawable.
 */
package com.xa.heard.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Glide loads cropped to a circle, to rounded corners, or to rounded top corners only.
 */
public class ImageLoadUtils {

    /**
     * Only ShapeTransformation.transform reads these: SHAPE_CIRCLE takes the circle branch, and
     * the other two share the rounded-rectangle branch, where SHAPE_TOP_ROUND also paints over the
     * lower half.
     */
    private static final int SHAPE_CIRCLE = 0;
    private static final int SHAPE_ROUND = 1;
    private static final int SHAPE_TOP_ROUND = 2;

    // 圆角半径 dp
    private static final float ROUND_RADIUS_DP = 5f;

    /**
     * The throwing private constructor means no instance can be made, even through reflection.
     */
    private ImageLoadUtils() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    /**
     * An address stored without a scheme (as uploads are saved) that is no local path goes over
     * http.
     */
    static String address(String url) {
        return url.isEmpty() || url.contains("://") || url.startsWith("/") ? url : "http://" + url;
    }

    /**
     * The cast is unchecked because the model is swapped for a String only when it already is a
     * String, so T stays right.
     */
    @SuppressWarnings("unchecked")
    private static <T> void load(Context context, T model, ImageView imageView, int placeholder, int shape) {
        // An int resource id arrives as an Integer, so only string addresses are rewritten.
        if (model instanceof String) {
            model = (T) address((String) model);
        }
        // CenterCrop runs first and fills the target size, so ShapeTransformation always gets a
        // bitmap already cropped to the view's proportions.
        DrawableRequestBuilder<T> builder = Glide.with(context).load(model)
                .transform(new CenterCrop(context), new ShapeTransformation(context, shape));
        // A placeholder of 0 means none; the same drawable is used both for loading and for
        // errors.
        if (placeholder != 0) {
            builder.placeholder(placeholder).error(placeholder);
        }
        builder.into(imageView);
    }

    public static void loadCircleIcon(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0, SHAPE_CIRCLE);
    }

    /**
     * placeholder shows while loading and when the url fails.
     */
    public static void loadCircleIcon(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder, SHAPE_CIRCLE);
    }

    /**
     * resId is boxed to Integer, so load skips address and Glide treats it as a resource.
     */
    public static void loadCircleIcon(Context context, int resId, ImageView imageView) {
        load(context, resId, imageView, 0, SHAPE_CIRCLE);
    }

    /**
     * Shows an already decoded bitmap as a circle; a null bitmap clears the view.
     */
    public static void loadCircleIconAsBmp(Context context, Bitmap bitmap, ImageView imageView) {
        if (bitmap == null) {
            imageView.setImageDrawable(null);
            return;
        }
        // This takes a centered square: for a 300 × 200 bitmap, size is 200, the x offset is (300
        // − 200) / 2 = 50 and the y offset is 0.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), square);
        drawable.setCircular(true);
        imageView.setImageDrawable(drawable);
    }

    public static void loadRoundIcon(Context context, String url, ImageView imageView) {
        load(context, url, imageView, 0, SHAPE_ROUND);
    }

    public static void loadRoundIcon(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder, SHAPE_ROUND);
    }

    public static void loadTopRoundIcon(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, placeholder, SHAPE_TOP_ROUND);
    }

    /**
     * Cuts the (already center-cropped) bitmap to the shape.
     */
    private static class ShapeTransformation extends BitmapTransformation {
        /**
         * One of the SHAPE_ constants; it also goes into getId.
         */
        private final int shape;
        /**
         * The corner radius in pixels: ROUND_RADIUS_DP times the screen density, so 5 dp at
         * density 2.0 gives 10 px.
         */
        private final float radius;

        ShapeTransformation(Context context, int shape) {
            super(context);
            this.shape = shape;
            this.radius = context.getResources().getDisplayMetrics().density * ROUND_RADIUS_DP;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            int left = 0;
            int top = 0;
            // Circles need a square: for 120 × 80, size is 80, left is 20 and top is 0, and the
            // output is 80 × 80.
            if (shape == SHAPE_CIRCLE) {
                int size = Math.min(width, height);
                left = (width - size) / 2;
                top = (height - size) / 2;
                width = size;
                height = size;
            }
            // A pooled bitmap of the right size is used when there is one; otherwise a new
            // ARGB_8888 one is made.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source bitmap. The translation by (−left, −top) moves the
            // centered square to the output's origin, so the circle shows the middle of the image.
            BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (left != 0 || top != 0) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-left, -top);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            if (shape == SHAPE_CIRCLE) {
                float r = width / 2f;
                // The circle fills the square: width 80 gives center (40, 40) and radius 40.
                canvas.drawCircle(r, r, r, paint);
            } else {
                canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
                // With the same shader, painting a plain rectangle over the lower half covers the
                // two bottom rounded corners with image pixels, so only the top corners stay
                // round.
                if (shape == SHAPE_TOP_ROUND) {
                    // 盖住下方两个圆角
                    canvas.drawRect(0, height / 2f, width, height, paint);
                }
            }
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so one address loaded in different shapes or at
            // different densities is cached separately.
            return "com.xa.heard.utils.image.ImageLoadUtils.ShapeTransformation" + shape + "_" + radius;
        }
    }
}
