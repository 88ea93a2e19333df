/*
 * Shows a grid of images from a list of strings, where the literal "add" marks the add-image cell.
 */
package com.yk.yikeshipin.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.image.ImageLoader;

public class ImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageGridAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        // Only the exact string "add" gets the add icon; every other string is handed to
        // ImageLoader as an image source.
        if (s.equals("add")){
            helper.setImageDrawable(R.id.image, mContext.getResources().getDrawable(R.mipmap.image_add));
        }else {
            ImageLoader.getInstance().loadImage(mContext,
                    s, helper.getView(R.id.image));
        }
    }
}
