/*
 * Sends a link to social platforms by three routes. Sina Weibo, Tencent Weibo, QZone, Facebook,
 * Twitter and Google+ each build a share-page URL and open it in WebActivity, with the platform's
 * localized name as the title. QQ goes through an Umeng ShareAction. WeChat chat and timeline
 * build an SDK request whose thumbnail is either the app launcher icon or an image that Picasso
 * fetches while a loading dialog is shown. Both WeChat entry points end in the private weixin
 * method, which turns the bitmap into PNG bytes and recycles it.
 */
package com.norrazo.citydiscount.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.WebActivity;
import com.norrazo.citydiscount.widgets.LoadingDialog;

import java.io.ByteArrayOutputStream;

public class SocialShareUtil {

    /**
     * App id passed to WXAPIFactory each time weixin builds a WeChat API object.
     */
    private final static String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Each base URL ends with its link parameter, so callers append the shared link right after it
     * and add any further query parameters with "&".
     */
    private final static String SINA_WEIBO_URL = "http://service.weibo.com/share/share.php?url="; //在url后拼接title和pic(图片地址)
    private final static String TENCENT_WEIBO_URL = "http://share.v.t.qq.com/index.php?c=share&a=index&url="; //在url后拼接&title=" + share_content + "&pic=" + "图片地址
    private final static String QQ_URL = "http://connect.qq.com/widget/shareqq/index.html?url=";
    private final static String QZONE_URL = "http://sns.qzone.qq.com/cgi-bin/qzshare/cgi_qzshare_onekey?url="; //在url后拼接&title=" + share_content + "&pics=" + "图片地址
    private final static String FACEBOOK_URL = "https://www.facebook.com/sharer/sharer.php?u=";
    private final static String TWITTER_URL = "https://twitter.com/intent/tweet?url="; //在url后拼接&text=" + share_content)
    private final static String GOOGLE_PLUS_URL = "https://plus.google.com/share?url=";


    /**
     * Compresses the bitmap to PNG, where the quality value 100 has no effect because PNG is
     * lossless, and returns the bytes; when needRecycle is true the caller must not use the bitmap
     * afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens only after compress, so the pixel data is already written into the
        // output stream.
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before close; a failure on close is only printed and the result
        // is still returned.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds a request id from the type and the current milliseconds, e.g. "webpage" followed by
     * the digits; a null type gives the digits alone, and two calls in the same millisecond give
     * the same id.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /* 微博 */

    public static void sinaWeibo(final Context context, final String url, final String shareTitle, final String thumbUrl) {
        // For url "a", title "t" and thumbnail "p" this yields the Sina base followed by
        // "a&title=t&pic=p"; WebActivity reads it from the "url" extra and shows the "title"
        // extra.
        String shareUrl = SINA_WEIBO_URL + url + "&title=" + shareTitle + "&pic=" + thumbUrl;
        String title = context.getString(R.string.sina_weibo);

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", shareUrl);
        context.startActivity(intent);
    }

    public static void tencentWeibo(final Context context, final String url, final String shareTitle, final String thumbUrl) {
        // Same query layout and WebActivity extras as sinaWeibo, with the Tencent base URL.
        String shareUrl = TENCENT_WEIBO_URL + url + "&title=" + shareTitle + "&pic=" + thumbUrl;
        String title = context.getString(R.string.tencent_weibo);

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", shareUrl);
        context.startActivity(intent);
    }


    /**
     * Requires an Activity because ShareAction is built from one; the listener's callbacks are
     * empty, so success, error and cancel all pass without any effect.
     */
    public static void qq(final Activity context, final String url, final String shareTitle, final String thumbUrl) {
        UMShareListener umShareListener = new UMShareListener() {
            public void onResult(SHARE_MEDIA platform) {
            }

            public void onError(SHARE_MEDIA platform, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        };

        // The image is built from thumbUrl on every call but is attached only when there is no
        // link.
        UMImage image = new UMImage(context, thumbUrl);
        ShareAction mShareAction = new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(umShareListener)
                .withTitle(shareTitle);

        // A null or empty url shares the image with the title; otherwise the link is shared with
        // the title and no image is attached.
        if (TextUtils.isEmpty(url)) {
            mShareAction.withMedia(image);
        } else {
            mShareAction.withTargetUrl(url);
        }

        mShareAction.share();
    }

    public static void qzone(final Context context, final String url, final String shareTitle, final String thumbUrl) {
        // QZone takes the image under "pics", unlike the "pic" parameter of the two Weibo methods.
        String shareUrl = QZONE_URL + url + "&title=" + shareTitle + "&pics=" + thumbUrl;
        String title = context.getString(R.string.qzone);

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", shareUrl);
        context.startActivity(intent);
    }

    /**
     * A null thumb is replaced by the decoded launcher icon; whichever bitmap is used is recycled
     * inside bmpToByteArray, so callers must not keep using it.
     */
    private static void weixin(final Context context, final String url, final String title, final Bitmap thumb, final boolean timeline) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        Bitmap bitmap = thumb;
        if (thumb == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        }
        msg.thumbData = bmpToByteArray(bitmap, true);
        msg.title = title;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // true posts to the WeChat timeline, false sends to a single chat session.
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * A null thumbUrl sends at once with the launcher icon; any other value shows a loading
     * dialog, and whichever Picasso callback fires dismisses it and then sends.
     */
    public static void wxSession(final Context context, final String url, final String title, final String thumbUrl) {
        if (thumbUrl == null) {
            weixin(context, url, title, null, false);
        } else {
            final LoadingDialog loadingDlg = new LoadingDialog(context);
            loadingDlg.show();

            Target bitmapLoadTarget = new Target() {

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom paramLoadedFrom) {
                    loadingDlg.dismiss();
                    // weixin recycles whatever bitmap it is given, so the result of createBitmap
                    // is passed on instead of the loaded bitmap itself.
                    Bitmap bmp = Bitmap.createBitmap(bitmap);
                    weixin(context, url, title, bmp, false);
                }

                @Override
                public void onBitmapFailed(Drawable paramDrawable) {
                    // A failed load still sends the share, using the launcher icon as the
                    // thumbnail.
                    loadingDlg.dismiss();
                    weixin(context, url, title, null, false);
                }
            };
            // The thumbnail is resized to 100 by 100 pixels before it is compressed into the
            // request.
            Picasso.with(context).load(thumbUrl).resize(100, 100).into(bitmapLoadTarget);
        }
    }

    /**
     * Same flow as wxSession, except that each path sends to the timeline.
     */
    public static void wxTimeline(final Context context, final String url, final String title, final String thumbUrl) {
        if (thumbUrl == null) {
            weixin(context, url, title, null, true);
        } else {
            final LoadingDialog loadingDlg = new LoadingDialog(context);
            loadingDlg.show();

            Target bitmapLoadTarget = new Target() {

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom paramLoadedFrom) {
                    loadingDlg.dismiss();
                    Bitmap bmp = Bitmap.createBitmap(bitmap);
                    weixin(context, url, title, bmp, true);
                }

                @Override
                public void onBitmapFailed(Drawable paramDrawable) {
                    loadingDlg.dismiss();
                    weixin(context, url, title, null, true);
                }
            };
            Picasso.with(context).load(thumbUrl).resize(100, 100).into(bitmapLoadTarget);
        }
    }

    public static void facebook(final Context context, final String url) {
        // Facebook's share page takes only the link, so shared titles are not sent here.
        String shareUrl = FACEBOOK_URL + url;
        String title = context.getString(R.string.facebook);

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", shareUrl);
        context.startActivity(intent);
    }

    public static void twitter(final Context context, final String url, final String shareTitle) {
        // Adds the title as the tweet text after the link, e.g. url "a" and title "t" give the
        // Twitter base followed by "a&text=t".
        String shareUrl = TWITTER_URL + url + "&text=" + shareTitle;
        String title = context.getString(R.string.twitter);

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", shareUrl);
        context.startActivity(intent);
    }

    public static void googlePlus(final Context context, final String url) {
        // Like facebook, only the link is sent to the Google+ share page.
        String shareUrl = GOOGLE_PLUS_URL + url;
        String title = context.getString(R.string.google);

        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", shareUrl);
        context.startActivity(intent);
    }
}
