/*
 * Runs a two-stage sign-up: the form is validated locally, sent to AppServer.register, and the
 * returned RegisterBean decides whether the screen shows a free commit or a priced payment step.
 * Payment goes by a card number typed into a dialog or through the PayPal SDK's PaymentActivity.
 * If the shark box is ticked, registerShark runs first and its outcome, kept in mSak, travels with
 * the payment. mRegisterBean, mCurrentType and mPayType carry state between these asynchronous
 * calls, and a successful payment opens SuccessPaymentRegisterActivity, whose return ends this
 * screen.
 */
package com.norrazo.citydiscount;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.RegisterBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.ValidationUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.TipPopupWindow;

import java.math.BigDecimal;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.mobile_et)
    EditText mMobileEt;
    @Bind(R.id.email_et)
    EditText mEmailEt;
    @Bind(R.id.username_et)
    EditText mUsernameEt;
    @Bind(R.id.password_et)
    EditText mPasswordEt;
    @Bind(R.id.lastname_tip)
    ImageView mLastnameTip;
    @Bind(R.id.lastname_et)
    EditText mLastnameEt;
    @Bind(R.id.firstname_tip)
    ImageView mFirstnameTip;
    @Bind(R.id.firstname_et)
    EditText mFirstnameEt;
    @Bind(R.id.apply_card_check)
    SwitchButton mApplyCardCheck;
    @Bind(R.id.layout_need_card)
    View mApplyCardLayout;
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
    @Bind(R.id.shark_check)
    CheckBox mSharkCheck;
    @Bind(R.id.shark_password)
    View mSharkPasswordView;
    @Bind(R.id.shark_password_et)
    EditText mSharkPasswordEt;
    @Bind(R.id.clause_check)
    SwitchButton mClauseCheck;
    @Bind(R.id.register_btn)
    View mRegisterBtn;
    @Bind(R.id.payment_line)
    View mPayline;
    @Bind(R.id.payment_label)
    TextView mPayLabel;
    @Bind(R.id.payment_layout)
    View mPaymentLayout;
    @Bind(R.id.back_modify_btn)
    Button mBackModifyBtn;
    @Bind(R.id.payment_money)
    TextView mPaymentMoney;
    @Bind(R.id.scroll_content)
    ScrollView mScrollContent;
    @Bind(R.id.layout_username_error)
    LinearLayout layoutUsernameError;
    @Bind(R.id.layout_phone_error)
    LinearLayout layoutPhoneError;
    @Bind(R.id.layout_email_error)
    LinearLayout layoutEmailError;
    @Bind(R.id.layout_pwd_error)
    LinearLayout layoutPwdError;
    @Bind(R.id.tv_username_error)
    TextView tvUsernameError;
    @Bind(R.id.tv_phone_error)
    TextView tvPhoneError;
    @Bind(R.id.tv_pwd_error)
    TextView tvPwdError;
    @Bind(R.id.clause_txt)
    TextView clauseTxt;
    @Bind(R.id.card_pay_btn)
    Button cardPayBtn;
    @Bind(R.id.paypal_pay_btn)
    Button paypalPayBtn;
    @Bind(R.id.info_txt)
    TextView infoTxt;
    @Bind(R.id.tv_email_error)
    TextView tvEmailError;
    @Bind(R.id.clause_check_rl)
    RelativeLayout mClauseCheckRl;
    @Bind(R.id.iv_username)
    ImageView ivUsername;
    @Bind(R.id.layout_et_userneme)
    RelativeLayout layoutEtUserneme;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.layout_et_phone)
    RelativeLayout layoutEtPhone;
    @Bind(R.id.iv_email)
    ImageView ivEmail;
    @Bind(R.id.layout_et_email)
    RelativeLayout layoutEtEmail;
    @Bind(R.id.iv_pwd)
    ImageView ivPwd;
    @Bind(R.id.layout_et_pwd)
    RelativeLayout layoutEtPwd;
    //Paypal配置
    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION)
            .clientId("YOUR_PAYPAL_CLIENT_ID")
            .merchantName("CityDiscount");
    //Dialog 显示
    private LoadingDialog mLoadingDlg;
    /**
     * Stays -1 until a register reply arrives. It is then set to 0 when the returned money is 0
     * (free: the PayPal button commits directly) and to 1 otherwise (paid).
     */
    private int mCurrentType = -1;
    private static final int REQUEST_CODE_PAYMENT = 1;
    private static final int REQUEST_CODE_FUTURE_PAYMENT = 2;
    private static final int REQUEST_CODE_PROFILE_SHARING = 3;
    /**
     * Request code for SuccessPaymentRegisterActivity. Any result that comes back under it ends
     * this screen with RESULT_OK.
     */
    private static final int REQUEST_SUCCESS_ACTIVITY = 10;

    /**
     * Opens TextActivity with the clause title and a fixed treeId extra for that screen to read.
     */
    @OnClick(R.id.clause_txt)
    void onClauseClick() {
        Intent intent = new Intent(this, TextActivity.class);
        intent.putExtra("title", getString(R.string.clause2));
        intent.putExtra("treeId", "162");
        startActivity(intent);
    }

    /**
     * cardPay reads the card number from this field later, possibly after the shark call returns,
     * so the reference must outlive the dialog.
     */
    private EditText mCardNoEt;

    //银行卡支付
    @OnClick(R.id.card_pay_btn)
    void cardPayClick() {
        // A new EditText is made on each click, so a number typed earlier does not carry over into
        // a reopened dialog.
        mCardNoEt = new EditText(this);
        mCardNoEt.setSingleLine();
        new AlertDialog.Builder(this).setTitle(R.string.input_cardno)
                .setView(mCardNoEt)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only emptiness is checked here; the card number's format is not checked
                        // on this screen.
                        if (mCardNoEt.getText().toString().isEmpty()) {
                            AppUtil.showToast(RegisterActivity.this, R.string.input_cardno);
                        } else {
                            dialog.dismiss();
                            // mPayType must be set before registerShark, because that method's
                            // callback reads it to continue with cardPay rather than paypalPay.
                            mPayType = CARD_PAY;
                            if (mSharkCheck.isChecked()) {
                                registerShark();
                            } else {
                                cardPay();
                            }
                        }
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * Values of mPayType. CARD_PAY is the default, but both payment paths set the value explicitly
     * before use.
     */
    private static final int CARD_PAY = 1;
    private static final int PAYPAL_PAY = 2;
    private int mPayType = CARD_PAY;


    @OnClick(R.id.paypal_pay_btn)
    void paypalPayClick() {
        // With mCurrentType 0 the button reads "commit" (set in switchPaymentLayout), and the
        // registration is sent with empty PayPal fields instead of a payment; the shark step is
        // not run on this path.
        if (mCurrentType == 0) {
            sendPayInfoToServer(mRegisterBean);
        } else {
            // Recorded so that registerShark's callback continues with paypalPay.
            mPayType = PAYPAL_PAY;
            if (mSharkCheck.isChecked()) {
                registerShark();
            } else {
                paypalPay();
            }
        }
    }

    /**
     * Holds the register reply, including the user id and money. The payment and commit paths read
     * it, so they depend on onRegisterClick having succeeded first.
     */
    private RegisterBean mRegisterBean;

    //提交注册信息
    @OnClick(R.id.register_btn)
    void onRegisterClick() {
        // checkInput shows its own error markers, so a failed check simply returns without a
        // network call.
        if (!checkInput()) {
            return;
        }
        mLoadingDlg.show();
        // The address fields are read and sent whether or not the card switch is on, together with
        // the switch's checked state.
        AppServer.getInstance(this).register(mMobileEt.getText().toString(), mEmailEt.getText().toString(),
                mUsernameEt.getText().toString(), mPasswordEt.getText().toString(),
                mFirstnameEt.getText().toString(), mLastnameEt.getText().toString(), mApplyCardCheck.isChecked(),
                mStateEt.getText().toString(), mDistrictEt.getText().toString(), mStreetEt.getText().toString(),
                mZipcodeEt.getText().toString(), new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished(int status, String msg, Object data) {
                        mLoadingDlg.dismiss();
                        // Only status 200 counts as success. Any other status shows the server
                        // message and leaves the form editable.
                        if (status == 200) {
                            mRegisterBean = (RegisterBean) data;
                            Double money = mRegisterBean.getMoney();
                            // A money value of 0.0 selects the free path (type 0) and anything
                            // else the paid path (type 1). For example, 5.0 first sets "$5.0", and
                            // switchPaymentLayout then replaces it with "$5.00".
                            if (money == 0) {
                                mCurrentType = 0;
                                switchPaymentLayout();
                            } else {
                                mCurrentType = 1;
                                mPaymentMoney.setText("$" + money);
                                switchPaymentLayout();
                            }
                        } else {
                            AppUtil.showToast(RegisterActivity.this, msg);
                        }
                    }
                });
    }

    //无需付费时直接提交
    private void sendPayInfoToServer(RegisterBean registerBean) {
        // A null bean does nothing and shows no message. Otherwise the free registration is
        // confirmed through the PayPal endpoint with empty id, time and state strings.
        if (registerBean != null) {
            mLoadingDlg.show();
            // mSak is sent as it stands. This path never calls registerShark, so the value is
            // false unless an earlier shark call set it.
            AppServer.getInstance(this).paypal("", "", "", registerBean.getUserid().toString(),
                    String.valueOf(registerBean.getMoney()), mSak, new OnAppRequestFinished() {
                        @Override
                        public void onAppRequestFinished(int success, String msg, Object data) {
                            mLoadingDlg.dismiss();
                            if (success == 200) {
                                AppUtil.showToast(RegisterActivity.this, "注册成功");
                                // finish runs without setResult, so the caller receives
                                // RESULT_CANCELED on this path, while the paid path ends with
                                // RESULT_OK.
                                finish();
                            } else {
                                AppUtil.showToast(RegisterActivity.this, msg);
                            }
                        }
                    });
        }
    }

    @OnClick(R.id.back_modify_btn)
    void OnBackModifyClick() {
        // mRegisterBean and mCurrentType are kept, and the next successful register call
        // overwrites them.
        switchRegisterLayout();
    }

    @OnClick(R.id.back_btn)
    void onBackClick() {
        // An explicit cancel result tells the caller the user left without registering.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @OnCheckedChanged(R.id.apply_card_check)
    void onApplyCardCheck(boolean checkStatus) {
        if (checkStatus) {
            mApplyCardLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the block's space from the scrolling layout, not just its drawing.
            mApplyCardLayout.setVisibility(View.GONE);
        }
    }

    @OnCheckedChanged(R.id.shark_check)
    void onSharkChecked(boolean checkStatus) {
        if (checkStatus) {
            mSharkPasswordView.setVisibility(View.VISIBLE);
        } else {
            mSharkPasswordView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must come before any use of the bound fields below.
        ButterKnife.bind(this);
        mClauseCheck.setChecked(true);
        mLoadingDlg = new LoadingDialog(this);

        mTitle.setText(R.string.register);

        // The PayPal service is started here and stopped in onDestroy, so its lifetime matches
        // this screen. It gets the same static config as the later payment intents.
        Intent intent2 = new Intent(this, PayPalService.class);
        intent2.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        // setFlags replaces all existing paint flags with UNDERLINE_TEXT_FLAG alone rather than
        // adding it to them.
        clauseTxt.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        startService(intent2);

    }

    /**
     * The four error helpers share one pattern: show the error row with the message, swap the
     * field background to the red variant and its icon to the error icon, then reapply padding.
     * initState undoes each of these changes.
     */
    private void phoneError(String message) {
        layoutPhoneError.setVisibility(View.VISIBLE);
        tvPhoneError.setText(message);
        layoutEtPhone.setBackgroundResource(R.drawable.edit_select_r);
        mMobileEt.setTextColor(getResources().getColor(R.color.color_red_base));
        ivPhone.setImageResource(R.drawable.error_phone);
        setLayoutPadding();
    }

    private void usernameError(String message) {
        layoutUsernameError.setVisibility(View.VISIBLE);
        tvUsernameError.setText(message);
        layoutEtUserneme.setBackgroundResource(R.drawable.edit_select_r);
        mUsernameEt.setTextColor(getResources().getColor(R.color.color_red_base));
        ivUsername.setImageResource(R.drawable.error_user);
        setLayoutPadding();
    }

    /**
     * Unlike the other three helpers, this one leaves the password text colour alone, and
     * initState does not reset it either.
     */
    private void pwdError(String message) {
        layoutPwdError.setVisibility(View.VISIBLE);
        tvPwdError.setText(message);
        layoutEtPwd.setBackgroundResource(R.drawable.edit_select_r);
        ivPwd.setImageResource(R.drawable.error_password);
        setLayoutPadding();
    }

    private void emaliError(String message) {
        layoutEmailError.setVisibility(View.VISIBLE);
        tvEmailError.setText(message);
        layoutEtEmail.setBackgroundResource(R.drawable.edit_select_r);
        mEmailEt.setTextColor(getResources().getColor(R.color.color_red_base));
        ivEmail.setImageResource(R.drawable.error_email);
        setLayoutPadding();
    }

    /**
     * Padding is reapplied after each background swap because setBackgroundResource can replace a
     * view's padding with the drawable's own. The values are 16dp on the left and 12dp top and
     * bottom, converted with AppUtil.dipToPixels.
     */
    private void setLayoutPadding() {
        layoutEtPwd.setPadding((int) AppUtil.dipToPixels(this, 16), (int) AppUtil.dipToPixels(this, 12), 0, (int) AppUtil.dipToPixels(this, 12));
        layoutEtUserneme.setPadding((int) AppUtil.dipToPixels(this, 16), (int) AppUtil.dipToPixels(this, 12), 0, (int) AppUtil.dipToPixels(this, 12));
        layoutEtEmail.setPadding((int) AppUtil.dipToPixels(this, 16), (int) AppUtil.dipToPixels(this, 12), 0, (int) AppUtil.dipToPixels(this, 12));
        layoutEtPhone.setPadding((int) AppUtil.dipToPixels(this, 16), (int) AppUtil.dipToPixels(this, 12), 0, (int) AppUtil.dipToPixels(this, 12));
    }

    //输入验证
    private boolean checkInput() {
        String mobile = mMobileEt.getText().toString();
        String email = mEmailEt.getText().toString();
        String username = mUsernameEt.getText().toString();
        String password = mPasswordEt.getText().toString();
        String lastname = mLastnameEt.getText().toString();
        String firstname = mFirstnameEt.getText().toString();
        String sharkPassword = mSharkPasswordEt.getText().toString();
        // Clears earlier error markers before rechecking, so a corrected field returns to normal
        // even if another field now fails.
        initState();
        setLayoutPadding();
        if (username.isEmpty()) {
            mScrollContent.scrollTo(0, 0);
            usernameError(getString(R.string.reg_username_tip));
            return false;
        }
        if (!ValidationUtil.validateUsername(username)) {
            mScrollContent.scrollTo(0, 0);
            usernameError(getString(R.string.reg_invalid_username));
            return false;
        }
        if (mobile.isEmpty()) {
            mScrollContent.scrollTo(0, 0);
            phoneError(getString(R.string.reg_mobile_tip));
            return false;
        }
        // The rule is on length only: 10 or 11 characters pass, so a 9-character entry shows
        // reg_invalid_mobile.
        if (mobile.length() != 10 && mobile.length() != 11) {
            mScrollContent.scrollTo(0, 0);
            phoneError(getString(R.string.reg_invalid_mobile));
            return false;
        }
        if (email.isEmpty()) {
            mScrollContent.scrollTo(0, 0);
            emaliError(getString(R.string.reg_email_tip));
            return false;
        }

        // A true result from validateUpcase rejects the email with its own message before the
        // general format check runs.
        if (ValidationUtil.validateUpcase(email)) {
            emaliError(getString(R.string.reg_invalid_email1));
            mScrollContent.scrollTo(0, 0);
            return false;
        }

        if (!ValidationUtil.validateEmail(email)) {
            mScrollContent.scrollTo(0, 0);
            emaliError(getString(R.string.reg_invalid_email));
            return false;
        }
        if (password.isEmpty()) {
            mScrollContent.scrollTo(0, 0);
            pwdError(getString(R.string.reg_password_tip));
            return false;
        }
        if (!ValidationUtil.validatePassword(password)) {
            mScrollContent.scrollTo(0, 0);
            pwdError(getString(R.string.reg_invalid_password));
            return false;
        }

        // Required only when the shark box is ticked. This check and the clause check show a popup
        // anchored to the control instead of a red error row.
        if (mSharkCheck.isChecked() && sharkPassword.isEmpty()) {
            TipPopupWindow popup = new TipPopupWindow(this);
            popup.show(getString(R.string.reg_shark_password_tip), mSharkPasswordEt);
            return false;
        }
        if (!mClauseCheck.isChecked()) {
            TipPopupWindow popup = new TipPopupWindow(this);
            popup.show(getString(R.string.clause_tip), mClauseCheck);
            return false;
        }
        // The address and name fields are required only when a card is requested. Each missing
        // field reveals its tip icon and a popup.
        if (mApplyCardCheck.isChecked()) {
            String state = mStateEt.getText().toString();
            String district = mDistrictEt.getText().toString();
            String street = mStreetEt.getText().toString();
            String zipcode = mZipcodeEt.getText().toString();
            if (state.isEmpty()) {
                mStateTip.setVisibility(View.VISIBLE);
                mScrollContent.scrollTo(0, 0);
                TipPopupWindow popup = new TipPopupWindow(this);
                popup.show(getString(R.string.reg_state_tip), mStateEt);
                return false;
            }
            if (lastname.isEmpty()) {
                mLastnameTip.setVisibility(View.VISIBLE);
                mScrollContent.scrollTo(0, 0);
                TipPopupWindow popup = new TipPopupWindow(this);
                popup.show(getString(R.string.reg_lastname_tip), mLastnameEt);
                return false;
            }
            if (firstname.isEmpty()) {
                mFirstnameTip.setVisibility(View.VISIBLE);
                mScrollContent.scrollTo(0, 0);
                TipPopupWindow popup = new TipPopupWindow(this);
                popup.show(getString(R.string.reg_firstname_tip), mFirstnameEt);
                return false;
            }
            if (district.isEmpty()) {
                mDistrictTip.setVisibility(View.VISIBLE);
                mScrollContent.scrollTo(0, 0);
                TipPopupWindow popup = new TipPopupWindow(this);
                popup.show(getString(R.string.reg_district_tip), mDistrictEt);
                return false;
            }
            // Unlike the earlier checks, the street and zipcode failures do not scroll the form
            // back to the top.
            if (street.isEmpty()) {
                mStreetTip.setVisibility(View.VISIBLE);
                TipPopupWindow popup = new TipPopupWindow(this);
                popup.show(getString(R.string.reg_street_tip), mStreetEt);
                return false;
            }
            if (zipcode.isEmpty()) {
                mZipcodeTip.setVisibility(View.VISIBLE);
                TipPopupWindow popup = new TipPopupWindow(this);
                popup.show(getString(R.string.reg_zipcode_tip), mZipcodeEt);
                return false;
            }
            if (!ValidationUtil.validateZipcode(zipcode)) {
                mZipcodeTip.setVisibility(View.VISIBLE);
                TipPopupWindow popup = new TipPopupWindow(this);
                popup.show(getString(R.string.reg_invalid_zipcode), mZipcodeEt);
                return false;
            }

        }
        return true;
    }

    /**
     * Returns every field checkInput can flag to its normal look: error rows and tip icons hidden,
     * default backgrounds, black text and default icons.
     */
    private void initState() {
        layoutEmailError.setVisibility(View.GONE);
        layoutPwdError.setVisibility(View.GONE);
        layoutUsernameError.setVisibility(View.GONE);
        layoutPhoneError.setVisibility(View.GONE);
        mLastnameTip.setVisibility(View.GONE);
        mFirstnameTip.setVisibility(View.GONE);
        mStateTip.setVisibility(View.GONE);
        mDistrictTip.setVisibility(View.GONE);
        mStreetTip.setVisibility(View.GONE);
        mZipcodeTip.setVisibility(View.GONE);
        layoutEtPhone.setBackgroundResource(R.drawable.edit_select);
        mMobileEt.setTextColor(getResources().getColor(R.color.color_black));
        ivPhone.setImageResource(R.drawable.ic_more_phone);
        layoutEtUserneme.setBackgroundResource(R.drawable.edit_select);
        mUsernameEt.setTextColor(getResources().getColor(R.color.color_black));
        ivUsername.setImageResource(R.drawable.myself);
        layoutEtEmail.setBackgroundResource(R.drawable.edit_select);
        mEmailEt.setTextColor(getResources().getColor(R.color.color_black));
        ivEmail.setImageResource(R.drawable.email);
        layoutEtPwd.setBackgroundResource(R.drawable.edit_select);
        ivPwd.setImageResource(R.drawable.password);
    }

    /**
     * Locks the account fields and shows the payment block. switchRegisterLayout re-enables
     * exactly the controls disabled here.
     */
    private void switchPaymentLayout() {
        mRegisterBtn.setVisibility(View.GONE);
        mPaymentLayout.setVisibility(View.VISIBLE);
        mBackModifyBtn.setVisibility(View.VISIBLE);
        mMobileEt.setEnabled(false);
        mEmailEt.setEnabled(false);
        mUsernameEt.setEnabled(false);
        mPasswordEt.setEnabled(false);
        mLastnameEt.setEnabled(false);
        mFirstnameEt.setEnabled(false);
        mSharkCheck.setEnabled(false);
        mSharkPasswordEt.setEnabled(false);
        mClauseCheck.setEnabled(false);
        mClauseCheckRl.setVisibility(View.VISIBLE);
        // Type 0 hides the price rows and relabels the PayPal button as commit, which
        // paypalPayClick routes to the free path.
        if (mCurrentType == 0) {
            mPayline.setVisibility(View.GONE);
            mPayLabel.setVisibility(View.GONE);
            mPaymentMoney.setVisibility(View.GONE);
            paypalPayBtn.setText(getString(R.string.commit));
        } else {
            mPayline.setVisibility(View.VISIBLE);
            mPayLabel.setVisibility(View.VISIBLE);
            mPaymentMoney.setVisibility(View.VISIBLE);
            paypalPayBtn.setText(getString(R.string.payby_card));
            if (mRegisterBean.getMoney() != null) {
                // The double is wrapped in a BigDecimal and rounded half-up to two places, so 5.0
                // shows as "$5.00" and 9.5 as "$9.50".
                BigDecimal bigDecimal = new BigDecimal(mRegisterBean.getMoney());
                String price = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                mPaymentMoney.setText("$" + price);
            } else {
                mPaymentMoney.setText("");
            }
        }

    }

    private void switchRegisterLayout() {
        mRegisterBtn.setVisibility(View.VISIBLE);
        mPaymentLayout.setVisibility(View.GONE);
        mBackModifyBtn.setVisibility(View.GONE);
        mMobileEt.setEnabled(true);
        mEmailEt.setEnabled(true);
        mUsernameEt.setEnabled(true);
        mPasswordEt.setEnabled(true);
        mLastnameEt.setEnabled(true);
        mFirstnameEt.setEnabled(true);
        mSharkCheck.setEnabled(true);
        mSharkPasswordEt.setEnabled(true);
        mClauseCheck.setEnabled(true);
    }


    /**
     * The loading dialog shown here is not dismissed in the callback. cardPay keeps it open, and
     * paypalPay leaves it up until onActivityResult.
     */
    private void registerShark() {
        String username = mUsernameEt.getText().toString();
        String password = mPasswordEt.getText().toString();
        String sharkPwd = mSharkPasswordEt.getText().toString();
        String mobile = mMobileEt.getText().toString();
        String email = mEmailEt.getText().toString();
        mLoadingDlg.show();
        AppServer.getInstance(this).registerShark(username, password, sharkPwd, mobile, email, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                // mSak is reset on each attempt and set true only for status 200. A failure shows
                // the message, but payment still continues with mSak false.
                mSak = false;
                if (status != 200) {
                    AppUtil.showToast(RegisterActivity.this, msg);
                } else {
                    mSak = true;
                }
                // mPayType was set by the payment button that started this call, so the flow
                // resumes on the same path.
                if (mPayType == CARD_PAY) {
                    cardPay();
                } else if (mPayType == PAYPAL_PAY) {
                    paypalPay();
                }
            }
        });
    }

    /**
     * Outcome of the last shark registration, sent with both payment paths and with the free
     * commit.
     */
    private boolean mSak = false;

    //Paypal支付
    private void paypalPay() {    //发起支付
        // The amount is rounded half-up to two decimals (9.5 becomes 9.50) and charged in AUD as a
        // sale. The result comes back to onActivityResult under REQUEST_CODE_PAYMENT.
        BigDecimal thingsToBuy = new BigDecimal(mRegisterBean.getMoney());
        PayPalPayment payment = new PayPalPayment(thingsToBuy.setScale(2, BigDecimal.ROUND_HALF_UP), "AUD",
                "CityDiscount", PayPalPayment.PAYMENT_INTENT_SALE);
        Intent client = new Intent(this, PaymentActivity.class);
        client.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        client.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        startActivityForResult(client, REQUEST_CODE_PAYMENT);
    }

    //银行卡支付
    private void cardPay() {
        // The number comes from the dialog's EditText, so this relies on cardPayClick having
        // created mCardNoEt.
        String cardNo = mCardNoEt.getText().toString();
        // The isShowing check avoids showing the dialog again when registerShark has already shown
        // it.
        if (!mLoadingDlg.isShowing()) {
            mLoadingDlg.show();
        }
        // Sends the card number with the user id from the register reply and the shark outcome.
        AppServer.getInstance(this).registerCardPay(cardNo, mRegisterBean.getUserid(), mSak, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int success, String msg, Object data) {
                mLoadingDlg.dismiss();
                if (success == 200) {
                    // On success the username and password go to the success screen, which is
                    // started for a result so that its return finishes this one.
                    Intent intent = new Intent(RegisterActivity.this, SuccessPaymentRegisterActivity.class);
                    intent.putExtra("info", getString(R.string.payment_success1));
                    intent.putExtra("username", mUsernameEt.getText().toString());
                    intent.putExtra("password", mPasswordEt.getText().toString());
                    startActivityForResult(intent, REQUEST_SUCCESS_ACTIVITY);
                } else {
                    AppUtil.showToast(RegisterActivity.this, msg);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the service started in onCreate before the activity is torn down.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On RESULT_OK the confirmation is forwarded to the server. Any other result, such as
        // backing out of PaymentActivity, dismisses the loading dialog and leaves the payment
        // block in place.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    PaymentConfirmation confirm =
                            data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                    // Without a confirmation extra, nothing is sent.
                    if (confirm != null) {
                        if (!mLoadingDlg.isShowing()) {
                            mLoadingDlg.show();
                        }
                        sendPayInfoToServer(confirm);
                    }
                    break;
                default:
                    if (mLoadingDlg.isShowing()) {
                        mLoadingDlg.dismiss();
                    }
                    break;
            }
        } else if (requestCode == REQUEST_SUCCESS_ACTIVITY) {
            // Any result from the success screen, including leaving it with back, ends this screen
            // with RESULT_OK.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Paid-path overload: sends the PayPal proof-of-payment id, creation time and state together
     * with the user id, the amount as text and mSak. Success leads to the same success screen as
     * card payment.
     */
    private void sendPayInfoToServer(PaymentConfirmation confirm) {
        AppServer.getInstance(this).paypal(confirm.getProofOfPayment().getPaymentId(),
                confirm.getProofOfPayment().getCreateTime(), confirm.getProofOfPayment().getState(),
                mRegisterBean.getUserid().toString(), String.valueOf(mRegisterBean.getMoney()), mSak, new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished(int success, String msg, Object data) {
                        mLoadingDlg.dismiss();
                        if (success == 200) {
                            Intent intent = new Intent(RegisterActivity.this, SuccessPaymentRegisterActivity.class);
                            intent.putExtra("info", getString(R.string.payment_success1));
                            intent.putExtra("username", mUsernameEt.getText().toString());
                            intent.putExtra("password", mPasswordEt.getText().toString());
                            startActivityForResult(intent, REQUEST_SUCCESS_ACTIVITY);
                        } else {
                            AppUtil.showToast(RegisterActivity.this, msg);
                        }
                    }
                });
    }
}
