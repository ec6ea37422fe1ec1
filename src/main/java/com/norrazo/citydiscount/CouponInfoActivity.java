/*
 * Shows one coupon, fetched by the "couponId" passed in the intent, and lets a logged-in user
 * claim it. onCreate binds the views and calls load. On success, load stores mCouponInfo and runs
 * initUI, which fills the detail views and then adds one row per matching business to
 * mContainerll. onCouponClick sends the claim request and, on success, opens
 * AddCouponResultActivity after an alert. Users who are not logged in are sent to LoginActivity
 * instead. mLoadingDlg is shown while each request runs and dismissed in its callback.
 */
package com.norrazo.citydiscount;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.AddCouponResultBean;
import com.norrazo.citydiscount.server.bean.CouponInfoBean;
import com.norrazo.citydiscount.server.bean.MatchCouponBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.utils.PicassoUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

import java.util.ArrayList;

public class CouponInfoActivity extends BaseActivity {

    @Bind(R.id.title_txt)TextView mTitleTxt;
    @Bind(R.id.detail_img)ImageView mDetailImg;
    @Bind(R.id.type_flag)ImageView mTypeFlag;
    @Bind(R.id.time_limit_txt)TextView mTimeLimitTxt;
    @Bind(R.id.intro_txt)TextView mIntroTxt;
    @Bind(R.id.container)LinearLayout mContainerll;

    private LoadingDialog mLoadingDlg;
    private CouponInfoBean mCouponInfo;
    private String mCouponId;

    @OnClick(R.id.back_btn)
    void onBackClick(){
        finish();
    }

    @OnClick(R.id.coupon_btn)
    void onCouponClick(){
        // Without a login the request is never sent and the user goes to LoginActivity.
        if(AppServer.getInstance(this).haveLogin()){
            // Dismissed only inside the callback, and only when the activity is not finishing.
            mLoadingDlg.show();
            AppServer.getInstance(this).addCouponInfo(mCouponId, new OnAppRequestFinished() {
                @Override
                public void onAppRequestFinished(int status, String msg, Object data) {
                    if(!isFinishing()){
                        mLoadingDlg.dismiss();
                        if(status == 200){
                            // Marked final so the dialog's button handler can read it later.
                            final AddCouponResultBean resultBean = (AddCouponResultBean)data;
                            new AlertDialog.Builder(CouponInfoActivity.this)
                                    .setMessage(R.string.get_coupon_tip)
                                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            Intent intent = new Intent(
                                                    CouponInfoActivity.this,
                                                    AddCouponResultActivity.class
                                            );
                                            intent.putExtra("username", resultBean.getUsername());
                                            // If the value contains a space, only the part before
                                            // the first space is kept, e.g. "a b" becomes "a". A
                                            // null, empty or space-free value passes through
                                            // unchanged.
                                            String dtime = resultBean.getDtime();
                                            if(resultBean.getDtime() != null
                                                    && resultBean.getDtime().length() > 0
                                                    && resultBean.getDtime().indexOf(" ") >= 0){
                                                dtime = resultBean.getDtime().substring(0,
                                                        resultBean.getDtime().indexOf(" "));
                                            }
                                            intent.putExtra("dtime", dtime);
                                            // The valid range is the begin and end strings joined
                                            // by the R.string.to text.
                                            intent.putExtra("validTime", resultBean.getBegintime()
                                                    +getString(R.string.to)+resultBean.getEndtime());
                                            intent.putExtra("title", resultBean.getTitle());
                                            intent.putExtra("company", resultBean.getCompany());
                                            intent.putExtra("img", resultBean.getImg());
                                            intent.putExtra("customer", true);
                                            intent.putExtra("intro", resultBean.getIntro());
                                            // A null or empty sty stays 0; any other text goes
                                            // through Integer.valueOf, which throws on a
                                            // non-numeric value.
                                            int sty = 0;
                                            if(resultBean.getSty() != null
                                                    &&!resultBean.getSty().isEmpty()){
                                                sty = Integer.valueOf(
                                                        resultBean.getSty());
                                            }
                                            intent.putExtra("sty", sty);
                                            startActivity(intent);
                                        }
                                    })
                                    .show();
                        }else {
                            // Status -999 is reported with a short toast; every other failure gets
                            // a dialog the user must dismiss.
                            if(status != -999){
                                new AlertDialog.Builder(CouponInfoActivity.this)
                                        .setMessage(msg)
                                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                            }
                                        })
                                        .show();
                            }else{
                                AppUtil.showToast(CouponInfoActivity.this, msg);
                            }
                        }
                    }
                }
            });
        }else{
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        ButterKnife.bind(this);

        mLoadingDlg = new LoadingDialog(this);
        // May be null if the intent lacks the extra; both requests pass it as-is.
        mCouponId = getIntent().getStringExtra("couponId");

        load();
    }

    private void load(){
        mLoadingDlg.show();
        AppServer.getInstance(this).getCouponInfo(mCouponId, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                if(!isFinishing()){
                    mLoadingDlg.dismiss();

                    // initUI runs only after mCouponInfo is set from a 200 response, so initUI can
                    // rely on it being present.
                    if(status == 200){
                        mCouponInfo = (CouponInfoBean)data;
                        initUI();
                    }else{
                        // On failure the views keep their layout defaults; the only report is the
                        // toast.
                        AppUtil.showToast(CouponInfoActivity.this, msg);
                    }
                }
            }
        });
    }

    private void initUI(){
        if(MyUtils.showImage(this)){
            PicassoUtil.disPlayImage(this, mCouponInfo.getImg(), mDetailImg);
        }else{
            mDetailImg.setImageResource(R.drawable.ic_placeholder_big);
        }
        mTitleTxt.setText(mCouponInfo.getTitle());
        // The begin and end times each go through AppUtil.reverString before being joined with the
        // R.string.to text.
        mTimeLimitTxt.setText(AppUtil.reverString(mCouponInfo.getBegintime())
                + getString(R.string.to) + AppUtil.reverString(mCouponInfo.getEndtime()));

        // Parsed the same way as in the claim flow, with null or empty giving 0.
        int sty = 0;
        if(mCouponInfo.getSty() != null && !mCouponInfo.getSty().isEmpty()){
            sty = Integer.valueOf(mCouponInfo.getSty());
        }
        // Values other than 0, 1 and 2 leave the flag as the layout defines it.
        switch (sty){
            case 0:
                mTypeFlag.setVisibility(View.GONE);
                break;
            case 1:
                mTypeFlag.setImageResource(R.drawable.limit_time);
                break;
            case 2:
                mTypeFlag.setImageResource(R.drawable.limited);
                break;
        }
        mIntroTxt.setText(mCouponInfo.getIntro());

        // Runs last, after the fixed fields are filled.
        initMatchBusniss();
    }

    /**
     * Builds one row per matching business and appends it to mContainerll. Nothing is cleared
     * first, which is fine because load runs once from onCreate.
     */
    private void initMatchBusniss() {
        ArrayList<MatchCouponBean> _list = mCouponInfo.getList();
        if(!_list.isEmpty()) {
            for (int i = 0; i < _list.size(); i++) {
                // Each entry inflates its own row with no parent, then takes its child views by
                // id.
                View _inflate = getLayoutInflater().inflate(R.layout.layout_fit_business, null);
                ImageView iconIv = (ImageView) _inflate.findViewById(R.id.icon);
                ImageView discountIv = (ImageView) _inflate.findViewById(R.id.discount);
                TextView matchCompanyTv = (TextView) _inflate.findViewById(R.id.match_company_tv);
                TextView matchLocationTv = (TextView) _inflate.findViewById(R.id.match_locate_tv);
                RatingBar matchRating = (RatingBar) _inflate.findViewById(R.id.ratingBar);
                MatchCouponBean _matchCouponBean = _list.get(i);
                // Unlike the detail image, this icon is loaded without the MyUtils.showImage
                // check.
                PicassoUtil.disPlayImage(this,_matchCouponBean.getV3_app_img(),iconIv);
                // Only a value of exactly 1 shows the discount badge; any other value hides it.
                if (_matchCouponBean.getV3_app_isdiscount() == 1) {
                    discountIv.setVisibility(View.VISIBLE);
                } else {
                    discountIv.setVisibility(View.GONE);
                }
                matchCompanyTv.setText(_matchCouponBean.getTitle());
                matchLocationTv.setText(_matchCouponBean.getAddress());
                matchRating.setRating(_matchCouponBean.getStar());
                // Rows are appended in list order.
                mContainerll.addView(_inflate);
            }
        }
    }
}
