/*
 * Builds one ImageView for each URL in "imageUrls" and pages through them, starting at the
 * "current" index. Tapping any picture closes the screen.
 */
package com.norrazo.citydiscount;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.norrazo.citydiscount.adapter.ImageAdapter;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.utils.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pictures from the "imageUrls" extra, opened at the "current" one. A tap closes it.
 */
public class PhotoGalleryActivity extends BaseActivity {

    private List<ImageView> mImageList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);

        String[] imageUrls = getIntent().getStringArrayExtra("imageUrls");
        // Without the extra the pager gets an empty list and shows nothing.
        if (imageUrls != null) {
            for (String url : imageUrls) {
                ImageView imageView = new ImageView(this);
                // When MyUtils.showImage returns false the URL is not loaded and a placeholder is
                // shown.
                if (MyUtils.showImage(this)) {
                    PicassoUtil.disPlayFitImage(this, url, imageView);
                } else {
                    imageView.setImageResource(R.drawable.ic_placeholder_big);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                mImageList.add(imageView);
            }
        }
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ImageAdapter(mImageList));
        // ViewPager keeps the item within the list, so an index past the end opens the last
        // picture.
        pager.setCurrentItem(getIntent().getIntExtra("current", 0));
    }
}
