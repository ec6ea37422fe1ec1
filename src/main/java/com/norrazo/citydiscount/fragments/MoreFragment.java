/*
 * Shows a menu of rows that each open another activity or switch the host MainActivity, plus a
 * one-time guide overlay pointing at the mItemCdGroup row. The ButterKnife binder fills the view
 * fields in onCreateView, routes clicks to the handlers, and is unbound in onDestroyView.
 * onActivityCreated checks AppPreference to decide whether to place and show the guide after the
 * first layout pass. Scanning needs a login, so onActivityResult chains LoginActivity into
 * ZXingActivity and forwards a scanned code to ScanResultActivity with a timestamp.
 */
package com.norrazo.citydiscount.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nineoldandroids.view.ViewHelper;
import com.norrazo.citydiscount.ZXingActivity;
import com.norrazo.citydiscount.ContactUsActivity;
import com.norrazo.citydiscount.DisCountActivity;
import com.norrazo.citydiscount.GiftActivity;
import com.norrazo.citydiscount.IntegralShopActivity;
import com.norrazo.citydiscount.IntelligenceActivity;
import com.norrazo.citydiscount.LoginActivity;
import com.norrazo.citydiscount.MainActivity;
import com.norrazo.citydiscount.MainApplication;
import com.norrazo.citydiscount.MyCouponActivity;
import com.norrazo.citydiscount.PushActivity;
import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.ScanResultActivity;
import com.norrazo.citydiscount.SellerActivity;
import com.norrazo.citydiscount.SettingActivity;
import com.norrazo.citydiscount.ShakeActivity;
import com.norrazo.citydiscount.preference.AppPreference;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.utils.AppUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MoreFragment extends BaseFragment {
    private static MoreFragment mInstance;
    /**
     * Calls switchTo(0) on the host, which must be a MainActivity or the cast throws.
     */
    @OnClick(R.id.back_btn) void onBackClick(){
        ((MainActivity)getActivity()).switchTo(0);
    }
    @OnClick({R.id.item_scan, R.id.item_shake, R.id.item_business, R.id.item_activity, R.id.item_coupon,
            R.id.item_cdgroup, R.id.item_intelligence, R.id.item_subsribe, R.id.item_contactus, R.id.item_setting,
            R.id.item_jifenduihuan, R.id.item_seller})
    void onItemsClick(View view){
        // Branches on the clicked view's id; each of the twelve ids bound above has its own case.
        switch(view.getId()){
            case R.id.item_shake:
                // Shake and scan both require a login. Unlike scan, shake opens LoginActivity
                // without a request code, so after logging in the user is not taken on to
                // ShakeActivity.
                if(AppServer.getInstance(getActivity()).haveLogin()){
                    startActivity(new Intent(getActivity(), ShakeActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.item_business:{
                MainActivity main = (MainActivity)getActivity();
                main.switchTo(1);
                break;
            }
            case R.id.item_activity:
                startActivity(new Intent(getActivity(), DisCountActivity.class));

                break;
            case R.id.item_coupon:{
                Intent intent = new Intent(getActivity(), MyCouponActivity.class);
                intent.putExtra("customer", true);
                startActivity(intent);
                break;
            }
            case R.id.item_cdgroup:
                startActivity(new Intent(getActivity(), GiftActivity.class));
                break;
            case R.id.item_jifenduihuan:
                startActivity(new Intent(getActivity(), IntegralShopActivity.class));
                break;
            case R.id.item_subsribe:
                startActivity(new Intent(getActivity(), PushActivity.class));
                break;
            case R.id.item_intelligence:
                startActivity(new Intent(getActivity(), IntelligenceActivity.class));
                break;
            case R.id.item_contactus:{
                Intent intent = new Intent(getActivity(), ContactUsActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.item_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.item_seller:
                startActivity(new Intent(getActivity(), SellerActivity.class));
                break;
            case R.id.item_scan:
                if(AppServer.getInstance(getActivity()).haveLogin()){
                    // The scanner's result returns under SCAN_REQUEST. When the user is not logged
                    // in, LOGIN_REQUEST lets onActivityResult open the scanner once login returns
                    // RESULT_OK.
                    startActivityForResult(new Intent(getActivity(), ZXingActivity.class), SCAN_REQUEST);
                }else{
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), LOGIN_REQUEST);
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Sends a screen view to the application's analytics tracker whenever a hidden fragment is
        // shown again; hiding it sends nothing.
        if(!hidden){
            String screenName = "更多";
            if(!TextUtils.isEmpty(screenName)){
                Log.i("Google", screenName);
                MainApplication application = (MainApplication)getActivity().getApplication();
                if(application != null) {
                    Tracker tracker = application.getDefaultTracker();
                    tracker.setScreenName(screenName);
                    tracker.send(new HitBuilders.ScreenViewBuilder().build());
                }
            }
        }
    }

    /**
     * Creates the fragment on the first call and afterwards returns that same object, so every
     * caller shares it and its state.
     */
    public static MoreFragment newInstance(){
        if(mInstance == null){
            mInstance = new MoreFragment();
        }
        return mInstance;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so the layout root gets no layout params from container.
        // Binding right after fills the fields that onActivityCreated uses.
        View view = inflater.inflate(R.layout.fragment_more, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mItemCdGroup has no position yet at this point, so placing the guide waits for the first
        // global layout.
        if(AppPreference.getInstance(getActivity()).isGuideMoreShow()){
            mItemCdGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes the placement run once rather than on
                    // every later layout pass.
                    AppUtil.removeOnGlobalLayoutListener(mItemCdGroup, this);
                    // Sums the row's Y, mLayout1's Y and 45 dp. For example, a row at 300 px and
                    // mLayout1 at 100 px, with 45 dp giving 90 px, puts the guide item at 490 px.
                    ViewHelper.setY(mGuideItem, ViewHelper.getY(mItemCdGroup) + ViewHelper.getY(mLayout1) + AppUtil.dipToPixels(getActivity(), 45));
                    // The cloud text goes 180 dp above the guide item; continuing the example with
                    // 180 dp as 360 px, it lands at 130 px.
                    ViewHelper.setY(mCloudText, ViewHelper.getY(mGuideItem) - AppUtil.dipToPixels(getActivity(), 180));
                    Spannable wordSpan = new SpannableString(getString(R.string.guide_cdgroup));
                    // Characters 0 to 6 and 11 to 14 get the small size and 7 to 10 the big one.
                    // The string needs at least 15 characters, or setSpan throws.
                    wordSpan.setSpan(new AbsoluteSizeSpan((int)getResources().getDimension(R.dimen.guide_text_size_small)), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    wordSpan.setSpan(new AbsoluteSizeSpan((int)getResources().getDimension(R.dimen.guide_text_size_big)), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    wordSpan.setSpan(new AbsoluteSizeSpan((int)getResources().getDimension(R.dimen.guide_text_size_small)), 11, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mCloudText.setText(wordSpan);
                    mGuideContent.setVisibility(View.VISIBLE);
                    mGuideItem.setVisibility(View.VISIBLE);
                    mCloudText.setVisibility(View.VISIBLE);
                }
            });
            // Runs as soon as the listener is registered, before the guide is actually laid out
            // and shown.
            AppPreference.getInstance(getActivity()).setGuideMoreShow();
        }else{
            mGuideContent.setVisibility(View.GONE);
        }
    }

    /**
     * A tap anywhere on the overlay hides it.
     */
    @OnClick(R.id.guide_content) void onGuideContentClick(){mGuideContent.setVisibility(View.GONE);}

    /**
     * ButterKnife.bind fills these in onCreateView and onDestroyView clears them, so they are null
     * outside the view's lifetime.
     */
    @Bind(R.id.layout1) View mLayout1;
    @Bind(R.id.guide_content) View mGuideContent;
    @Bind(R.id.guide_item) View mGuideItem;
    @Bind(R.id.cloud_icon) TextView mCloudText;
    @Bind(R.id.item_cdgroup) View mItemCdGroup;
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    /**
     * onActivityResult uses these request codes to tell a finished scan from a finished login.
     */
    private static final int SCAN_REQUEST = 1;
    private static final int LOGIN_REQUEST = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == SCAN_REQUEST){
            if (resultCode == Activity.RESULT_OK) {
                // The scanner returns the code in the "qrcode" string extra. A missing extra also
                // ends as -1, because Long.parseLong throws NumberFormatException for null.
                String qrcode = data.getStringExtra("qrcode");
                Intent intent = new Intent(getActivity(), ScanResultActivity.class);
                // ScanResultActivity reads the code as a long; one that is not a number is -1.
                long qrcodeId = -1L;
                try {
                    qrcodeId = Long.parseLong(qrcode);
                } catch (NumberFormatException e) {
                }
                intent.putExtra("qrcode", qrcodeId);
                // Stamps the result with the time it arrived, as day/month/year and 24-hour
                // hours:minutes, in the default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                intent.putExtra("dtime", sdf.format(new Date(System.currentTimeMillis())));
                startActivity(intent);
            }
        }else if(requestCode == LOGIN_REQUEST){
            if(resultCode == Activity.RESULT_OK){
                // A successful login goes straight on to the scanner, so a logged-out scan passes
                // through this method twice.
                startActivityForResult(new Intent(getActivity(), ZXingActivity.class), SCAN_REQUEST);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
