/*
 * Lets the user pick one label from tags and return it to the calling screen. onCreate shows a
 * loading dialog and asks the server for keys. The answer is shown after three fixed tags, and the
 * ok button appends custom tags typed by the user. Checking a tag stores its title in mTagTitle
 * and broadcasts it. "Next" hands that title back as the "tag" extra. mTags and mCurrentIndex are
 * shared by addLabel and the ok button, so custom tags take ids after the server ones.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.PhotoKeyBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.Tag;
import com.norrazo.citydiscount.widgets.TagListView;
import com.norrazo.citydiscount.widgets.TagView;

import java.util.ArrayList;
import java.util.List;

/*选择标签*/
public class ChooseLabelActivity extends BaseActivity {
    @Bind(R.id.back_btn)
    ImageView mBackBtn;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.next)
    TextView mNext;
    @Bind(R.id.ll2)
    LinearLayout mLl2;
    @Bind(R.id.tagview)
    TagListView mGrid;
    @Bind(R.id.self_et)
    EditText self_et;

    private LoadingDialog mLoadingDialog;

    /**
     * Holds every tag on screen, fixed, server and custom alike; the whole list is passed to
     * setTags again after each addition.
     */
    private final List<Tag> mTags = new ArrayList<Tag>();
    /**
     * Id for the next custom tag. It stays 0 until addLabel has run.
     */
    private int mCurrentIndex;
    /**
     * Stays null until a tag is checked, so "next" can return a null "tag" extra.
     */
    private String mTagTitle;//标签内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_label);
        ButterKnife.bind(this);
        mLoadingDialog=new LoadingDialog(this);
        // The dialog is shown before the request starts and dismissed in its callback.
        mLoadingDialog.show();
        getPhotoKey();
    }
    /**
     * Tags are built only when the status is 200 and data is non-null. The loading dialog is
     * dismissed as soon as the answer arrives, whatever it holds.
     */
    private void getPhotoKey(){
        AppServer.getInstance(this).getPhotoKey(new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int code, String message, Object data) {
                mLoadingDialog.dismiss();
                if(data!=null){
                    if(code==200){
                        List<PhotoKeyBean> _data=(List<PhotoKeyBean>)data;
                        addLabel(_data);
                    }else{
                        AppUtil.showToast(ChooseLabelActivity.this,message);
                    }
                }
            }
        });
    }
    /**
     * Fixed tags take ids 0 to 2, and server key i takes id i+3, all unchecked.
     */
    private void addLabel(List<PhotoKeyBean> _keys){
        mTags.add(new Tag(0, getString(R.string.second_hand)));
        mTags.add(new Tag(1, getString(R.string.cd_helper)));
        mTags.add(new Tag(2, getString(R.string.blue_print_seleted)));
        for (int i = 0; i < _keys.size(); i++) {
            Tag tag = new Tag();
            tag.setId(i+3);
            tag.setChecked(false);
            tag.setTitle(_keys.get(i).getKeys());
            mTags.add(tag);
        }
        // With four server keys, ids 3 to 6 are used and the first custom tag gets 7.
        mCurrentIndex = _keys.size()+3;

        mGrid.setTags(mTags);

        // Each checked change overwrites mTagTitle, so the last tag checked is the one "next"
        // returns.
        mGrid.setOnTagCheckedChangedListener(new TagListView.OnTagCheckedChangedListener() {
            @Override
            public void onTagCheckedChanged(TagView tagView, Tag tag) {
                mTagTitle = tag.getTitle().toString();
                sendTagBroadcast(mTagTitle);
            }
        });

        mLoadingDialog.dismiss();
    }

    @OnClick({R.id.back_btn, R.id.ok_btn,R.id.next,R.id.ll2})
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            finish();
            break;
        /**
         * 点击下一步
         */
        case R.id.next:
            // Reuses the starting intent as the result, so the caller gets back its own extras
            // plus "tag".
            Intent _intent = getIntent();
            _intent.putExtra("tag", mTagTitle);
            setResult(RESULT_OK, _intent);
            finish();
            break;
        case R.id.ok_btn:
            // Surrounding spaces are trimmed; empty or blank input shows a toast and adds nothing.
            String _trim = self_et.getText().toString().trim();
            if(TextUtils.isEmpty(_trim)){
                AppUtil.showToast(this,"请输入自定义标签内容");
                return;
            }

            // The new tag takes the current id before the counter moves on, keeping custom ids
            // unique among themselves.
            mTags.add(new Tag(mCurrentIndex, _trim));
            mCurrentIndex++;

            mGrid.setTags(mTags);

            break;
        default:
            break;
        }
    }
    /**
     * Action of the broadcast carrying the checked tag's title in its "tag" extra.
     */
    public static final String TAG_SEND_ACTION = "com.hly.safepay.receive.ReceivePayRequest";

    /**
     * 发送所选标签
     * @param tagTitle
     */
    private void sendTagBroadcast(String tagTitle){
        Intent intent = new Intent();
        intent.setAction(TAG_SEND_ACTION);
        intent.putExtra("tag", tagTitle);
        sendBroadcast(intent);
    }

    /**
     * Any RESULT_OK from a screen started here closes this one with RESULT_OK as well, without the
     * "tag" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
