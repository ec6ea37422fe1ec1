/*
 * Seller screen whose action bar background fades in as the content scrolls, with a back button
 * that closes it.
 */
package com.norrazo.citydiscount;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SellerActivity extends BaseActivity {

    @Bind(R.id.scroll_content)
    ScrollView mScrollContent;
    @Bind(R.id.action_bg)
    View mActionBg;

    @OnClick(R.id.back_btn)
    void onBackClick(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller);
        ButterKnife.bind(this);

        // Starts fully transparent, so no background shows before the first scroll.
        com.nineoldandroids.view.ViewHelper.setAlpha(mActionBg, 0);

        // Fade the action bar background in over the first 500px of scrolling
        mScrollContent.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Alpha grows linearly with the scroll offset: 250px gives 0.5, and 800px gives
                // 1.6, which is capped to 1.
                float transation = (float) mScrollContent.getScrollY() / 500;
                float alpha = transation > 1 ? 1 : transation;
                com.nineoldandroids.view.ViewHelper.setAlpha(mActionBg, alpha);
            }
        });


    }
}
