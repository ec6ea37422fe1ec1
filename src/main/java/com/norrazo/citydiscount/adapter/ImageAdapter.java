package com.norrazo.citydiscount.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Banner pages: one ImageView per page, taken from the caller's list, so filling that list and
 * calling notifyDataSetChanged updates the pager.
 */
public class ImageAdapter extends PagerAdapter {

    private List<ImageView> mImageList;

    public ImageAdapter(List<ImageView> imageList) {
        mImageList = imageList;
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mImageList.get(position));
        return mImageList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
