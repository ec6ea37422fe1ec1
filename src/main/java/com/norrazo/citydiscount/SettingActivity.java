/*
 * Settings screen that keeps its switches and a font-size slider in step with AppPreference.
 * onCreate binds the views, installs the slider listener, then loads stored values into the
 * widgets. Changes are written back by the checkbox handlers and the slider listener, and the
 * notify switch also resumes or stops JPush. The list items open the store listing, the feedback
 * screen or a TextActivity page.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.norrazo.citydiscount.preference.AppPreference;
import com.norrazo.citydiscount.utils.AppUtil;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.wifi_check)
    CheckBox mWifiCheck;
    @Bind(R.id.notify_check)
    CheckBox mNotifyCheck;
    @Bind(R.id.seekbar)
    SeekBar mSeekbar;
    @Bind(R.id.version_txt)
    TextView mVersionTxt;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @OnCheckedChanged(R.id.wifi_check)
    void onWifiCheckChanged(boolean check) {
        AppPreference.getInstance(this).setWifiImage(check);
    }

    @OnCheckedChanged(R.id.notify_check)
    void onNotifyCheckChanged(boolean check) {

        // JPush is called with the application context. The choice is then stored so that onCreate
        // can restore the checkbox next time.
        if (check) {
            JPushInterface.resumePush(getApplicationContext());
        } else {
            JPushInterface.stopPush(getApplicationContext());
        }
        AppPreference.getInstance(this).setSubscribeNotify(check);
    }

    @OnClick({R.id.item_evaluate, R.id.item_about_us, R.id.item_feedback, R.id.item_about_app})
    void onItemsClick(View view) {
        // TextActivity is the default target. The evaluate and feedback cases replace the intent,
        // and the two about cases add a title and a treeId to it.
        Intent intent = new Intent(this, TextActivity.class);
        switch (view.getId()) {
            case R.id.item_evaluate:
                intent = new Intent(Intent.ACTION_VIEW);
                // Opens this app's own listing in a store app. If no activity can handle that
                // market URI, the web store page for the same package is used instead.
                intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                if (intent.resolveActivity(getPackageManager()) == null) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                }
                break;
            case R.id.item_about_us:
                intent.putExtra("title", getString(R.string.about_us));
                intent.putExtra("treeId", "160");
                break;
            case R.id.item_feedback:
                intent = new Intent(this, FeedbackActivity.class);
                break;
            case R.id.item_about_app:
                intent.putExtra("title", getString(R.string.about_app));
                intent.putExtra("treeId", "161");
                break;
        }
        startActivity(intent);
    }

    @OnClick(R.id.item_check_update)
    void onCheckUpdateClick() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        mTitle.setText(R.string.setting);

        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Slider positions map to font sizes: 0 gives 13, 1 gives 18 and 2 gives 25; any
                // other progress writes nothing.
                switch (progress) {
                    case 0:
                        AppPreference.getInstance(SettingActivity.this).setFontSize(13);
                        break;
                    case 1:
                        AppPreference.getInstance(SettingActivity.this).setFontSize(18);
                        break;
                    case 2:
                        AppPreference.getInstance(SettingActivity.this).setFontSize(25);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mVersionTxt.setText(AppUtil.getVersionName(this));

        // These setChecked calls run after bind, so any call that changes a checkbox's state fires
        // its checked handler. The handler saves the same value again and, for notify, also calls
        // JPush.
        boolean notify = AppPreference.getInstance(this).getSubscribeNotify();
        mNotifyCheck.setChecked(notify);

        mWifiCheck.setChecked(AppPreference.getInstance(this).getWifiImage());

        // Turns the stored size back into a slider position; for example, 18 gives 1. A size other
        // than 13, 18 or 25 leaves the slider where it was. A changed position fires
        // onProgressChanged, which writes the same size back.
        switch ((int) (AppPreference.getInstance(this).getFontSize())) {
            case 13:
                mSeekbar.setProgress(0);
                break;
            case 18:
                mSeekbar.setProgress(1);
                break;
            case 25:
                mSeekbar.setProgress(2);
                break;
            default:
                break;
        }
    }
}
