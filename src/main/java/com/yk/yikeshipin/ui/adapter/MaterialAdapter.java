/*
 * Lists local video materials for choosing one. Each row shows a checkbox, drawn checked only at
 * selectedPosition, plus the minutes-seconds length, title, file change time and a cover decoded
 * from a file path. setSelectedPosition moves the check and redraws all rows, and the change-cover
 * text is a child click target.
 */
package com.yk.yikeshipin.ui.adapter;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yk.yikeshipin.R;
import com.yk.yikeshipin.bean.Material;
import com.yk.yikeshipin.util.TimeUtils;

public class MaterialAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {


    public MaterialAdapter(int layoutResId) {
        super(layoutResId);


    }

    /**
     * Starts at 0, so the first row shows as checked before any choice is made; it is compared
     * with the layout position.
     */
    int selectedPosition= 0;

    @Override
    protected void convert(BaseViewHolder helper, Material item) {
        int postion = helper.getLayoutPosition();
       ImageView ivSelected =   helper.getView(R.id.iv_selected);
       ImageView  coverImage=  helper.getView(R.id.iv_cover);

       ivSelected.setVisibility(View.VISIBLE);
        if(selectedPosition==  postion){
            ivSelected.setBackground(mContext.getDrawable(R.drawable.ic_default_theme_checkbox_checked));
        }else{
            ivSelected.setBackground(mContext.getDrawable(R.drawable.ic_default_theme_checkbox_normal));
        }


        helper.addOnClickListener(R.id.tv_change_cover);
        helper.setText(R.id.tv_duration, TimeUtils.formatMinutesSeconds(item.getTime()));
        helper.setText(R.id.video_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getFileChangeTime());
        // If the path cannot be decoded, decodeFile returns null and setImageBitmap clears the
        // cover.
        coverImage.setImageBitmap(BitmapFactory.decodeFile(item.getImageFilePath()));

    }


  public   void setSelectedPosition(int position){
         // Rebinding all rows is what turns the previously checked row back to the normal
         // drawable.
         selectedPosition=position;
         notifyDataSetChanged();
    }
}
