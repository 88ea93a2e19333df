/*
 * Serves a fixed list of prebuilt page views to a ViewPager: each page's view is added to the
 * container on demand, returned as its key, matched back by identity and removed on destroy. The
 * same view objects are reused rather than created again.
 */
package com.yk.yikeshipin.view.comment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class CommentPagerAdapter extends PagerAdapter {
    List<View> views;

    public CommentPagerAdapter(List<View> views) {
        this.views = views;
    }

    /**
     * 移除一个给定位置的页面。适配器有责任从容器中删除这个视图。 这是为了确保在finishUpdate（viewGroup）返回时视图能够被移除
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 获取viewpager的视图个数
     */
    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        if (views != null && views.size() != 0) {
            return views.size();
        }
        return 0;
    }

    /**
     * 根据给定的位置创建viewpager页面。适配器有责任将视图添加到容器中
     * @param container   视图容器
     * @param position  视图位置
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    /**
     * 判断instantiateItem(ViewGroup, int)函数所返回的对象是否就是该页面视图
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
