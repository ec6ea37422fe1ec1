/*
 * Runs a shake-to-draw screen. On creation it loads lottery details from the server behind a
 * loading dialog and fills the text views, and onResume starts shake detection. Each recognised
 * shake plays one sound and, once details have loaded, asks the server for a draw using the
 * lottery id, then opens a success or failure screen that carries the result. Sounds come from a
 * SoundPool built in onCreate, whose two samples are keyed 1 and 2 in spMap. mLotteryInfo is the
 * shared state: it stays null until a load succeeds, and both the intro button and the draw do
 * nothing until then.
 */
package com.norrazo.citydiscount;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.LotteryInfoBean;
import com.norrazo.citydiscount.server.bean.LotteryResultBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.ShakeUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

import java.util.HashMap;

public class ShakeActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.end_time)
    TextView mEndTime;
    @Bind(R.id.shake_title)
    TextView mShakeTitle;
    @Bind(R.id.shake_aword)
    TextView mShakeAword;

    @OnClick(R.id.back_btn)
    void onBckClick() {
        finish();
    }

    @OnClick(R.id.detail_intro_btn)
    void onDetailIntroClick() {
        if (mLotteryInfo != null) {
            new AlertDialog.Builder(ShakeActivity.this).setMessage(mLotteryInfo.getIntro()).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private LoadingDialog mLoadingDlg;

    private LotteryInfoBean mLotteryInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake);
        // Binding must come before any use of the annotated fields, which are null until then.
        ButterKnife.bind(this);

        mTitle.setText(R.string.shake);

        // The pool is built before any shake can fire, because playSound reads sp and spMap
        // without a null check.
        initSoundPool();

        mLoadingDlg = new LoadingDialog(this);

        // load runs after the dialog exists, because it shows the dialog immediately.
        load();
    }

    private void load() {
        mLoadingDlg.show();
        AppServer.getInstance(this).getLotteryInfo(new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {
                // The dialog is dismissed on every outcome. Only status 200 stores the info and
                // fills the UI; anything else shows the server's message and leaves mLotteryInfo
                // unchanged.
                mLoadingDlg.dismiss();
                if (status == 200) {
                    mLotteryInfo = (LotteryInfoBean) data;
                    initUI();
                } else {
                    AppUtil.showToast(ShakeActivity.this, msg);
                }
            }
        });
    }

    /**
     * Only reached after mLotteryInfo has been set by a successful load.
     */
    private void initUI() {
        mShakeTitle.setText(mLotteryInfo.getTitle());
        mShakeAword.setText(mLotteryInfo.getAword());

        mEndTime.setText(mLotteryInfo.getEndtime());
    }

    private void lotter() {
        // A shake before the info has loaded still plays sound 1, from onRecognize, but sends no
        // request.
        if (mLotteryInfo != null) {
            mLoadingDlg.show();
            AppServer.getInstance(this).lotter(mLotteryInfo.getLotteryid(), new OnAppRequestFinished() {
                @Override
                public void onAppRequestFinished(int status, String msg, Object data) {
                    // The reply is ignored once the activity is finishing, so no sound, dialog
                    // change or new screen follows a closed screen.
                    if (!isFinishing()) {
                        // Sound 2 plays for every reply, failures included, before the outcome is
                        // checked.
                        playSound(2, 1);
                        mLoadingDlg.dismiss();

                        LotteryResultBean lotterResult = (LotteryResultBean) data;
                        if (status == 200) {
                            // isok equal to 1 opens the success screen. Any other value opens the
                            // failure screen, which also gets the result's message as a separate
                            // extra. Both screens receive the parcel under the key lotteryResult.
                            if (lotterResult.getIsok() == 1) {
                                Intent intent = new Intent(ShakeActivity.this, ShakeResultSuccessActivity.class);
                                intent.putExtra("lotteryResult", lotterResult);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ShakeActivity.this, ShakeResultFailedActivity.class);
                                intent.putExtra("lotteryResult", lotterResult);
                                intent.putExtra("message", lotterResult.getMessage());
                                startActivity(intent);
                            }
                        } else {
                            AppUtil.showToast(ShakeActivity.this, msg);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recognition starts on every resume and is stopped in onStop. Each recognised shake plays
        // sound 1, then requests a draw.
        ShakeUtil.start(this, new ShakeUtil.OnShakeRecognized() {
            @Override
            public void onRecognize() {
                playSound(1, 1);
                lotter();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        ShakeUtil.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    SoundPool sp;//声明一个SoundPool
    HashMap<Integer, Integer> spMap;//声明一个HashMap来存放音频

    //播放指定声道的声音
    private void playSound(int sound, int number) {
        // Example: a current volume of 6 on a maximum of 15 gives a ratio of 0.4, used for both
        // the left and right channels.
        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        //返回当前AudioManager对象的最大音量值
        float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        //返回当前AudioManager对象的音量值
        float audioCurrentVolumn = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        float volumnRatio = audioCurrentVolumn / audioMaxVolumn;
        // spMap holds only keys 1 and 2; any other key gives null, which throws when unboxed to
        // int. A loop count of 1 makes SoundPool repeat the clip once after its first play.
        sp.play(
                spMap.get(sound), //播放的音乐ID
                volumnRatio, //左声道音量
                volumnRatio, //右声道音量
                1, //优先级，0为最低
                number, //循环次数，0无不循环，-1无永远循环
                1); //回放速度，值在0.5-2.0之间，1为正常速度
    }

    //初始化sound pool。
    private void initSoundPool() {
        //5：同时支持5个声音
        //STREAM_MUSIC:音频类型
        sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        //建立一个HashMap来存放音频
        spMap = new HashMap<Integer, Integer>();
        // SoundPool.load returns at once and decodes in the background, so a play issued before
        // loading finishes may be silent.
        spMap.put(1, sp.load(this, R.raw.shake_sound_male, 1));//加载一个音频，返回一个int型的音频ID
        spMap.put(2, sp.load(this, R.raw.shake_match, 1));//加载一个音频，返回一个int型的音频ID
    }
}
