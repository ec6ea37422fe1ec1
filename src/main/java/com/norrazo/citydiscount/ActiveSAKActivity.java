/*
 * Lets a logged-in user enter a password twice and send it with AppServer.activeSAK. onCreate
 * binds the views, builds the loading dialog and calls load. load takes cached registration info
 * from UserPreference or fetches it from the server; when getIssak() returns 1, it shows a dialog
 * whose OK closes the screen, and a failed fetch also ends in a closing dialog. The activate
 * button checks login, a non-empty entry and matching entries before sending; status 200 shows a
 * success toast and finishes, and any other status toasts the server message.
 */
package com.norrazo.citydiscount;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.norrazo.citydiscount.widgets.TipPopupWindow;

public class ActiveSAKActivity extends BaseActivity {

	@Bind(R.id.title) TextView mTitle;
	@Bind(R.id.shark_password_et) EditText mSharkPasswordEt;
	@Bind(R.id.shark_password_tip) ImageView mSharkPasswordTip;
	@Bind(R.id.shark_password_confirm_et) EditText mSharkPasswordConfirmEt;
	
	/**
	 * Created in onCreate before load runs, because both load and onActiveClick call show on it.
	 */
	private LoadingDialog mLoadingDlg;
	
	@OnClick(R.id.back_btn)
	void onBackClick() {
		finish();
	}
	
	@OnClick(R.id.active_btn)
	void onActiveClick() {
		// Without a login the user is sent to LoginActivity, and this screen stays open with its
		// input intact.
		if (!AppServer.getInstance(this).haveLogin()) {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			return;
		}
		
		String password = mSharkPasswordEt.getText().toString();
		String passwordConfirm = mSharkPasswordConfirmEt.getText().toString();
		
		// The empty check runs before the match test, so two empty fields are stopped here and
		// never reach the server.
		if (password.isEmpty()) {
			mSharkPasswordTip.setVisibility(View.VISIBLE);
			TipPopupWindow popupWindow = new TipPopupWindow(this);
			popupWindow.show(getString(R.string.reg_shark_password_tip), mSharkPasswordEt);
			return;
		}
		
		// Both failures show the tip icon and anchor the popup on the first field, even when the
		// mismatch is in the confirm field.
		if (!password.equals(passwordConfirm)) {
			mSharkPasswordTip.setVisibility(View.VISIBLE);
			TipPopupWindow popupWindow = new TipPopupWindow(this);
			popupWindow.show(getString(R.string.reg_password_not_equal), mSharkPasswordEt);
			return;
		}

		// Hides the tip icon that an earlier failed attempt may have shown.
		mSharkPasswordTip.setVisibility(View.GONE);
		
		mLoadingDlg.show();
		
		AppServer.getInstance(this).activeSAK(password, new OnAppRequestFinished() {

			@Override
			public void onAppRequestFinished(int status, String msg, Object obj) {
				mLoadingDlg.dismiss();
				// Only 200 counts as success; for any other status the msg from the server becomes
				// the toast and the screen stays open.
				if (status == 200) {
					AppUtil.showToast(ActiveSAKActivity.this, R.string.active_sak_success);
					finish();
				}
				else {
					AppUtil.showToast(ActiveSAKActivity.this, msg);
				}
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_active_sak);
		
		ButterKnife.bind(this);
		
		mTitle.setText(R.string.active_sak);

		mLoadingDlg = new LoadingDialog(this);
		
		load();
	}
	
	private void load() {
		// A cached record skips the network call; null means nothing is cached, so the info is
		// fetched and the loading dialog is shown meanwhile.
		UserRegBean userReg = UserPreference.getInstance(this).restoreUserRegInfo();
		if (userReg == null) {
			mLoadingDlg.show();
			AppServer.getInstance(this).getUserRegInfo(new OnAppRequestFinished() {

				@Override
				public void onAppRequestFinished(int status, String msg, Object obj) {
					// If the activity is already finishing when the reply arrives, the callback
					// returns before touching any dialog.
					if (isFinishing()) {
						return;
					}
					mLoadingDlg.dismiss();
					if (status == 200) {
						UserRegBean userReg = (UserRegBean)obj;
						// Only a value of 1 shows the closing dialog; any other value leaves the
						// form open for use.
						if (userReg.getIssak() == 1) {
							new AlertDialog.Builder(ActiveSAKActivity.this)
								.setMessage(R.string.active_sak_message)
								.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										finish();
									}
								})
								.show();
						}
					}
					else {
						// A failed fetch shows the server message, and pressing OK closes the
						// screen.
						new AlertDialog.Builder(ActiveSAKActivity.this)
							.setMessage(msg)
							.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									finish();
								}
							})
							.show();
					}					
				}
				
			});
		}
		else {
			// Same check as the fetched path, but run at once on the cached record with no loading
			// dialog.
			if (userReg.getIssak() == 1) {
				new AlertDialog.Builder(this)
					.setMessage(R.string.active_sak_message)
					.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							finish();
						}
					})
					.show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
