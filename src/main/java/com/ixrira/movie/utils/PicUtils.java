/*
 * Loads images into ImageViews through Glide, from URL strings or Files, with placeholder and
 * error drawables, an optional thumbnail pass or rounded corners. An empty URL or a null file
 * skips Glide and shows default_512 at once. simpleLoadImage is the exception: it leaves the view
 * untouched. Every load passes the ImageView's context to Glide.with, which ties the request to
 * that context's lifecycle.
 */
package com.ixrira.movie.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ixrira.movie.R;
import com.ixrira.movie.utils.log.log;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 图片加载工具，内部使用了Glide，调用Glide使用本类的方法
 */

public class PicUtils {
    /**
     * Uses default_512 as both placeholder and error image.
     */
    public static void loadImage(String imageUrl, ImageView iv_image) {
        loadImage(imageUrl, iv_image, R.drawable.default_512);
    }

    public static void loadImage(String imageUrl, ImageView iv_image, int placeHolder) {
        // An empty or null URL sets default_512 directly and ignores the placeHolder argument.
        if (TextUtils.isEmpty(imageUrl)) {
            iv_image.setImageResource(R.drawable.default_512);
            return;
        }

        // Logs load failures. Returning false from both callbacks lets Glide still apply the error
        // drawable or the loaded image itself.
        RequestListener listener = new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                log.write(e.toString());
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };

        // Any URL containing "gif" anywhere, not only as the extension, is loaded as an animated
        // GIF. For example, ".../gifts/a.jpg" also takes this path.
        if (imageUrl.contains("gif"))
            Glide.with(iv_image.getContext())
                    .asGif()
                    .load(imageUrl)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .addListener(listener)
                    .into(iv_image);
        else

            Glide.with(iv_image.getContext())
                    .load(imageUrl)
                    .placeholder(placeHolder)
                    .error(placeHolder)
                    .addListener(listener)
                    .into(iv_image);
    }

    //File数据加载图片
    public static void loadImage(File file, ImageView iv_image) {
        // Defaults the placeholder to default_512.
        loadImage(file, iv_image, R.drawable.default_512);
    }

    /**
     * 加载缩略图
     */
    public static void loadThumbnail(File file, ImageView iv_image, float sizeMultiplier) {
        // A null file shows default_512. Otherwise Glide first shows a copy scaled by
        // sizeMultiplier, where 0.1 gives a tenth-size preview, and then the full image.
        if (file == null) {
            iv_image.setImageResource(R.drawable.default_512);
            return;
        }
        //先加载缩略图
        Glide.with(iv_image.getContext())
                .load(file)
                .thumbnail(sizeMultiplier)
                .placeholder(R.drawable.default_512)
                .error(R.drawable.default_512)
                .into(iv_image);
    }


    //加载本地图片
    public static void loadImage(File file, ImageView iv_image, int placeHolder) {
        // A null file shows default_512, whatever placeHolder is.
        if (file == null) {
            iv_image.setImageResource(R.drawable.default_512);
            return;
        }
        Glide.with(iv_image.getContext())
                .load(file)
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(iv_image);

    }

    /**
     * An empty URL returns without touching the view, so any earlier image stays; no placeholder,
     * error image or listener is set.
     */
    public static void simpleLoadImage(String imageUrl, ImageView iv_image) {
        if (TextUtils.isEmpty(imageUrl))
            return;

        Glide.with(iv_image.getContext()).load(imageUrl)
                .into(iv_image);
    }

    //=======================圆角加载===========================

    public static void loadRoundImage(String imageUrl, ImageView iv_image, int radius) {
        // An empty URL shows default_512 without starting a request.
        if (TextUtils.isEmpty(imageUrl)) {
            iv_image.setImageResource(R.drawable.default_512);
            return;
        }

        // asBitmap decodes even a GIF as a single still frame; RoundedCorners takes the radius in
        // pixels.
        Glide.with(iv_image.getContext())
                .asBitmap()
                .load(imageUrl)
                .placeholder(R.drawable.default_512)
                .error(R.drawable.default_512)
                .transform(new RoundedCorners(radius))
                .into(iv_image);
    }
}
