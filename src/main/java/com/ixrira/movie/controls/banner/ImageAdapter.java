/*
 * Fills each banner page by passing the item's getImage value and the holder's ImageView to
 * PicUtils.loadImage.
 */
package com.ixrira.movie.controls.banner;

import com.ixrira.movie.utils.PicUtils;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages showing each item's image.
 */
public class ImageAdapter extends BannerImageAdapter<BannerInfoBean> {
    public ImageAdapter(List<BannerInfoBean> datas) {
        super(datas);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerInfoBean data, int position, int size) {
        PicUtils.loadImage(data.getImage(), holder.imageView);
    }
}
