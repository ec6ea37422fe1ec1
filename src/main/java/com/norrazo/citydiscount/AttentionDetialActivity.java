/*
 * Shows one photo post with its poster, like and share counts and the first page of reviews, and
 * lets the user write a review or pick a gallery image. onCreate reads the post from the intent,
 * inflates a header into the review list and starts two requests. loadHead fills the header and
 * attaches the like and share handlers, while loadComment fills the adapter and closes the loading
 * dialog. A result from the review editor reloads the reviews. A picked image is scaled, written
 * to mAvatarPath and handed to AddLabelActivity by file name.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.PhotoInfo;
import com.norrazo.citydiscount.server.bean.PhotoUp;
import com.norrazo.citydiscount.server.bean.ReviewListBean;
import com.norrazo.citydiscount.server.bean.ShowBluePrintBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.GlideCircleTransform;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.SocialShareWindow;

import java.util.ArrayList;
import java.util.List;

public class AttentionDetialActivity extends BaseActivity {
    /**
     * COMMENT_REQUEST is used when opening NewCommentActivity and NEW_COMMENT_REQUEST when opening
     * LoginActivity; onActivityResult acts only on COMMENT_REQUEST and IMAGE_REQUEST_CODE.
     */
    private static final int COMMENT_REQUEST = 1;
    private static final int NEW_COMMENT_REQUEST = 2;
    private static final int IMAGE_REQUEST_CODE = 3;
    @Bind(R.id.lv_comment)
    ListView mLvComment;
    private CommentAdapter mCommentAdapter;
    /**
     * The post comes from the "photo_id" extra, and when it is null no request is made. loadHead
     * later copies the poster's id, avatar, nickname and like flag into it, so intents started
     * afterwards carry those fields.
     */
    private ShowBluePrintBean.ListBean mPhoto;
    @Bind(R.id.back_btn)
    ImageView mBackBtn;
    @Bind(R.id.title)
    TextView mTitle;
    /**
     * These header views are found in the inflated header layout by hand, because that layout is
     * not part of the content view that ButterKnife.bind(this) searches.
     */
    ImageView mItemImg;
    TextView mItemTitle;
    TextView mItemTime;
    ImageView mItemImg2;
    TextView mItemText;
    ImageView iv_share;
    private TextView mItemFavor;
    private TextView mItemReview;
    TextView mTvCommentNum;
    @Bind(R.id.action_bar)
    View actionBar;
    private LoadingDialog mLoadingDlg;
    /**
     * The side length of the square the post image is resized to; it is set once in onCreate.
     */
    private int imageWidth;
    /**
     * The like count and the current user's like state, where 1 is treated as liked; loadHead
     * seeds both and each successful like response updates them.
     */
    private int ups;
    private int isup;
    PhotoInfo mData;
    private TextView mShareTv;
    /**
     * The share count shown in the header; it is raised locally on every share tap without waiting
     * for the server.
     */
    private int sharenum = 0;
    private SocialShareWindow mShareWindow;
    /**
     * Where a picked gallery image is saved after scaling; the file name print.jpg is what
     * onActivityResult passes to AddLabelActivity.
     */
    String mAvatarPath = Environment.getExternalStorageDirectory().toString() + "/citydiscount/print.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention_detial);
        // Must come after setContentView, since binding looks up the ids in the content view that
        // was just set.
        ButterKnife.bind(this);
        mPhoto = getIntent().getParcelableExtra("photo_id");
        mLoadingDlg = new LoadingDialog(this);
        // Only loadComment's callback closes the dialog, so the dialog is shown only when that
        // request will actually be made.
        if (mPhoto != null) {
            mLoadingDlg.show();
        }
        View inflated = getLayoutInflater().inflate(R.layout.item_print_attention2, null);
        // The post image is drawn square at the screen width less 32 dip; for example, if 32 dip
        // converts to 96 pixels on a 1080-pixel-wide screen, the image is 984 by 984.
        imageWidth = (int) (AppUtil.getScreenWidth(this) - AppUtil.dipToPixels(this, 32));
        mItemImg = (ImageView) inflated.findViewById(R.id.item_img);
        iv_share = (ImageView) inflated.findViewById(R.id.iv_share);
        // Tapping the poster's avatar opens ShowBluePrintActivity with the post; without a post
        // the activity still starts, just with no "user" extra.
        mItemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AttentionDetialActivity.this, ShowBluePrintActivity.class);
                if (mPhoto != null) {
                    intent.putExtra("user", mPhoto);
                }
                startActivity(intent);
            }
        });
        mItemFavor = (TextView) inflated.findViewById(R.id.favor);
        mItemReview = (TextView) inflated.findViewById(R.id.review_tv);
        mItemTitle = (TextView) inflated.findViewById(R.id.item_title);
        mItemTime = (TextView) inflated.findViewById(R.id.item_time);
        mItemImg2 = (ImageView) inflated.findViewById(R.id.item_img2);
        mItemText = (TextView) inflated.findViewById(R.id.item_text);
        mTvCommentNum = (TextView) inflated.findViewById(R.id.tv_comment_num);
        mShareTv = (TextView) inflated.findViewById(R.id.item_share);
        final TextView tvWriteComment = (TextView) inflated.findViewById(R.id.tv_write_comment);
        //写点评
        tvWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Signed-in users go to NewCommentActivity with the photo id and everyone else
                // goes to LoginActivity. The login result is ignored in onActivityResult, so the
                // user has to tap again after signing in.
                if (mPhoto == null) {
                    return;
                }
                //判断是否登录
                if (AppServer.getInstance(AttentionDetialActivity.this).haveLogin()) {
                    Intent intent = new Intent(AttentionDetialActivity.this, NewCommentActivity.class);
                    intent.putExtra("photoid", mPhoto.getPhotoid());
                    startActivityForResult(intent, COMMENT_REQUEST);
                } else {
                    Intent intent = new Intent(AttentionDetialActivity.this, LoginActivity.class);
                    startActivityForResult(intent, NEW_COMMENT_REQUEST);
                }
            }
        });
        // The header is added before setAdapter because ListView on releases before API 19 throws
        // when a header is added after an adapter has been set.
        mLvComment.addHeaderView(inflated);
        mCommentAdapter = new CommentAdapter(this);
        mLvComment.setAdapter(mCommentAdapter);
        // The two requests run independently and only loadComment dismisses the loading dialog, so
        // the dialog can close before the header data arrives.
        loadHead();
        loadComment(1);
    }

    /**
     * Fetches the photo info, copies the poster fields into mPhoto and fills the header. The
     * like and share click handlers are attached only after a successful load.
     */
    private void loadHead() {
        if (mPhoto != null) {
            AppServer.getInstance(this).getPhotoInfo(mPhoto.getPhotoid(), new OnAppRequestFinished() {
                @Override
                public void onAppRequestFinished(int errorCode, String errorMessage, Object o) {
                    // Any code other than 200 shows the server message as a toast, and a 200 with
                    // a null body changes nothing.
                    if (errorCode == 200) {
                        if (o != null) {
                            mData = (PhotoInfo) o;
                            mPhoto.setPhoto_userid(mData.getPhoto_userid());
                            mPhoto.setHead_img(mData.getHead_img());
                            mPhoto.setNickname(mData.getNickname());
                            mPhoto.setIslike(mData.getIslike() + "");
                            //加载用户头像
                            if (!isFinishing()) {
                                Glide.with(AttentionDetialActivity.this).load(mData.getHead_img()).
                                        placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar).
                                        transform(new GlideCircleTransform(AttentionDetialActivity.this)).crossFade().into(mItemImg);
                            }
                            //加载图片
                            if (!isFinishing()) {
                                Glide.with(AttentionDetialActivity.this).load(mData.getImg()).
                                        fitCenter().override(imageWidth, imageWidth).placeholder(R.drawable.ic_placeholder_big).error(R.drawable.ic_placeholder_big).
                                        into(mItemImg2);
                            }
                            mItemTitle.setText(mData.getNickname());
                            mItemTime.setText(AppUtil.reverDateString(mData.getDtime()));//发图时间
                            mItemText.setText(mData.getEssage());
                            ups = mData.getUps();
                            isup = mData.getIsup();
                            mItemFavor.setText(getString(R.string.favor_num) + ups);//赞数量
                            mItemReview.setText(mData.getIslike() + "");
                            int share = mData.getShare();
                            sharenum = share;
                            mShareTv.setText(getResources().getString(R.string.share_num) + share);
                            mItemFavor.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //点赞
                                    if (mPhoto != null) {
                                        mLoadingDlg.show();
                                        // Sends the opposite of the current state: "0" to unlike
                                        // when isup is 1, otherwise "1". On success isup takes the
                                        // server's value and ups moves by one; for example, ups 10
                                        // with isup 0 sends "1", and a reply of isup 1 makes ups
                                        // 11. On failure only the dialog is dismissed.
                                        AppServer.getInstance(AttentionDetialActivity.this).getPhotoUp(isup == 1 ? "0" : "1", mPhoto.getPhotoid(), new OnAppRequestFinished() {
                                            @Override
                                            public void onAppRequestFinished(int errorCode, String errorMessage, Object o) {
                                                if (errorCode == 200) {
                                                    PhotoUp photoUp = (PhotoUp) o;
                                                    isup = photoUp.getIsup();
                                                    if (photoUp.getIsup() == 1) {
                                                        ups++;
                                                    } else {
                                                        ups--;
                                                    }
                                                    mItemFavor.setText(getString(R.string.favor_num) + ups);
                                                }
                                                mLoadingDlg.dismiss();
                                            }
                                        });
                                    }
                                }
                            });
                            mShareTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    //分享
                                    if (mPhoto != null) {
                                        // The count is raised and shown before the request is
                                        // sent, and the request's result is ignored, so the count
                                        // stays raised whatever the server answers.
                                        sharenum++;
                                        mShareTv.setText(getResources().getString(R.string.share_num) + sharenum);
                                        AppServer.getInstance(AttentionDetialActivity.this).getPhotoShare(mPhoto.getPhotoid(), new OnAppRequestFinished() {
                                            @Override
                                            public void onAppRequestFinished(int errorCode, String errorMessage, Object o) {
                                            }
                                        });
                                        if (mData != null) {
                                            // The share window is built once from the loaded
                                            // post's share URL, title and image, then reused on
                                            // later taps and anchored under the action bar.
                                            if (mShareWindow == null) {
                                                mShareWindow = new SocialShareWindow(AttentionDetialActivity.this, mData.getShare_url(), mData.getShare_title(), mData.getImg());
                                            }
                                            mShareWindow.showAsDropDown(actionBar);
                                        }
                                    }
                                }
                            });

                        }
                    } else {
                        AppUtil.showToast(AttentionDetialActivity.this, errorMessage);
                    }
                }
            });
        }
    }

    /**
     * Only page 1 changes the list; a response for any other page updates just the total count.
     */
    private void loadComment(final int page) {
        if (mPhoto != null) {
            AppServer.getInstance(this).getphotoReviews(mPhoto.getPhotoid(), page, new OnAppRequestFinished() {
                @Override
                public void onAppRequestFinished(int errorCode, String errorMessage, Object o) {
                    // The dialog is dismissed on every outcome, including errors, so the dialog
                    // shown in onCreate or after a new review closes once this callback runs.
                    mLoadingDlg.dismiss();
                    if (errorCode == 200) {
                        if (o != null) {
                            ReviewListBean review = (ReviewListBean) o;
                            mTvCommentNum.setText(review.getTotal() + "");
                            if (page == 1) {
                                //大于五条截取前5条显示
                                List<ReviewListBean.Review> list = review.getList();
                                List<ReviewListBean.Review> realyList = new ArrayList<ReviewListBean.Review>();
                                if (list != null) {
                                    if (list.size() >= 5) {
                                        for (int i = 0; i < 5; i++) {
                                            realyList.add(list.get(i));
                                        }
                                    } else {
                                        realyList = list;
                                    }
                                }
                                mCommentAdapter.setValues(realyList);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Returning from login does nothing, and the review editor is not opened
            // automatically.
            case NEW_COMMENT_REQUEST:
                break;
            case COMMENT_REQUEST:
                // Only result code 1 from NewCommentActivity reloads page 1, with the loading
                // dialog shown while it loads.
                if (resultCode == 1) {
                    mLoadingDlg.show();
                    loadComment(1);
                }
                break;
            case IMAGE_REQUEST_CODE:
                // Without result data nothing is saved and AddLabelActivity is not opened.
                if (data != null) {
                    Uri uri = data.getData();
                    uri2File(uri);
                    // AddLabelActivity gets only the file name, which matches the last part of
                    // mAvatarPath that uri2File has just written.
                    Intent intent = new Intent(this, AddLabelActivity.class);
                    intent.putExtra("image_name", "print.jpg");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column. Any exception,
     * such as one from a null cursor or a missing column, falls back to the URI's own path, and
     * the resulting path then goes to saveBitmap.
     */
    private void uri2File(Uri uri) {
        String imgPath;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            imgPath = actualimagecursor.getString(actual_image_column_index);
        } catch (Exception e) {
            imgPath = uri.getPath();
        }
        saveBitmap(imgPath);
    }

    private void saveBitmap(String imgPath) {
        // The target box is 90% of the screen width by 40% of its height; for example, a 1080 by
        // 1920 screen gives 972 by 768.
        int width = (int) (AppUtil.getScreenWidth(this) * 0.9);
        int height = (int) (AppUtil.getScreenHeight(this) * 0.4);
        Bitmap bmp = AppUtil.scaleBitmap(imgPath, width, height);
        //压缩图片，保存到本地
        AppUtil.saveBitmap(bmp, mAvatarPath);
    }

    @OnClick({R.id.back_btn, R.id.blueprint_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.blueprint_iv:
                getPhotoFromgallery();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the system image picker, and the chosen image comes back in onActivityResult under
     * IMAGE_REQUEST_CODE.
     */
    protected void getPhotoFromgallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, IMAGE_REQUEST_CODE);
    }

    /**
     * Adapter for the review rows below the header; loadComment passes it the list through
     * setValues.
     */
    class CommentAdapter extends CustomBaseAdapter<ReviewListBean.Review> {
        public CommentAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, ReviewListBean.Review value, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are inflated once and then reused: the holder is stored as the view's tag, so
            // recycled rows skip the id lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_comment_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (value.getHeadimg() != null && !value.getHeadimg().isEmpty()) {
            }
            //加载用户头像
            Glide.with(AttentionDetialActivity.this).load(value.getHeadimg()).
                    placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar).
                    transform(new GlideCircleTransform(AttentionDetialActivity.this)).crossFade().into(holder.itemImg);
            holder.itemName.setText(value.getUsername());
            holder.itemText.setText(value.getContent());
            holder.itemRating.setRating(value.getStar());
            holder.itemTime.setText(value.getDtime());
            // The numeric scores are turned into strings first, because setText with an int would
            // be read as a string resource id.
            holder.itemQuality.setText(String.valueOf(value.getQuality()));
            holder.itemEnvironment.setText(String.valueOf(value.getEnvironmental()));
            holder.itemService.setText(String.valueOf(value.getService()));
            return convertView;
        }

        /**
         * Holds one row's views; the constructor fills them from the row view through the matching
         * ViewBinder.
         */
        class ViewHolder {
            @Bind(R.id.item_name)
            TextView itemName;
            @Bind(R.id.item_time)
            TextView itemTime;
            @Bind(R.id.item_img)
            ImageView itemImg;
            @Bind(R.id.item_text)
            TextView itemText;
            @Bind(R.id.item_rating)
            RatingBar itemRating;
            @Bind(R.id.item_quality)
            TextView itemQuality;
            @Bind(R.id.item_environment)
            TextView itemEnvironment;
            @Bind(R.id.item_service)
            TextView itemService;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
