/*
 * Runs a screen where the user recovers a password by entering a username and an email. A submit
 * tap first runs checkInput, which resets all field styling, then checks the two inputs in a fixed
 * order and marks only the first failing field in red. If both pass, the two strings go to
 * AppServer.findPwd while a loading dialog is shown. A 200 status shows the server's message in a
 * dialog whose button closes the screen. Any other status shows a toast instead. The phone row is
 * restyled along with the others, but its text is never read or sent.
 */
package com.norrazo.citydiscount;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.FindPwdResuleBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.ValidationUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

public class FindPwdActivity extends BaseActivity
{

	@Bind(R.id.comm_action_bar)
	RelativeLayout commActionBar;

	@Bind(R.id.back_btn)
	ImageView backBtn;

	/**
	 * Closing the activity is the whole back action; no input is saved.
	 */
	@OnClick(R.id.back_btn)
	void onBackClick()
	{
		finish();
	}

	@Bind(R.id.title)
	TextView title;

	@Bind(R.id.iv_username)
	ImageView ivUsername;

	@Bind(R.id.username_et)
	EditText usernameEt;

	@Bind(R.id.layout_et_userneme)
	RelativeLayout layoutEtUserneme;

	@Bind(R.id.tv_username_error)
	TextView tvUsernameError;

	@Bind(R.id.layout_username_error)
	LinearLayout layoutUsernameError;

	@Bind(R.id.iv_phone)
	ImageView ivPhone;

	@Bind(R.id.mobile_et)
	EditText mobileEt;

	@Bind(R.id.layout_et_phone)
	RelativeLayout layoutEtPhone;

	@Bind(R.id.tv_phone_error)
	TextView tvPhoneError;

	@Bind(R.id.layout_phone_error)
	LinearLayout layoutPhoneError;

	@Bind(R.id.iv_email)
	ImageView ivEmail;

	@Bind(R.id.email_et)
	EditText emailEt;

	@Bind(R.id.layout_et_email)
	RelativeLayout layoutEtEmail;

	@Bind(R.id.tv_email_error)
	TextView tvEmailError;

	@Bind(R.id.layout_email_error)
	LinearLayout layoutEmailError;

	@Bind(R.id.register_btn)
	Button registerBtn;

	@OnClick(R.id.register_btn)
	void onFindPwdClick()
	{
		// When validation fails, nothing is sent; the error styling that checkInput applied stays
		// on screen.
		if (checkInput())
		{
			// The dialog is shown before the request and dismissed in the callback for every
			// status, so it stays up until the server answers.
			mLoadingDlg.show();
			String email = emailEt.getText().toString();
			String username = usernameEt.getText().toString();
			AppServer.getInstance(this).findPwd(username, email, new OnAppRequestFinished()
			{
				@Override
				public void onAppRequestFinished(int status, String msg, Object response)
				{
					FindPwdResuleBean result = (FindPwdResuleBean) response;
					mLoadingDlg.dismiss();
					// Only 200 counts as success; any other status takes the default branch. There
					// a null response falls back to a generic failure string, and otherwise the
					// server's own message is shown.
					switch (status)
					{
						case 200:
							findSuccess(result.getMessage());
							break;
						default:
							if (result == null)
							{
								AppUtil.showToast(FindPwdActivity.this, getString(R.string.find_pwd_filed));
							}
							else
							{
								AppUtil.showToast(FindPwdActivity.this, result.getMessage());
							}
							break;
					}
				}
			});
		}

	}

	@Bind(R.id.layout_find)
	LinearLayout layoutFind;

	@Bind(R.id.tv_pwd)
	TextView tvPwd;

	@Bind(R.id.layout_find_result)
	LinearLayout layoutFindResult;


	/**
	 * Created in onCreate and shared by the click handler and the request callback, so it exists
	 * before any submit tap.
	 */
	private LoadingDialog mLoadingDlg;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_pwd);
		// Binding must follow setContentView, or the required view lookups find nothing and throw.
		ButterKnife.bind(this);
		mLoadingDlg = new LoadingDialog(this);
		title.setText(R.string.find_pwd);

	}

	/**
	 * Applies 16dp left, 12dp top and bottom, and 0 right to all three input rows. It runs after
	 * each background change because setting a background drawable can replace a view's padding
	 * with the drawable's own.
	 */
	private void setLayoutPadding()
	{
		layoutEtUserneme.setPadding((int) AppUtil.dipToPixels(this, 16), (int) AppUtil.dipToPixels(this, 12), 0, (int)
				AppUtil.dipToPixels
						(this, 12));
		layoutEtEmail.setPadding((int) AppUtil.dipToPixels(this, 16), (int) AppUtil.dipToPixels(this, 12), 0, (int)
				AppUtil.dipToPixels
						(this, 12));
		layoutEtPhone.setPadding((int) AppUtil.dipToPixels(this, 16), (int) AppUtil.dipToPixels(this, 12), 0, (int)
				AppUtil.dipToPixels
						(this, 12));
	}

	/**
	 * The text shown arrives in the parameter named pwd, but it is whatever message the server
	 * returned with status 200.
	 */
	private void findSuccess(String pwd)
	{
		new AlertDialog.Builder(this).setMessage(pwd)
				.setPositiveButton(getString(R.string.i_known), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						finish();
					}
				}).show();

	}

	/**
	 * Each of the three error helpers follows the same steps: it shows the row's error strip and
	 * text, switches to the red background, text colour and icon, then restores padding lost to
	 * the background swap.
	 */
	private void phoneError(String error)
	{
		layoutPhoneError.setVisibility(View.VISIBLE);
		tvPhoneError.setText(error);
		layoutEtPhone.setBackgroundResource(R.drawable.edit_select_r);
		mobileEt.setTextColor(getResources().getColor(R.color.color_red_base));
		ivPhone.setImageResource(R.drawable.error_phone);
		setLayoutPadding();
	}

	private void usernameError(String error)
	{
		layoutUsernameError.setVisibility(View.VISIBLE);
		tvUsernameError.setText(error);
		layoutEtUserneme.setBackgroundResource(R.drawable.edit_select_r);
		usernameEt.setTextColor(getResources().getColor(R.color.color_red_base));
		ivUsername.setImageResource(R.drawable.error_user);
		setLayoutPadding();
	}

	private void emaliError(String error)
	{
		layoutEmailError.setVisibility(View.VISIBLE);
		tvEmailError.setText(error);
		layoutEtEmail.setBackgroundResource(R.drawable.edit_select_r);
		emailEt.setTextColor(getResources().getColor(R.color.color_red_base));
		ivEmail.setImageResource(R.drawable.error_email);
		setLayoutPadding();
	}

	/**
	 * Restores the normal look on all three rows and hides their error strips. Padding is not
	 * restored here, so checkInput calls setLayoutPadding next.
	 */
	private void initState()
	{
		layoutEmailError.setVisibility(View.GONE);
		layoutUsernameError.setVisibility(View.GONE);
		layoutPhoneError.setVisibility(View.GONE);
		layoutEtPhone.setBackgroundResource(R.drawable.edit_select);
		mobileEt.setTextColor(getResources().getColor(R.color.color_black));
		ivPhone.setImageResource(R.drawable.ic_more_phone);
		layoutEtUserneme.setBackgroundResource(R.drawable.edit_select);
		usernameEt.setTextColor(getResources().getColor(R.color.color_black));
		ivUsername.setImageResource(R.drawable.myself);
		layoutEtEmail.setBackgroundResource(R.drawable.edit_select);
		emailEt.setTextColor(getResources().getColor(R.color.color_black));
		ivEmail.setImageResource(R.drawable.email);
	}

	/**
	 * Checks in order whether the username is empty, whether it fails validateUsername, whether
	 * the email is empty, whether it has upper case, and whether it fails validateEmail. The
	 * else-if chain stops at the first failure, so only one error shows per tap. For example, with
	 * both fields empty, only the username error appears.
	 */
	private boolean checkInput()
	{
		boolean result = false;
		String email = emailEt.getText().toString();
		String username = usernameEt.getText().toString();
		initState();
		setLayoutPadding();
		if (username.isEmpty())
		{
			usernameError(getString(R.string.reg_username_tip));
		}
		else if (!ValidationUtil.validateUsername(username))
		{
			usernameError(getString(R.string.reg_invalid_username));
		}
		else if (email.isEmpty())
		{
			emaliError(getString(R.string.reg_email_tip));
		}
		else if (ValidationUtil.validateUpcase(email))
		{
			emaliError(getString(R.string.reg_invalid_email1));
		}
		else if (!ValidationUtil.validateEmail(email))
		{
			emaliError(getString(R.string.reg_invalid_email));
		}
		else
		{
			result = true;
		}
		return result;
	}


}
