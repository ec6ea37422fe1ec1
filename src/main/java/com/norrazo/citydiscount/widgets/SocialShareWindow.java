/*
 * Inflates a popup of share targets and wires every listed button to one click handler. On a tap
 * it dismisses the popup and passes the stored link, title and image to the matching
 * SocialShareUtil call. The activity and the share values are fixed at construction, so another
 * link needs a new window. Not every target gets all three values: the Facebook and Google+ calls
 * get only the link, and Twitter gets the link and the title.
 */
package com.norrazo.citydiscount.widgets;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.utils.SocialShareUtil;

/**
 * Drop-down list of the shares SocialShareUtil offers, for one link with its title and image.
 */
public class SocialShareWindow extends PopupWindow implements View.OnClickListener {

    private Activity mActivity;
    private String mUrl;
    private String mTitle;
    private String mImg;

    /**
     * Every id here gets the click listener and needs a branch in onClick; an id missing from the
     * layout makes findViewById return null, and the constructor then fails.
     */
    private static final int[] ITEM_IDS = {R.id.tv_share_weixin, R.id.tv_share_moments,
            R.id.tv_share_weibo, R.id.tv_share_tencent_weibo, R.id.tv_share_qq, R.id.tv_share_qzone,
            R.id.tv_share_facebook, R.id.tv_share_twitter, R.id.tv_share_google};

    public SocialShareWindow(Activity activity, String url, String title, String img) {
        super(activity);
        mActivity = activity;
        mUrl = url;
        mTitle = title;
        mImg = img;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_social_share, null);
        setContentView(contentView);
        for (int id : ITEM_IDS) {
            contentView.findViewById(id).setOnClickListener(this);
        }
        // PopupWindow needs a background to react to outside touches and the back key on older
        // platforms, and a transparent one gives that without drawing anything.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With outside touch and focus on, both a tap outside the popup and the back key dismiss
        // it.
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.Popup_Animation_PushDownUp);
        // Full screen width, with the height taken from the inflated layout.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // The popup closes before the share call runs, so it is gone whether or not the share
        // opens another screen.
        dismiss();
        int id = v.getId();
        if (id == R.id.tv_share_weixin) {
            SocialShareUtil.wxSession(mActivity, mUrl, mTitle, mImg);
        } else if (id == R.id.tv_share_moments) {
            SocialShareUtil.wxTimeline(mActivity, mUrl, mTitle, mImg);
        } else if (id == R.id.tv_share_weibo) {
            SocialShareUtil.sinaWeibo(mActivity, mUrl, mTitle, mImg);
        } else if (id == R.id.tv_share_tencent_weibo) {
            SocialShareUtil.tencentWeibo(mActivity, mUrl, mTitle, mImg);
        } else if (id == R.id.tv_share_qq) {
            SocialShareUtil.qq(mActivity, mUrl, mTitle, mImg);
        } else if (id == R.id.tv_share_qzone) {
            SocialShareUtil.qzone(mActivity, mUrl, mTitle, mImg);
        } else if (id == R.id.tv_share_facebook) {
            SocialShareUtil.facebook(mActivity, mUrl);
        } else if (id == R.id.tv_share_twitter) {
            SocialShareUtil.twitter(mActivity, mUrl, mTitle);
        } else if (id == R.id.tv_share_google) {
            SocialShareUtil.googlePlus(mActivity, mUrl);
        }
    }
}
