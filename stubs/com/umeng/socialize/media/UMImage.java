// Stand-in for the Umeng social SDK (sign-in and share service): an image to share, by its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String mUrl;

    public UMImage(Context context, String url) {
        mUrl = url;
    }
}
