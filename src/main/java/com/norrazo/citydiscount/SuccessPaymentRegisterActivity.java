/*
 * A payment-result screen that logs in on back, using the username and password from the launching
 * intent. The superclass onCreate builds and fills the view first; this one then reads the
 * credentials and creates the loading dialog that onBackPressed relies on. On status 200 the login
 * callback closes the screen. On any other status it opens the login screen with CLEAR_TOP, toasts
 * the server message and closes.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.os.Bundle;

import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

public class SuccessPaymentRegisterActivity extends SuccessPaymentActivity {

    private LoadingDialog mLoadingDlg;

    private  String mUsername;
    private  String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mUsername = getIntent().getStringExtra("username");
        mPassword = getIntent().getStringExtra("password");

        mLoadingDlg = new LoadingDialog(this);
    }

    @Override
    public void onBackPressed() {
        mLoadingDlg.show();
        // onBackClick calls onBackPressed, so both the back button and the system back key take
        // this login path instead of a plain finish.
        AppServer.getInstance(this).login(mUsername, mPassword, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                // The callback can arrive after the activity has begun finishing. Returning early
                // skips the dialog and the new activity.
                if (isFinishing()) return;
                mLoadingDlg.dismiss();
                if (status == 200) {
                    finish();
                } else {
                    Intent intent = new Intent(SuccessPaymentRegisterActivity.this,
                            LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    AppUtil.showToast(SuccessPaymentRegisterActivity.this, msg);
                    finish();
                }
            }
        });
    }
}
