/*
 * Lets the user submit a feedback message with a title and content. Commit sends a user who is not
 * logged in to LoginActivity instead. Otherwise it checks the inputs, shows the loading dialog,
 * sends both strings through AppServer.feedback and reports the outcome in a toast.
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
import com.norrazo.citydiscount.widgets.LoadingDialog;

public class FeedbackActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.title_et)
    EditText mTitleEt;
    @Bind(R.id.content_et)
    EditText mContentEt;
    private LoadingDialog mLoadingDlg;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.commit_btn)
    void onCommitClick() {
        if (!AppServer.getInstance(this).haveLogin()){
            startActivity(new Intent(this, LoginActivity.class));
        }else {
            String _content = mContentEt.getText().toString();
            String _title = mTitleEt.getText().toString();
            // Content is checked before title, so with both empty only the content toast appears.
            // isEmpty does not trim, so text made of spaces passes.
            if (_content.isEmpty()) {
                AppUtil.showToast(this, R.string.feedback_content_toast);
            } else if (_title.isEmpty()) {
                AppUtil.showToast(this, R.string.feedback_title_toast);
            } else {
                mLoadingDlg.show();
                AppServer.getInstance(this).feedback("Message", 0L, mContentEt.getText().toString(), null, mTitleEt.getText().toString(), new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished(int retCode, String msg, Object data) {
                        // Nothing is done once the activity is finishing. On success the inputs
                        // are kept and the screen stays open.
                        if (!isFinishing()) {
                            mLoadingDlg.dismiss();
                            if (retCode == 200) {
                                AppUtil.showToast(FeedbackActivity.this, R.string.commit_success);
                            } else {
                                AppUtil.showToast(FeedbackActivity.this, msg);
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        mTitle.setText(R.string.feedback);
        // Created after bind. onCommitClick depends on it, and the commit button can only be
        // tapped once onCreate has run.
        mLoadingDlg = new LoadingDialog(this);
    }

}
