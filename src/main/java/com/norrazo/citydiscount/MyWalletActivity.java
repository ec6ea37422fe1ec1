/*
 * Shows the user's score and card count, first from the score and other_cards extras of the
 * starting intent and then, on each onResume, from a fresh getUserInfo request. Without a login it
 * shows a toast and opens LoginActivity instead of requesting. Taps on the two rows open the score
 * screen or the card binding screen.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.UserInfoBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

public class MyWalletActivity extends BaseActivity {


    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.comm_action_bar)
    RelativeLayout commActionBar;
    @Bind(R.id.tv_integral)
    TextView tvIntegral;
    @Bind(R.id.layout_integral)
    LinearLayout layoutIntegral;
    @Bind(R.id.tv_cards_num)
    TextView tvCardsNum;
    @Bind(R.id.layout_bind_vip)
    LinearLayout layoutBindVip;
    private LoadingDialog mLoadingDlg;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.layout_integral)
    void onIntegralClick() {
        Intent intent = new Intent(this, MyIntegralActivity.class);
        // Forwards the score extra this activity was started with, under the key integral, rather
        // than the value from the latest request.
        intent.putExtra("integral", getIntent().getStringExtra("score"));
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, so mLoadingDlg already exists; it also runs on return from other
        // screens such as login, which refreshes the numbers.
        loadUserInfo();
    }

    private void loadUserInfo() {
        if(!AppServer.getInstance(this).haveLogin()){
            AppUtil.showToast(this,"请先登录");
            startActivity(new Intent(this,LoginActivity.class));
        }else{
            mLoadingDlg.show();
            AppServer.getInstance(this).getUserInfo(new OnAppRequestFinished() {
                @Override
                public void onAppRequestFinished (int retCode, String msg, Object data) {

                    mLoadingDlg.dismiss();
                    // Both a non-null result and code 200 are needed before the texts change;
                    // otherwise the values from the intent or the previous request stay.
                    if (data != null && retCode == 200) {
                        UserInfoBean userInfo = (UserInfoBean) data;
                        tvCardsNum.setText(userInfo.getOther_cards());
                        tvIntegral.setText(userInfo.getScore());
                    }
                }
            });
        }
    }

    @OnClick(R.id.layout_bind_vip)
    void onVipCardClick(){
        startActivity(new Intent(this, BindCardsActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        title.setText(R.string.my_Wallet);
        mLoadingDlg = new LoadingDialog(this);
        Intent intent=getIntent();
        // A missing extra gives null, which shows as empty text until the request in onResume
        // completes.
        String score=intent.getStringExtra("score");
        String otherCards=intent.getStringExtra("other_cards");
        tvCardsNum.setText(otherCards);
        tvIntegral.setText(score);

    }
}
