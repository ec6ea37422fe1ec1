/*
 * Runs the account tab: a profile header with counters, entry items that open other screens,
 * avatar change, and logout. On each resume while logged in, loadUserInfo asks the server for user
 * info and then either fills the full layout through initUI or, when no data arrives and the
 * stored user has no username, switches to a registration-pending layout. Account item taps go to
 * LoginActivity for a result when logged out and stop with a toast when the username is empty. An
 * avatar change runs from PickPhotoDialog through a camera or gallery result, a system crop into a
 * cache file, scaling and upload. Bound view fields live only between onCreateView and
 * onDestroyView, while plain fields stay with the reused instance.
 */
package com.norrazo.citydiscount.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.norrazo.citydiscount.ActiveSAKActivity;
import com.norrazo.citydiscount.ECardActivity;
import com.norrazo.citydiscount.FansAcitivity;
import com.norrazo.citydiscount.LoginActivity;
import com.norrazo.citydiscount.MainActivity;
import com.norrazo.citydiscount.MainApplication;
import com.norrazo.citydiscount.MyCollectionActivity;
import com.norrazo.citydiscount.MyCouponActivity;
import com.norrazo.citydiscount.MyGroupActivity;
import com.norrazo.citydiscount.MySAKConsumeActivity;
import com.norrazo.citydiscount.MyWalletActivity;
import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.ReCardActivity;
import com.norrazo.citydiscount.RegisterActivity;
import com.norrazo.citydiscount.ShowBluePrintActivity;
import com.norrazo.citydiscount.preference.UserPreference;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.UserBean;
import com.norrazo.citydiscount.server.bean.UserInfoBean;
import com.norrazo.citydiscount.server.bean.UserRegBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.GlideCircleTransform;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.PickPhotoDialog;

import java.io.File;

public class MyFragment extends BaseFragment {
    @Bind(R.id.avatar_img)
    ImageView mAvatarImg;
    @Bind(R.id.item_logout)
    View mLogoutItem;
    @Bind(R.id.item_my_wallet)
    View mWallet;
    @Bind(R.id.item_active_sak)
    View mActiveSak;
    @Bind(R.id.item_my_recharge)
    View mMyRecharge;
    @Bind(R.id.tv_validity)
    TextView mValidity;
    @Bind(R.id.tv_username)
    TextView mUserName;
    @Bind(R.id.tv_my_recharge)
    TextView tvMyRecharge;
    @Bind(R.id.fans_tv)
    TextView mFansTv;
    @Bind(R.id.attention_tv)
    TextView mAtttentionTV;
    @Bind(R.id.blueprint_tv)
    TextView mBluePrintTv;
    //头像图片地址
    private String mAvatarPath;
    /**
     * Shared file name for the crop output and the upload source. showImageCutter joins it to the
     * cache dir with File, while onPickImage and the crop result use string concatenation, so both
     * name one file only if getCacheDir() ends with a separator.
     */
    private static final String AVATAR_TEMP_NAME = "avatar.jpg";
    /**
     * onActivityResult also treats PickPhotoDialog.CAMERA_REQUEST and GALLERY_REQUEST as camera
     * and gallery results, so these codes must stay distinct from them.
     */
    private static final int IMAGE_CUT_REQUEST = 5;
    /**
     * LOGIN_REQUEST and REGISTER_REQUEST are handled alike in onActivityResult.
     */
    private static final int LOGIN_REQUEST = 1;
    private static final int REGISTER_REQUEST = 2;
    private static MyFragment mInstance;
    /**
     * Null until a getUserInfo call succeeds with data; the wallet item opens only once it is set,
     * and logout clears it.
     */
    private UserInfoBean mUserInfo;
    private LoadingDialog mLoadingDlg;
    /**
     * Set true by the registration-pending branch of loadUserInfo and false by initUI. While true,
     * the recharge item opens login with the isFormIwant extra instead of the recharge screen.
     */
    boolean isRegister;

    /**
     * Returns the same static instance on every call after the first, so mUserInfo, mAvatarPath
     * and isRegister carry over for the whole process; logout forgets the first two.
     */
    public static MyFragment newInstance() {
        if (mInstance == null) {
            mInstance = new MyFragment();
        }
        return mInstance;
    }

    /**
     * Casts the host to MainActivity, so this works only inside that activity, and asks it to
     * switch to index 0.
     */
    @OnClick(R.id.back_btn)
    void onBackClick() {
        ((MainActivity) getActivity()).switchTo(0);
    }

    /**
     * Checks run in order: login, then the recharge special case, then a non-empty username, then
     * the switch on the id. Example: a logged-in user with an empty username tapping the coupon
     * item gets only the third_login_promit toast.
     */
    @OnClick({
            R.id.item_my_wallet,
            R.id.item_my_recharge,
            R.id.item_active_sak,
            R.id.item_coupon,
            R.id.layout_tuangou,
            R.id.item_collection,
            R.id.item_ecard,
            R.id.item_avatar,
            R.id.item_jifen_order})
    public void OnItemClick(View v) {
        if (!AppServer.getInstance(getActivity()).haveLogin()) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_REQUEST);
            return;
        }
        // On the recharge item with no registration pending, ReCardActivity opens and the method
        // goes on. The switch has no case for this id, so nothing more opens, though an empty
        // username still adds the toast.
        if (v.getId() == R.id.item_my_recharge) {
            if (isRegister) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("isFormIwant", true);
                startActivityForResult(intent, LOGIN_REQUEST);
                return;
            } else {
                startActivity(new Intent(getActivity(), ReCardActivity.class));
            }
        }
        if (TextUtils.isEmpty(AppServer.getInstance(getActivity()).getUser().getUsername())) {
            Toast.makeText(getActivity(), R.string.third_login_promit, Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.item_active_sak:
                // With SAK active the item leads to the SAK records instead of the activation.
                UserRegBean userReg = UserPreference.getInstance(getActivity()).restoreUserRegInfo();
                startActivity(new Intent(getActivity(), userReg != null && userReg.getIssak() == 1
                        ? MySAKConsumeActivity.class : ActiveSAKActivity.class));
                break;
            case R.id.item_ecard:
                startActivity(new Intent(getActivity(), ECardActivity.class));
                break;
            case R.id.item_coupon:
                Intent intent = new Intent(getActivity(), MyCouponActivity.class);
                intent.putExtra("customer", false);
                startActivity(intent);
                break;
            case R.id.item_my_wallet:
                Intent walletIntent = new Intent(getActivity(), MyWalletActivity.class);
                // Without loaded user info there is no score to pass, so the tap does nothing.
                if (mUserInfo != null) {
                    walletIntent.putExtra("score", mUserInfo.getScore());
                    walletIntent.putExtra("other_cards", mUserInfo.getOther_cards());
                    startActivity(walletIntent);
                }
                break;
            case R.id.layout_tuangou:
                startActivity(new Intent(getActivity(), MyGroupActivity.class));
                break;
            case R.id.item_collection:
                Intent collectionIntent = new Intent(getActivity(), MyCollectionActivity.class);
                startActivity(collectionIntent);
                break;
            case R.id.item_avatar:
                // The dialog is given this fragment; onActivityResult handles its CAMERA_REQUEST
                // and GALLERY_REQUEST codes.
                new PickPhotoDialog(this).show();

                break;
            case R.id.item_jifen_order:
                Intent pointsOrderIntent = new Intent(getActivity(), MyGroupActivity.class);
                // Same screen as layout_tuangou, told apart only by the sty extra set to 1 here.
                pointsOrderIntent.putExtra("sty", 1);
                startActivity(pointsOrderIntent);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment turns visible after being hidden, a screen-view hit goes to the
        // application's default analytics tracker under the fixed name below.
        if (!hidden) {
            String name = "\u6211\u7684";
            if (!TextUtils.isEmpty(name)) {
                Log.i("Google", name);
                // The host application must be a MainApplication or this cast fails.
                MainApplication application = (MainApplication) getActivity().getApplication();
                if (application != null) {
                    Tracker tracker = application.getDefaultTracker();
                    tracker.setScreenName(name);
                    tracker.send(new HitBuilders.ScreenViewBuilder().build());
                }
            }
        }
    }

    @OnClick(R.id.item_logout)
    void onLogoutClick() {
        // The user is reset first so every later haveLogin check in this fragment reports logged
        // out.
        AppServer.getInstance(getActivity()).resetUser();
        mLogoutItem.setVisibility(View.GONE);
        // The user's info and picked avatar are forgotten, and a new view shows the tab as a
        // logged-out start does.
        mUserInfo = null;
        mAvatarPath = null;
        // Detach and attach throw away and rebuild the view; commit only schedules this, so the
        // next lines still draw on the current mAvatarImg.
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_avatar);
        // The radius is half the width, so a square bitmap 96 px wide gets radius 48 and turns
        // round. The decoded source is recycled right after, which relies on roundBitmap drawing
        // into a separate bitmap.
        mAvatarImg.setImageBitmap(AppUtil.roundBitmap(bitmap, bitmap.getWidth() / 2));
        bitmap.recycle();
        // Started through the activity, so the LOGIN_REQUEST result goes to the activity's
        // onActivityResult and not to this fragment's.
        getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_REQUEST);
    }

    @Bind({R.id.guide_content})
    View mGuideContent;

    @OnClick(R.id.guide_content)
    void onGuideContentClick() {
        mGuideContent.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding follows the inflate right away so the @Bind fields are set before any later
        // callback reads them.
        View v = inflater.inflate(R.layout.fragment_my, null);
        ButterKnife.bind(this, v);
        // The guide overlay starts hidden; tapping it also hides it.
        mGuideContent.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The loading dialog is made here, before onResume, which may call loadUserInfo and show
        // it.
        mLoadingDlg = new LoadingDialog(getActivity());
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_avatar);
        // Default round avatar until initUI or loadUserInfo loads a real one.
        mAvatarImg.setImageBitmap(AppUtil.roundBitmap(bitmap, bitmap.getWidth() / 2));
        bitmap.recycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume while logged in reloads user info from the server, showing the loading
        // dialog each time.
        if (AppServer.getInstance(getActivity()).haveLogin()) {
            mLogoutItem.setVisibility(View.VISIBLE);
            AppServer.getInstance(getActivity()).getUser();
            loadUserInfo();
        } else {
            mLogoutItem.setVisibility(View.GONE);
        }
    }

    private void onPickImage(Bitmap bmp) {
        // mAvatarPath is set before the upload result is known, so even after a failed upload
        // initUI shows this local file.
        mAvatarPath = AppUtil.getCacheDir() + AVATAR_TEMP_NAME;
        AppUtil.saveBitmap(bmp, mAvatarPath);
        // Only a non-200 status is reported, as a toast with the server's message; success changes
        // nothing here.
        AppServer.getInstance(getActivity()).uploadAvatar(mAvatarPath, "image/jpeg", new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String message, Object data) {
                if (status != 200) {
                    AppUtil.showToast(getActivity(), message);
                }
            }
        });
        // The bitmap is recycled once saveBitmap has returned; the upload works from the saved
        // path, not the bitmap.
        bmp.recycle();
    }

    private void showImageCutter(Uri uri) {
        // Asks the system crop activity for a 1:1 crop scaled to 152 by 152, written as JPEG to
        // the cache file instead of returned in the intent, since return-data is false.
        Uri out = Uri.fromFile(new File(AppUtil.getCacheDir(), AVATAR_TEMP_NAME));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 152);
        intent.putExtra("outputY", 152);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", out);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, IMAGE_CUT_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful login or registration only the logout item is shown here; onResume,
        // which runs after the result is delivered, loads the user info.
        if ((requestCode == LOGIN_REQUEST) || (requestCode == REGISTER_REQUEST)) {
            if (resultCode == Activity.RESULT_OK) {
                AppServer.getInstance(getActivity()).getUser();
                mLogoutItem.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == PickPhotoDialog.CAMERA_REQUEST) {
            // photo taken with the camera
            if (Activity.RESULT_OK == resultCode) {
                // Only a capture.jpg in the cache dir is read; if it is missing the result is
                // dropped without a message.
                File f = new File(AppUtil.getCacheDir(), "capture.jpg");
                if (f.exists()) {
                    Uri uri = Uri.fromFile(f);
                    showImageCutter(uri);
                }
            }
        } else if (requestCode == PickPhotoDialog.GALLERY_REQUEST) {
            // photo picked from the gallery
            if (Activity.RESULT_OK == resultCode) {
                // The picked image's Uri goes straight to the cropper.
                Uri uri = data.getData();
                showImageCutter(uri);
            }
        } else if (requestCode == IMAGE_CUT_REQUEST && resultCode == Activity.RESULT_OK) {
            // Reads the crop output back by its path and passes it through scaleBitmap with 150
            // and 150.
            String avatarPath = AppUtil.getCacheDir() + AVATAR_TEMP_NAME;
            Bitmap bmp = AppUtil.scaleBitmap(avatarPath, 150, 150);
            onPickImage(bmp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the static instance outlives this, so plain fields such as
        // mUserInfo survive to the next view.
        ButterKnife.unbind(this);
    }

    @Bind(R.id.card_ll)
    LinearLayout mCardLl;
    @Bind(R.id.line2)
    View mLine2;
    @Bind(R.id.collection_img)
    ImageView mCollectionImg;
    @Bind(R.id.item_collection)
    LinearLayout mItemCollection;
    @Bind(R.id.coupon_img)
    ImageView mCouponImg;
    @Bind(R.id.item_coupon)
    LinearLayout mItemCoupon;
    @Bind(R.id.collect_ll)
    LinearLayout mCollectLl;
    @Bind(R.id.line3)
    View mLine3;
    @Bind(R.id.user_img)
    ImageView mUserImg;
    @Bind(R.id.recharge_img)
    ImageView mRechargeImg;
    @Bind(R.id.content)
    View mContent;

    @Bind(R.id.layout2)
    View mLayout2;
    @Bind(R.id.guide_item)
    View mGuideItem;
    @Bind(R.id.cloud_icon)
    TextView mCloudText;
    @Bind(R.id.item_avatar)
    ImageView ivChageAvatar;

    /**
     * Shows the loading dialog, then asks the server for user info. The callback dismisses the
     * dialog first so it closes even when the fragment is gone by then.
     */
    private void loadUserInfo() {
        mLoadingDlg.show();
        AppServer.getInstance(getActivity()).getUserInfo(new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String message, Object data) {
                mLoadingDlg.dismiss();
                // Stops when the fragment or its activity is gone, since the code below reads
                // views and getActivity().
                if (isDetached() || isRemoving() || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // With no data, a stored user without a username switches the tab to the
                // registration-pending layout and returns; with no stored user nothing changes.
                if (data == null) {
                    final UserBean bean = AppServer.getInstance(getActivity()).getUser();
                    if (bean == null) {
                        return;
                    } else if (TextUtils.isEmpty(AppServer.getInstance(getActivity()).getUser().getUsername())) {
                        isRegister = true;
                        tvMyRecharge.setText(R.string.want_register);
                        mMyRecharge.setVisibility(View.GONE);
                        mValidity.setVisibility(View.VISIBLE);
                        mValidity.setText(R.string.pleses_register);
                        // While registration is pending, tapping the validity line opens
                        // RegisterActivity; initUI removes this listener.
                        mValidity.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), RegisterActivity.class));
                            }
                        });
                        ivChageAvatar.setVisibility(View.GONE);
                        // The counters show 0, as there is no user info to read them from.
                        mFansTv.setText("0");
                        mAtttentionTV.setText("0");
                        mBluePrintTv.setText("0");
                        if (bean.head_img != null) {
                            if (!getActivity().isFinishing()) {
                                Glide.with(getActivity()).load(bean.head_img)
                                        .placeholder(R.drawable.ic_default_avatar)
                                        .error(R.drawable.ic_default_avatar)
                                        .transform(new GlideCircleTransform(getActivity()))
                                        .crossFade()
                                        .into(mAvatarImg);
                            }
                        }
                        mUserName.setText(bean.nickname);
                        return;
                    }
                }
                // A 200 status stores the data as the user info and fills the full layout; any
                // other status shows the server's message as a toast.
                if (status == 200) {
                    mUserInfo = (UserInfoBean) data;
                    initUI();
                } else {
                    AppUtil.showToast(getActivity(), message);
                }
            }
        });
    }

    private void initUI() {
        isRegister = false;
        mUserName.setText(mUserInfo.getUsername());
        // The validity text is the limit_to string followed by the end time passed through
        // reverStringWithDote.
        mValidity.setText(getResources().getString(R.string.limit_to) + AppUtil.reverStringWithDote(mUserInfo.getEndtime()));
        // A registration-pending state shown before is undone: no registration on tap, avatar
        // change offered again.
        mValidity.setOnClickListener(null);
        ivChageAvatar.setVisibility(View.VISIBLE);
        mFansTv.setText(mUserInfo.getFollow());
        tvMyRecharge.setText(R.string.recard);
        // Shows the recharge item only when 90 days or fewer remain. 90*24*60*60 = 7,776,000 fits
        // in an int, and the final *1000L widens it to 7,776,000,000 ms as a long. getEndtimeint()
        // must therefore be in epoch milliseconds.
        mMyRecharge.setVisibility(mUserInfo.getEndtimeint() - System.currentTimeMillis() > 90 * 24 * 60 * 60 * 1000L
                ? View.GONE : View.VISIBLE);
        mAtttentionTV.setText(mUserInfo.getLikes());
        mBluePrintTv.setText(mUserInfo.getPhotos());
        // mAvatarPath is set only after a local pick, and from then until logout the local file
        // wins over the server avatar.
        if (mAvatarPath == null) {
            if (!getActivity().isFinishing()) {
                Glide.with(getActivity()).load(mUserInfo.getHead_img())
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .transform(new GlideCircleTransform(getActivity()))
                        .crossFade()
                        .into(mAvatarImg);
            }
        } else {
            if (!getActivity().isFinishing()) {
                Glide.with(getActivity()).load(new File(mAvatarPath))
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .transform(new GlideCircleTransform(getActivity()))
                        .crossFade()
                        .into(mAvatarImg);
            }
        }
        // Full-account layout: SAK activation, or the SAK records once active, and the wallet shown.
        UserRegBean userReg = UserPreference.getInstance(getActivity()).restoreUserRegInfo();
        ((TextView) mActiveSak).setText(userReg != null && userReg.getIssak() == 1
                ? R.string.sak_consume_title : R.string.active_sak);
        mActiveSak.setVisibility(View.VISIBLE);
        mWallet.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * ll_1 and ll_2 open FansAcitivity with ISFAVOR true or false and need no login. ll_3 needs
     * login, and otherwise shows a toast and opens LoginActivity as a plain activity, not for a
     * result.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3})
    public void onClick(View view) {
        final Intent intent = new Intent(getActivity(), FansAcitivity.class);
        switch (view.getId()) {
            case R.id.ll_1:
                intent.putExtra("ISFAVOR", true);
                startActivity(intent);
                break;
            case R.id.ll_2:
                intent.putExtra("ISFAVOR", false);
                startActivity(intent);
                break;
            case R.id.ll_3:
                if (!AppServer.getInstance(getActivity()).haveLogin()) {
                    Toast.makeText(getActivity(), getString(R.string.please_login_while_join_in), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    final Intent bluePrintIntent = new Intent(getActivity(), ShowBluePrintActivity.class);
                    // Appending an empty string turns the uid into the text the phto_userid extra
                    // carries.
                    bluePrintIntent.putExtra("phto_userid", AppServer.getInstance(getActivity()).getUser().getUid() + "");
                    startActivity(bluePrintIntent);
                }
                break;
        }
    }
}
