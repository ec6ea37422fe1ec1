/*
 * Shows a text page fetched from the server. onCreate binds the views, sets the header from the
 * "title" extra, stores the "treeId" extra and calls load. load shows the loading dialog and asks
 * AppServer.other for that id. The callback hides the dialog. On status 200 it fills the heading
 * and body from the returned OtherBean; otherwise it toasts the server message.
 */
package com.norrazo.citydiscount;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.OtherBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

public class TextActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.content_txt)
    TextView mContentTxt;
    @Bind(R.id.title_txt)
    TextView mTitleTxt;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    private String mTreeId;

    private LoadingDialog mLoadingDlg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        mTitle.setText(title);

        mTreeId = getIntent().getStringExtra("treeId");

        // The dialog is created before load runs, because load shows it at once.
        mLoadingDlg = new LoadingDialog(this);
        load();
    }

    private void load() {
        mLoadingDlg.show();
        AppServer.getInstance(this).other(mTreeId, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                // Skips all view updates when the response arrives after the screen is already
                // closing.
                if (isFinishing()) return;
                mLoadingDlg.dismiss();
                if (status == 200) {
                    OtherBean other = (OtherBean) data;
                    mTitleTxt.setText(other.getTitle());
                    // The content is parsed as HTML, so markup tags in it become styled text
                    // rather than literal characters.
                    mContentTxt.setText(Html.fromHtml(other.getContent()));
                } else {
                    AppUtil.showToast(TextActivity.this, msg);
                }
            }
        });
    }
}
