/*
 * Shows the user's card details and, behind a check box, an address and reason form, with a check
 * on the mobile number entered. onCreate sets the layout, binds the views, sets the title, creates
 * the loading dialog and then calls getEcard. getEcard chains two server requests: card info
 * first, which prefills the mobile field on success, then the e-card, which fills the name, number
 * and expiry. The check box switches the form section between visible and gone. checkMobile
 * validates the mobile field and shows a tip icon and popup when the number is empty or invalid.
 */
package com.norrazo.citydiscount;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.CardInfoBean;
import com.norrazo.citydiscount.server.bean.ECardListBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.ValidationUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.TipPopupWindow;

public class KeepCardActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.card_name)
    TextView mCardName;
    @Bind(R.id.card_no)
    TextView mCardNo;
    @Bind(R.id.card_expiry)
    TextView mCardExpiry;
    @Bind(R.id.mobile_et)
    EditText mMobileEt;
    @Bind(R.id.apply_card_check)
    CheckBox mCardCheck;
    @Bind(R.id.reason_et)
    EditText mReasonEt;
    @Bind(R.id.mobile_tip)
    ImageView mMobileTip;
    @Bind(R.id.state_tip)
    ImageView mStateTip;
    @Bind(R.id.state_et)
    EditText mStateEt;
    @Bind(R.id.district_tip)
    ImageView mDistrictTip;
    @Bind(R.id.district_et)
    EditText mDistrictEt;
    @Bind(R.id.street_tip)
    ImageView mStreetTip;
    @Bind(R.id.street_et)
    EditText mStreetEt;
    @Bind(R.id.zipcode_tip)
    ImageView mZipcodeTip;
    @Bind(R.id.zipcode_et)
    EditText mZipcodeEt;
    @Bind(R.id.apply_card_layout)
    View mApplyCardLayout;

    /**
     * Set only when the card-info request returns 200; it stays null otherwise.
     */
    private CardInfoBean mCardInfo;
    private LoadingDialog mLoadingDlg;
    /**
     * Set only when the e-card request returns 200.
     */
    private ECardListBean mEcard;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @OnCheckedChanged(R.id.apply_card_check)
    void onApplyChecked(boolean isChecked) {
        // GONE rather than INVISIBLE removes the form section from the layout, so it takes no
        // space while unchecked.
        if (isChecked) {
            mApplyCardLayout.setVisibility(View.VISIBLE);
        } else {
            mApplyCardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_card);

        // Must follow setContentView because the views are looked up in the content view; until
        // then the bound fields are null.
        ButterKnife.bind(this);

        mTitle.setText(R.string.recard);

        // Created before getEcard because getEcard shows it straight away.
        mLoadingDlg = new LoadingDialog(this);

        getEcard();
    }

    /**
     * The dialog shown here is dismissed only in the e-card callback, so it stays up across both
     * chained requests.
     */
    private void getEcard() {
        mLoadingDlg.show();
        AppServer.getInstance(this).getCardInfo(new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(final int code, final String message, final Object result) {
                // Once the activity is finishing, the callback returns without touching any view
                // or the dialog.
                if (isFinishing()) {
                    return;
                }

                // A code of 200 counts as success; only then is result cast to CardInfoBean.
                if (code == 200) {
                    mCardInfo = (CardInfoBean) result;
                    mMobileEt.setText(mCardInfo.getMobile());

                    AppServer.getInstance(KeepCardActivity.this).ecard(1, new OnAppRequestFinished() {
                        @Override
                        public void onAppRequestFinished(int code, String message, Object result) {
                            if (isFinishing()) {
                                return;
                            }

                            mLoadingDlg.dismiss();

                            if (code == 200) {
                                mEcard = (ECardListBean) result;

                                mCardName.setText(mEcard.getName());
                                mCardNo.setText(mEcard.getCardno());
                                // The expiry label string and the end time are joined directly,
                                // with nothing added between them.
                                mCardExpiry.setText(getString(R.string.expiry_date) + mEcard.getEndtime());
                            } else {
                                // On failure the server's message is shown as a toast, and the
                                // card fields keep their previous text.
                                AppUtil.showToast(KeepCardActivity.this, message);
                            }
                        }
                    });
                } else {
                    // When card info fails, the mobile field is left unfilled, but the e-card is
                    // still fetched and handled the same way.
                    AppServer.getInstance(KeepCardActivity.this).ecard(1, new OnAppRequestFinished() {
                        @Override
                        public void onAppRequestFinished(int code, String message, Object result) {
                            if (isFinishing()) {
                                return;
                            }

                            mLoadingDlg.dismiss();

                            if (code == 200) {
                                mEcard = (ECardListBean) result;

                                mCardName.setText(mEcard.getName());
                                mCardNo.setText(mEcard.getCardno());
                                mCardExpiry.setText(getString(R.string.expiry_date) + mEcard.getEndtime());
                            } else {
                                AppUtil.showToast(KeepCardActivity.this, message);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Returns true only for a non-empty number of 10 or 11 characters that ValidationUtil accepts.
     * For example, "" shows the mobile-required tip, and "12345" (length 5) shows the
     * invalid-number tip; both return false. On success the tip icon's visibility is not changed.
     */
    boolean checkMobile() {
        boolean result = false;

        String mobile = mMobileEt.getText().toString();
        if (mobile.isEmpty()) {
            mMobileTip.setVisibility(View.VISIBLE);
            TipPopupWindow tipWindow = new TipPopupWindow(this);
            tipWindow.show(getString(R.string.reg_mobile_tip), mMobileEt);
        } else if ((mobile.length() == 10 || mobile.length() == 11) && ValidationUtil.validateMobilePhone(mobile))  {
            result = true;
        } else {
            mMobileTip.setVisibility(View.VISIBLE);
            TipPopupWindow tipWindow = new TipPopupWindow(this);
            tipWindow.show(getString(R.string.reg_invalid_mobile), mMobileEt);
        }

        return result;
    }

}
