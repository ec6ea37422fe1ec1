/*
 * Lets the user choose preset reasons for reporting a business. Five row clicks toggle five check
 * boxes. The first four stand for fixed option labels, and the fifth leads to ReportActivity,
 * where free text is typed after the chosen labels. onCommitClick either forwards to that screen
 * when box five is checked, or sends the joined labels straight to AppServer.feedback with the
 * email stored at registration. Both paths pass on the business id from the intent unchanged.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.preference.UserPreference;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.UserRegBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

public class ReportOptionActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.checkbox1)
    CheckBox mCheckBox1;
    @Bind(R.id.checkbox2)
    CheckBox mCheckBox2;
    @Bind(R.id.checkbox3)
    CheckBox mCheckBox3;
    @Bind(R.id.checkbox4)
    CheckBox mCheckBox4;
    @Bind(R.id.checkbox5)
    CheckBox mCheckBox5;

    /**
     * Read from the "businessId" extra, with -1 as the default. It is forwarded either to
     * ReportActivity or to the server.
     */
    private long mBusinessId;
    private LoadingDialog mLoadingDlg;

    @OnClick(R.id.back_btn)
    void onBackClick(){
        finish();
    }

    /**
     * Flips the first box. The listener sits on the row, so a tap anywhere on it toggles the box.
     */
    @OnClick(R.id.item_check1)
    void onCheck1Click(){
        if (mCheckBox1.isChecked()) {
            mCheckBox1.setChecked(false);
        } else {
            mCheckBox1.setChecked(true);
        }
    }

    @OnClick(R.id.item_check2)
    void onCheck2Click(){
        if (mCheckBox2.isChecked()) {
            mCheckBox2.setChecked(false);
        } else {
            mCheckBox2.setChecked(true);
        }
    }

    @OnClick(R.id.item_check3)
    void onCheck3Click(){
        if (mCheckBox3.isChecked()) {
            mCheckBox3.setChecked(false);
        } else {
            mCheckBox3.setChecked(true);
        }
    }

    @OnClick(R.id.item_check4)
    void onCheck4Click(){
        if (mCheckBox4.isChecked()) {
            mCheckBox4.setChecked(false);
        } else {
            mCheckBox4.setChecked(true);
        }
    }

    /**
     * Unlike rows one to four, checking box five does more than toggle. It builds the option
     * string from boxes one to four, opens ReportActivity at once and closes this screen.
     * Unchecking box five only clears it.
     */
    @OnClick(R.id.item_check5)
    void onCheck5Click(){
        if (mCheckBox5.isChecked()) {
            mCheckBox5.setChecked(false);
        } else {
            mCheckBox5.setChecked(true);
            // Each checked option adds its label followed by "|". With boxes 1 and 3 checked the
            // string is "<option1>|<option3>|", and with none checked it is empty.
            StringBuilder contentBuilder = new StringBuilder();
            if (mCheckBox1.isChecked()) {
                contentBuilder.append(getString(R.string.report_option1));
                contentBuilder.append("|");
            }
            if (mCheckBox2.isChecked()) {
                contentBuilder.append(getString(R.string.report_option2));
                contentBuilder.append("|");
            }
            if (mCheckBox3.isChecked()) {
                contentBuilder.append(getString(R.string.report_option3));
                contentBuilder.append("|");
            }
            if (mCheckBox4.isChecked()) {
                contentBuilder.append(getString(R.string.report_option4));
                contentBuilder.append("|");
            }

            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("businessId", mBusinessId);
            intent.putExtra("option", contentBuilder.toString());
            startActivity(intent);
            // Finishing here means back from ReportActivity skips this screen.
            finish();
        }
    }

    @OnClick(R.id.commit_btn)
    void onCommitClick(){
        // Joins the labels the same way onCheck5Click does. Box five adds no label of its own.
        StringBuilder contentBuilder = new StringBuilder();
        if (mCheckBox1.isChecked()) {
            contentBuilder.append(getString(R.string.report_option1));
            contentBuilder.append("|");
        }
        if (mCheckBox2.isChecked()) {
            contentBuilder.append(getString(R.string.report_option2));
            contentBuilder.append("|");
        }
        if (mCheckBox3.isChecked()) {
            contentBuilder.append(getString(R.string.report_option3));
            contentBuilder.append("|");
        }
        if (mCheckBox4.isChecked()) {
            contentBuilder.append(getString(R.string.report_option4));
            contentBuilder.append("|");
        }
        // A checked box five means the user wants to add free text, so the labels go on to
        // ReportActivity instead of being sent from here.
        if (mCheckBox5.isChecked()) {
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("businessId", mBusinessId);
            intent.putExtra("option", contentBuilder.toString());
            startActivity(intent);
            finish();
        } else {
            // When no label is checked and box five is off, nothing is sent and a toast asks for
            // content.
            if (contentBuilder.toString().isEmpty()) {
                AppUtil.showToast(this, R.string.report_content_not_empty);
                return;
            }
            mLoadingDlg.show();
            // The email comes from the stored registration info, since this page has no email
            // field; there is none before a login.
            UserRegBean userReg = UserPreference.getInstance(this).restoreUserRegInfo();
            // The joined labels are the whole report here, sent with the trailing "|" of the last
            // label.
            AppServer.getInstance(this).feedback("Business", mBusinessId, contentBuilder.toString(), userReg == null ? null : userReg.getEmail(), null, new OnAppRequestFinished() {
                @Override
                public void onAppRequestFinished(int statusCode, String msg, Object data) {
                    // When the screen has closed before the reply arrives, the dialog and the
                    // toast are skipped.
                    if (isFinishing()) {
                        return;
                    }
                    mLoadingDlg.dismiss();
                    if (statusCode == 200) {
                        AppUtil.showToast(ReportOptionActivity.this, R.string.commit_success);
                    } else {
                        AppUtil.showToast(ReportOptionActivity.this, msg);
                    }
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_option);
        ButterKnife.bind(this);

        mTitle.setText(R.string.report);
        mBusinessId = getIntent().getLongExtra("businessId", -1);
        mLoadingDlg = new LoadingDialog(this);
    }
}
