/*
 * Builds a vertical column of text and image views from a string that mixes plain text with <img
 * ...> tags. setSource splits the string on a background AsyncTask into an ordered list of
 * TextImage segments, then onPostExecute walks that list on the UI thread, adding a link-enabled
 * TextView for each text segment and an ImageView for each image segment in the same order. Images
 * come from the shared ImageLoader, and each image's height is fixed only once its bitmap arrives.
 * Views are only appended, so calling setSource again adds below the existing children.
 */
package com.norrazo.citydiscount.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norrazo.citydiscount.utils.LogUtil;
import com.norrazo.citydiscount.utils.WebImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TextImageView extends LinearLayout {
    private static final String TAG="TextImageView";
    private Handler mHandler=new Handler();
    public TextImageView(Context context) {
        super(context);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Parsing runs on a worker thread and view creation in onPostExecute, so the children appear
     * some time after this call returns.
     */
    public void setSource(String source){
        setOrientation(VERTICAL);

        new AsyncTask(){
            @Override
            protected Object doInBackground(Object[] params) {
                // The only parameter is the source string passed to execute below.
                String string=(String)params[0];
                List<TextImage> data=new ArrayList<TextImage>();
                // split the source into text parts and <img ...> parts
                int index=string.indexOf("<img");
                // Example: "ab<img src=\"x\"/>cd" yields text "ab", image "img src=\"x\"/", then
                // the tail "cd". Text before a tag is added even when empty.
                while(index>=0){
                    String text=string.substring(0,index);
                    TextImage t1=new TextImage();
                    t1.type=1;
                    t1.value=text;
                    data.add(t1);

                    int end=string.indexOf(">",index);
                    // The segment runs from just after '<' to just before '>', so it holds the
                    // tag name and its attributes.
                    String temp=string.substring(index+1,end);
                    TextImage t=new TextImage();
                    t.type=2;
                    t.value=temp;
                    data.add(t);

                    // Skipping the '>' makes the next search start after this tag.
                    string=string.substring(end+1);
                    index=string.indexOf("<img");
                }
                // Unlike text before a tag, trailing text is added only when it is not empty.
                if(string.length()>0){
                    TextImage t1=new TextImage();
                    t1.type=1;
                    t1.value=string;
                    data.add(t1);
                }

                return data;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                List<TextImage> data=(List<TextImage>)o;

                for(TextImage textImage:data) {
                    if (textImage.type == 1) {
                        TextView tv = new TextView(TextImageView.this.getContext());
                        // Link detection covers web URLs, emails, phone numbers and map addresses,
                        // and the movement method makes those links respond to taps.
                        tv.setAutoLinkMask(Linkify.ALL);
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                        tv.setText(textImage.value);
                        LogUtil.info(TAG,"Text String: "+textImage.value);
                        TextImageView.this.addView(tv);
                    } else if (textImage.type == 2) {
                        // The offset of 5 skips over src=" itself, so the URL runs up to the next
                        // double quote. For example, img src="a.png"/ gives a.png, which means the
                        // attribute must be double-quoted.
                        int start=textImage.value.indexOf("src=");
                        String temp=textImage.value.substring(start+5);
                        int end=temp.indexOf("\"");
                        final String imageUrl=temp.substring(0,end);

                        final ImageView iv=new ImageView(TextImageView.this.getContext());
                        iv.setScaleType(ImageView.ScaleType.FIT_XY);
                        LogUtil.info(TAG,"Image Url: "+imageUrl);

                        final int w;
                        // The offset of 7 skips scale=" in the same way, and the test start>0 only
                        // accepts the attribute after the tag name. For example, with a width of
                        // 600 and scale="0.5", w becomes 300.
                        start=textImage.value.indexOf("scale=");
                        // This is the layout's width at the moment the segments are turned into
                        // views.
                        int width=TextImageView.this.getWidth();
                        if(start>0){
                            String t=textImage.value.substring(start+7);
                            end=t.indexOf("\"");
                            float scale=Float.valueOf(t.substring(0,end));
                            LogUtil.info(TAG,"Image Scale: "+scale);
                            width=(int)(width*scale);
                        }
                        // The value is copied into a final local so the anonymous listener below
                        // can read it.
                        w=width;

                        ImageLoader loader= WebImageUtil.getInstance(getContext()).getImageLoader();
                        loader.displayImage(imageUrl, iv, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                // The height keeps the bitmap's aspect ratio relative to w. For
                                // example, w 300 with a 400x200 bitmap gives 300*200/400 = 150.
                                // The width stays MATCH_PARENT, so scale only changes the height.
                                LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, (int)((float)w*bitmap.getHeight()/bitmap.getWidth()));
                                iv.setLayoutParams(p);
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });
                        // The view is added before its image loads so that it keeps its place
                        // among the segments.
                        TextImageView.this.addView(iv);
                    }
                }
            }
        }.execute(source);
    }

    /**
     * type 1 holds plain text and type 2 holds the inside of an img tag, without its angle
     * brackets.
     */
    class TextImage {
        public int type;
        public String value;
    }
}
