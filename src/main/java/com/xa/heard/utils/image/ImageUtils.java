package com.xa.heard.utils.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.xa.heard.model.bean.ResBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Picture paths and the composite task icon.
 */
public class ImageUtils {

    // 组合图标边长 px
    private static final int COMBINE_SIZE = 200;

    // 每个 ImageView 最近一次要组合的封面，旧请求完成时据此丢弃
    private static final Map<ImageView, List<String>> COMBINE_REQUESTS = new WeakHashMap<>();

    private ImageUtils() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    /**
     * The file path behind a file Uri or a media content Uri; null when it cannot be found.
     */
    public static String parsePicturePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Shows the posters of the first four resources as one icon: a single poster as a round icon,
     * two side by side, three or four in a 2 × 2 grid. Nothing changes when no resource has a
     * poster.
     */
    public static void combinResToIv(final Context context, List<ResBean.ItemsBean> resList, final ImageView imageView) {
        final List<String> posters = new ArrayList<>();
        if (resList != null) {
            for (ResBean.ItemsBean item : resList) {
                if (!TextUtils.isEmpty(item.getPoster())) {
                    posters.add(item.getPoster());
                }
                if (posters.size() == 4) {
                    break;
                }
            }
        }
        COMBINE_REQUESTS.put(imageView, posters);
        if (posters.isEmpty()) {
            return;
        }
        if (posters.size() == 1) {
            ImageLoadUtils.loadRoundIcon(context, posters.get(0), imageView);
            return;
        }
        final Bitmap result = Bitmap.createBitmap(COMBINE_SIZE, COMBINE_SIZE, Bitmap.Config.ARGB_8888);
        loadCell(context, posters, 0, result, imageView);
    }

    /**
     * Draws poster index into its cell, then goes on with the next; after the last one the
     * composite is shown, unless the view has been given other posters meanwhile.
     */
    private static void loadCell(final Context context, final List<String> posters, final int index,
                                 final Bitmap result, final ImageView imageView) {
        if (COMBINE_REQUESTS.get(imageView) != posters) {
            return;
        }
        if (index >= posters.size()) {
            imageView.setImageBitmap(result);
            return;
        }
        final int cellWidth = COMBINE_SIZE / 2;
        final int cellHeight = posters.size() == 2 ? COMBINE_SIZE : COMBINE_SIZE / 2;
        final int left = index % 2 * cellWidth;
        final int top = index / 2 * cellHeight;
        Glide.with(context).load(ImageLoadUtils.address(posters.get(index))).asBitmap().centerCrop()
                .into(new SimpleTarget<Bitmap>(cellWidth, cellHeight) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Canvas canvas = new Canvas(result);
                        canvas.drawBitmap(Bitmap.createScaledBitmap(resource, cellWidth, cellHeight, true), left, top, null);
                        loadCell(context, posters, index + 1, result, imageView);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        loadCell(context, posters, index + 1, result, imageView);
                    }
                });
    }
}
