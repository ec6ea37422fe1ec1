/*
 * Runs the login screen, where users either type a username and password or pick QQ, Sina, WeChat
 * or Facebook. Typed credentials are checked locally and then sent to the app server. A social
 * choice goes through Umeng authorization, fetches the user's profile and submits it as a
 * third-party login. Both paths share the loading dialog and the same status handling: 200 sets
 * RESULT_OK and closes the screen, and other codes only show a toast. onCreate must run first,
 * because it binds the views and creates the dialog and share API that every handler uses.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norrazo.citydiscount.preference.AppPreference;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.layout_username_error)
    LinearLayout layoutUsernameError;
    /**
     * Set in onCreate and used by each social login click and by onActivityResult, so nothing may
     * use it before onCreate.
     */
    private UMShareAPI mShareAPI = null;
    /**
     * Records the last chosen social platform; the callbacks below read their own platform
     * argument, not this field.
     */
    SHARE_MEDIA platform = null;
    /**分享授权监听*/
    private UMAuthListener umAuthListener = new UMAuthListener() {
        // Authorization success only starts the second step: a toast, the loading dialog, and a
        // request for the user's profile, whose result the nested listener handles.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), R.string.shouquan_chenggong, Toast.LENGTH_SHORT).show();
            UMAuthListener umDataListener = new UMAuthListener() {
                @Override
                public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                    // The third-party flag is stored as soon as the profile callback completes,
                    // before the server has accepted the login.
                    AppPreference.getInstance(LoginActivity.this).setThirdLogin(true);
                    if (data != null) {
                        Log.d("auth callbacl", "getting data");

//没有Unionid所以把用户的openid作为用户服务器上的用户名
                        String userid = "";
                        // The strings start empty and are built with +=, so a key missing from the
                        // map yields the text "null"; for example, a QQ map without screen_name
                        // gives nickName "null".
                        String nickName = "";
                        String img = "";
                        // Each platform puts the id, name and picture under different keys; a
                        // platform outside these four leaves all three strings empty.
                        if (platform == SHARE_MEDIA.QQ) {
                            userid = data.get("openid");
                            nickName += data.get("screen_name");
                            img += data.get("profile_image_url");
                        } else if (platform == SHARE_MEDIA.SINA) {
                            // Sina returns its profile as a JSON string under result; if parsing
                            // fails, the exception is only printed and the login continues with
                            // whatever fields were filled before it, possibly none.
                            String jsondata = data.get("result");
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(jsondata);
                                // Prefixing with the empty string turns a numeric JSON id into
                                // text.
                                userid = "" + jsonObject.get("id");
                                nickName += jsonObject.get("screen_name");
                                img += jsonObject.get("profile_image_url");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (platform == SHARE_MEDIA.WEIXIN) {
                            userid = "" + data.get("openid");
                            nickName += data.get("nickname");
                            img += data.get("headimgurl");
                        } else if (platform == SHARE_MEDIA.FACEBOOK) {
                            userid = "" + data.get("id");
                            nickName += data.get("name");
                            img += data.get("profilePictureUri");
                        }
                        // After logging, the values go to the server: platform name, user id,
                        // nickname, a value made of the user id plus a fixed suffix, the picture,
                        // and the nickname a second time.
                        Log.d("thirdinfo", "userid:" + userid + "nickName:" + nickName + "img:" + img);

//获取usaccount,可再此执行登陆服务器动作
                        AppServer.getInstance(LoginActivity.this).submitOtherLogin(platform.toString(), userid, nickName, userid + "2015V3", img
                                , nickName, new OnAppRequestFinished() {
                                    @Override
                                    public void onAppRequestFinished(int status, String msg, Object data) {
                                        // The reply is ignored once the screen is finishing, so
                                        // neither the dialog nor the result of a closing activity
                                        // is touched.
                                        if (!isFinishing()) {
                                            mLoadingDlg.dismiss();
                                            // Status codes map to messages: 0 means wrong
                                            // password, -1 unknown user, 404 a failed API check,
                                            // and anything else shows the server's own text; only
                                            // 200 closes the screen.
                                            switch (status) {
                                                case 200:
                                                    AppUtil.showToast(LoginActivity.this, R.string.login_success);
                                                    //当返回200，登陆成功
                                                    LoginActivity.this.setResult(RESULT_OK);
                                                    finish();
                                                    break;
                                                case 0:
                                                    AppUtil.showToast(LoginActivity.this, R.string.password_error);
                                                    break;
                                                case -1:
                                                    AppUtil.showToast(LoginActivity.this, R.string.username_not_exist);
                                                    break;
                                                case 404:
                                                    AppUtil.showToast(LoginActivity.this, R.string.api_check_failed);
                                                    break;
                                                default:
                                                    AppUtil.showToast(LoginActivity.this, msg);
                                                    break;
                                            }
                                        }
                                    }
                                });
                    } else {
                        // A null profile map ends the attempt here, so the dialog shown before the
                        // fetch is dismissed.
                        mLoadingDlg.dismiss();
                        AppUtil.showToast(LoginActivity.this, R.string.login_field);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                    // Profile fetch failure and cancellation both dismiss the dialog that was
                    // shown before getPlatformInfo.
                    Toast.makeText(getApplicationContext(), R.string.login_fail, Toast.LENGTH_SHORT).show();
                    mLoadingDlg.dismiss();
                }

                @Override
                public void onCancel(SHARE_MEDIA platform, int action) {
                    Toast.makeText(getApplicationContext(), R.string.login_fail, Toast.LENGTH_SHORT).show();
                    mLoadingDlg.dismiss();
                }
            };
            // The dialog is shown before the fetch so that each outcome of the nested listener can
            // dismiss it.
            mLoadingDlg.show();
            mShareAPI.getPlatformInfo(LoginActivity.this, platform, umDataListener);

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Authorization errors only show a toast, because the dialog has not been shown yet at
            // this stage.
            Toast.makeText(getApplicationContext(), R.string.shouquan_error, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), R.string.shouquan_cencel, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Request code for the registration screen, matched in onActivityResult.
     */
    private static final int REGISTER_REQUEST = 1;


    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.login_edit)
    EditText mLoginEt;
    @Bind(R.id.pwd_edit)
    EditText mPwdEt;

    @Bind(R.id.layout_pwd_error)
    LinearLayout layoutPwdError;


    /**
     * Pressing Done on the password keyboard starts the same login as the button, and because true
     * is always returned, every editor action counts as handled.
     */
    @OnEditorAction(R.id.pwd_edit)
    boolean onEditorAction(int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            login();
        }
        return true;
    }

    @OnClick(R.id.back_btn)
    public void onBackClick() {
        // Before closing, a broadcast with a fixed action is sent, and RESULT_CANCELED then tells
        // the caller that no login happened.
        sendPayResultBack();
        setResult(RESULT_CANCELED);
        finish();
    }

    private void sendPayResultBack() {
        Intent intent = new Intent();
        intent.setAction("com.hly.safepay.receive.LoginRequst");
        sendBroadcast(intent);
    }

    @OnClick(R.id.login_btn)
    public void onLoginClick() {
        login();
    }

    @OnClick(R.id.register_btn)
    void onRegisterClick() {
        Intent intent = new Intent(this, RegisterActivity.class);
        // Started for a result so that a successful registration can also close this screen in
        // onActivityResult.
        startActivityForResult(intent, REGISTER_REQUEST);
    }

    @OnClick(R.id.forgot_pwd_btn)
    public void onForgotPwdClick() {
        startActivity(new Intent(this, FindPwdActivity.class));
    }

    @OnClick(R.id.btn_login_qq)
    public void onQQLogin(){
        // The four social buttons differ only in the platform; each starts authorization with the
        // shared umAuthListener.
        platform = SHARE_MEDIA.QQ;
        mShareAPI.doOauthVerify(this, platform, umAuthListener);
    }

    @OnClick(R.id.btn_login_facebook)
    public void onfacebookLogin(){
        platform = SHARE_MEDIA.FACEBOOK;
        mShareAPI.doOauthVerify(this, platform, umAuthListener);
    }

    @OnClick(R.id.btn_login_wechat)
    public void onwechatLogin(){
        platform = SHARE_MEDIA.WEIXIN;
        mShareAPI.doOauthVerify(this, platform, umAuthListener);
    }
    @OnClick(R.id.btn_login_sina)
    public void onsinaLogin(){
        platform = SHARE_MEDIA.SINA;
        mShareAPI.doOauthVerify(this, platform, umAuthListener);
    }

    private LoadingDialog mLoadingDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the views exist for ButterKnife to find.
        ButterKnife.bind(this);

        mLoadingDlg = new LoadingDialog(this);
        mTitle.setText(R.string.login);

        mShareAPI = UMShareAPI.get(this);

        // When the caller sets the isFormIwant extra to true, the registration screen opens at
        // once on top of this one.
        boolean fromIwant=getIntent().getBooleanExtra("isFormIwant",false);
        if(fromIwant){
            onRegisterClick();
        }

    }
    @Bind(R.id.tv_username_error)
    TextView tvUsernameError;
    @Bind(R.id.tv_pwd_error)
    TextView tvPwdError;

    /**
     * Marks the username field as invalid: shows the message row, switches to the red background
     * and icon, and turns the text red.
     */
    private void usernameError(String error) {
        layoutUsernameError.setVisibility(View.VISIBLE);
        tvUsernameError.setText(error);
        mLoginEt.setBackgroundResource(R.drawable.edit_select_r);
        Drawable myDrawable = getResources().getDrawable(R.drawable.my_red);
        // setCompoundDrawables needs explicit bounds, so the icon is given its minimum width and
        // height.
        myDrawable.setBounds(0, 0, myDrawable.getMinimumWidth(), myDrawable.getMinimumHeight());
        mLoginEt.setCompoundDrawables(myDrawable, null, null, null);
        mLoginEt.setTextColor(getResources().getColor(R.color.color_red_base));
    }

    /**
     * Marks the password field the same way, except that its text color is left unchanged.
     */
    private void pwdError(String error) {
        layoutPwdError.setVisibility(View.VISIBLE);
        tvPwdError.setText(error);
        mPwdEt.setBackgroundResource(R.drawable.edit_select_r);
        Drawable myDrawable = getResources().getDrawable(R.drawable.error_password);
        myDrawable.setBounds(0, 0, myDrawable.getMinimumWidth(), myDrawable.getMinimumHeight());
        mPwdEt.setCompoundDrawables(myDrawable, null, null, null);
    }


    /**
     * Each call first resets both fields to their normal look and hides both error rows, so an old
     * error disappears once the input is fixed. Only one error shows at a time: with both fields
     * empty, only the username message appears.
     */
    private boolean checkInput() {
        boolean go = false;
        String username = mLoginEt.getText().toString();
        String pwd = mPwdEt.getText().toString();
        mLoginEt.setBackgroundResource(R.drawable.edit_normal);
        mLoginEt.setTextColor(Color.BLACK);
        mPwdEt.setBackgroundResource(R.drawable.edit_normal);
        Drawable myDrawable = getResources().getDrawable(R.drawable.password);
        myDrawable.setBounds(0, 0, myDrawable.getMinimumWidth(), myDrawable.getMinimumHeight());
        mPwdEt.setCompoundDrawables(myDrawable, null, null, null);
        Drawable myuserDrawable = getResources().getDrawable(R.drawable.myself);
        myuserDrawable.setBounds(0, 0, myDrawable.getMinimumWidth(), myDrawable.getMinimumHeight());
        mLoginEt.setCompoundDrawables(myuserDrawable, null, null, null);
        layoutPwdError.setVisibility(View.GONE);
        layoutUsernameError.setVisibility(View.GONE);
        mPwdEt.setTextColor(Color.BLACK);

        if (username.isEmpty()) {
            usernameError(getString(R.string.login_username_tip));
        } else if (pwd.isEmpty()) {
            pwdError(getString(R.string.login_password_tip));
        } else {
            go = true;
        }
        return go;
    }

    /**
     * Failed validation stops here without a request; otherwise the dialog stays up until the
     * server reply arrives.
     */
    private void login() {
        if (checkInput()) {
            mLoadingDlg.show();
            String username = mLoginEt.getText().toString();
            String password = mPwdEt.getText().toString();
            AppServer.getInstance(this).login(username, password, new OnAppRequestFinished() {
                @Override
                public void onAppRequestFinished(int status, String msg, Object data) {
                    // This flag is cleared on every reply, including failures and replies that
                    // arrive after the screen has started finishing.
                    AppPreference.getInstance(LoginActivity.this).setThirdLogin(false);
                    if (!isFinishing()) {
                        mLoadingDlg.dismiss();
                        switch (status) {
                            case 200:
                                AppUtil.showToast(LoginActivity.this, R.string.login_success);
                                //当返回200，登陆成功
                                LoginActivity.this.setResult(RESULT_OK);
                                finish();
                                break;
                            case 0:
                                AppUtil.showToast(LoginActivity.this, R.string.password_error);
                                break;
                            case -1:
                                AppUtil.showToast(LoginActivity.this, R.string.username_not_exist);
                                break;
                            case 404:
                                AppUtil.showToast(LoginActivity.this, R.string.api_check_failed);
                                break;
                            default:
                                AppUtil.showToast(LoginActivity.this, msg);
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share API receives every result first, so that authorization started with
        // doOauthVerify can complete.
        mShareAPI.onActivityResult(requestCode,resultCode,data);
        // A successful registration counts as a login, so RESULT_OK is passed on to this screen's
        // caller.
        if (requestCode == REGISTER_REQUEST && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
