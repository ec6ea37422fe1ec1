/*
 * Collects an amount for a voucher payment and starts it. onCreate reads a QR code string, a
 * "dtime" string and a VoucherInfoBean from the intent, and shows the voucher's image and company
 * name. onSakPayClick checks the amount, rounds it to two decimals and calls
 * AppServer.voucherSAKPay with the QR data and the voucher's sak fields. On status 200 it opens
 * SakPayWebActivity at a payment page built from the returned record id and the logged-in user's
 * id and login key, then closes itself.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.UserBean;
import com.norrazo.citydiscount.server.bean.VoucherInfoBean;
import com.norrazo.citydiscount.server.bean.VoucherPayBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

import java.math.BigDecimal;

public class SakPayActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.logo_img)
    ImageView mLogoImg;
    @Bind(R.id.money_et)
    EditText mMoneyEt;

    @Bind(R.id.title_txt)
    TextView mTitleTxt;

    /**
     * Both values come from the launching intent and are passed to the server unchanged.
     */
    private String mQrcode;
    private String mDtime;

    private LoadingDialog mLoadingDlg;

    /**
     * Holds the image and company name shown on screen, plus the sak id and pay type sent with the
     * payment.
     */
    private VoucherInfoBean mVoucherInfo;

    @OnClick(R.id.back_btn)
    void onBackClick(){
        finish();
    }

    @OnClick(R.id.sak_pay_btn)
    void onSakPayClick(){
        String sakMoney = mMoneyEt.getText().toString();
        // Input without a digit, such as a lone ".", is no amount.
        if (!sakMoney.matches(".*[0-9].*")) {
            AppUtil.showToast(this, R.string.enter_money);
        } else {
            // BigDecimal parses the text as an exact decimal, so rounding happens before any
            // conversion to float.
            BigDecimal bd = new BigDecimal(sakMoney);
            mLoadingDlg.show();
            // setScale(2, ROUND_HALF_UP) rounds to cents, so "12.345" becomes 12.35 and "7"
            // becomes 7.00. Only then is the value turned into the float the server call takes.
            AppServer.getInstance(this).voucherSAKPay(mQrcode, mDtime, bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue(), mVoucherInfo.getSak_sid(), mVoucherInfo.getSakpay_type(), new OnAppRequestFinished() {
                @Override
                public void onAppRequestFinished(int statusCode, String msg, Object data) {
                    mLoadingDlg.dismiss();
                    if (statusCode == 200) {
                        // Open the payment page in a web view
                        VoucherPayBean payBean = (VoucherPayBean) data;
                        UserBean user = AppServer.getInstance(SakPayActivity.this).getUser();
                        // The page is chosen by the record id from the reply, with the user's uid
                        // and login_key added as query parameters.
                        String url = "https://www.app-portal.example/voucher_sakpay.aspx?isapp=1&recordsid=" + payBean.getRecordsid()+"&userid="+ user.getUid()+"&login_key="+ user.getLogin_key();
                        Intent intent = new Intent(SakPayActivity.this, SakPayWebActivity.class);
                        intent.putExtra("title", getString(R.string.sak_pay_title));
                        intent.putExtra("url", url);
                        // The same key, read in SakPaymentResult, picks MainActivity as the return
                        // screen when its value is 1.
                        intent.putExtra("from", 1);
                        startActivity(intent);
                        // Closing this screen means back from the web page does not return to the
                        // amount form.
                        finish();
                    } else {
                        AppUtil.showToast(SakPayActivity.this, msg);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sak_pay);
        ButterKnife.bind(this);

        mTitle.setText(R.string.scan_result_title);
        mQrcode = getIntent().getStringExtra("qrcode");
        mDtime = getIntent().getStringExtra("dtime");
        mVoucherInfo = getIntent().getParcelableExtra("voucherInfo");

        mLoadingDlg = new LoadingDialog(this);

        // Skips the Glide load once the activity is finishing. The placeholder is shown while
        // loading and again if loading fails.
        if (!isFinishing()) {
            Glide.with(this).load(mVoucherInfo.getImg()).placeholder(R.drawable.ic_placeholder_big).error(R.drawable.ic_placeholder_big).into(mLogoImg);
        }
        mTitleTxt.setText(mVoucherInfo.getCompany());
    }
}
