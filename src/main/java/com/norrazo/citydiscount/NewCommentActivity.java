/*
 * Takes a typed comment and posts it as a review of a business, a photo or a discount, chosen by
 * intent extras. onCreate must run first: it binds the views, builds the loading dialog and reads
 * photoid, businessId and duplicatedId. onCommentClick refuses empty text with a toast. Otherwise
 * it shows the dialog and sends one request for each target that is set. Each callback dismisses
 * the dialog; on result 200 it sets result code 1 and finishes, and on any other result it shows
 * the server message.
 */
package com.norrazo.citydiscount;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

public class NewCommentActivity extends BaseActivity {

    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.et_comment)
    EditText etComment;
    /**
     * Id of the photo to review; a null or empty value means no photo review is sent.
     */
    private String mPhotoid;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    private LoadingDialog mLoadingDlg;

    /**
     * Business to review; the intent default of -1 means none, and that skips the business
     * request.
     */
    private long mBusinessId;
    /**
     * Discount to review; it stays -1 when the extra is absent, and that skips the discount
     * request.
     */
    private long mDuplicatedId = -1;

    @OnClick(R.id.btn_comment)
    void onCommentClick() {
        // Only a zero-length string is refused; text made only of spaces passes this check and is
        // sent.
        if (etComment.getText().toString().isEmpty()) {
            AppUtil.showToast(this, R.string.comment_toast);
        } else {
            mLoadingDlg.show();
            // The three checks are separate ifs, not else-if. When more than one id is set,
            // several requests go out, and the first callback to arrive dismisses the dialog and
            // may finish the activity.
            if (mBusinessId != -1) {
                AppServer.getInstance(this).addBusinessReview(mBusinessId, 0, 0, 0, 0, etComment.getText().toString(), new OnAppRequestFinished() {

                    @Override
                    public void onAppRequestFinished(int result, String message, Object data) {
                        mLoadingDlg.dismiss();
                        if (result == 200) {
                            AppUtil.showToast(NewCommentActivity.this, R.string.comment_success);
                            // Result code 1 is delivered to the starting activity before this one
                            // closes.
                            setResult(1);
                            finish();
                        } else {
                            AppUtil.showToast(NewCommentActivity.this, message);
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(mPhotoid)){
                AppServer.getInstance(this).addPhotoReview(mPhotoid, etComment.getText().toString(), new OnAppRequestFinished() {


                    @Override
                    public void onAppRequestFinished(int result, String message, Object data) {
                        mLoadingDlg.dismiss();
                        if (result == 200) {
                            AppUtil.showToast(NewCommentActivity.this, R.string.comment_success);
                            setResult(1);
                            finish();
                        } else {
                            AppUtil.showToast(NewCommentActivity.this, message);
                        }
                    }
                });
            }
            if (mDuplicatedId!=-1){
                AppServer.getInstance(this).addDiscountReview(mDuplicatedId, 0, 0, 0, 0, etComment.getText().toString(), new OnAppRequestFinished() {
                    

                    @Override
                    public void onAppRequestFinished(int result, String message, Object data) {
                        mLoadingDlg.dismiss();
                        if (result == 200) {
                            AppUtil.showToast(NewCommentActivity.this, R.string.comment_success);
                            setResult(1);
                            finish();
                        } else {
                            AppUtil.showToast(NewCommentActivity.this, message);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_comment);
        ButterKnife.bind(this);
        title.setText(R.string.new_comment);
        // Created here so that onCommentClick and every request callback share one dialog
        // instance.
        mLoadingDlg = new LoadingDialog(this);
        mPhotoid=getIntent().getStringExtra("photoid");
        // A missing extra yields -1, which is the value onCommentClick treats as no business.
        mBusinessId = getIntent().getLongExtra("businessId", -1);
        mDuplicatedId = getIntent().getLongExtra("duplicatedId", -1);
    }

}
