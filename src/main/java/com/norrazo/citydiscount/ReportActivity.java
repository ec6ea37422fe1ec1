/*
 * Lets a logged-in user send a written report about a business. onCreate reads the business id and
 * an optional prefix of chosen options from the intent. onCommitClick sends the user to login if
 * needed and validates content and email with checkInput. It then calls AppServer.feedback with
 * the prefix joined to the typed text and shows the result as a toast. A LoadingDialog created in
 * onCreate stays up while the request runs.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.ValidationUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

public class ReportActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.content_et)
    EditText mContentEt;
    @Bind(R.id.report_email_et)
    EditText mEmailEt;

    /**
     * Read from the "businessId" extra, and -1 when the launching intent has none.
     */
    private long mBusinessId;
    /**
     * Option labels, each ending in "|", passed in by ReportOptionActivity. It is null when this
     * screen is started without the "option" extra.
     */
    private String mOptionContent;
    private LoadingDialog mLoadingDlg;

    @OnClick(R.id.back_btn)
    void onBackClick(){
        finish();
    }

    @OnClick(R.id.commit_btn)
    void onCommitClick(){
        // Without a session the login screen opens and nothing is sent. The typed text stays in
        // the fields.
        if (!AppServer.getInstance(this).haveLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (checkInput()) {
            if (isFinishing()) {
                return;
            }
            mLoadingDlg.show();
            // Replaces a null prefix with an empty one so the concatenation below does not insert
            // the text "null". For example, prefix "A|" and content "too loud" are sent as "A|too
            // loud".
            mOptionContent = mOptionContent == null ? "" : mOptionContent;
            AppServer.getInstance(this).feedback("Business", mBusinessId, mOptionContent + mContentEt.getText().toString(), mEmailEt.getText().toString(), null, new OnAppRequestFinished() {
                @Override
                public void onAppRequestFinished(int statusCode, String msg, Object data) {
                    // The dialog is dismissed on every outcome. Only status 200 counts as success;
                    // any other status shows the server's message.
                    mLoadingDlg.dismiss();
                    if (statusCode == 200) {
                        AppUtil.showToast(ReportActivity.this, R.string.commit_success);
                    } else {
                        AppUtil.showToast(ReportActivity.this, msg);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);

        mTitle.setText(R.string.report);
        mBusinessId = getIntent().getLongExtra("businessId", -1);
        mOptionContent = getIntent().getStringExtra("option");
        mLoadingDlg = new LoadingDialog(this);
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty content,
     * then empty email, then an email that ValidationUtil rejects. Content made only of spaces
     * passes, because only isEmpty is tested.
     */
    private boolean checkInput() {
        String content = mContentEt.getText().toString();
        String email = mEmailEt.getText().toString();

        if (content.isEmpty()) {
            AppUtil.showToast(this, R.string.report_hint);
            return false;
        }

        if (email.isEmpty()) {
            AppUtil.showToast(this, R.string.reg_email_tip);
            return false;
        }

        if (!ValidationUtil.validateEmail(email)) {
            AppUtil.showToast(this, R.string.reg_invalid_email);
            return false;
        }

        return true;
    }
}
