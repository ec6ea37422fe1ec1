/*
 * Shows one coupon's details passed in as Intent extras. When the customer extra is false and sty
 * is 2, it also lets the coupon be marked used. onCreate reads the extras, loads the image with
 * Glide, fills the text views, shows the validity row only for sty 1 and prepares the use button.
 * Confirming the use dialog sends couponUse with couponInfoId; on status 200 the button turns into
 * a disabled used label with an icon. Both ways back return mResult to the caller.
 */
package com.norrazo.citydiscount;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

public class AddCouponResultActivity extends BaseActivity {

	@Bind(R.id.title) TextView mTitle;
	@Bind(R.id.item_img) ImageView mItemImg;
	@Bind(R.id.item_title) TextView mItemTitle;
	@Bind(R.id.item_info) TextView mItemInfo;
	@Bind(R.id.valid_time_txt) TextView mValidTimeTxt;
	@Bind(R.id.account_txt) TextView mAccountTxt;
	@Bind(R.id.save_time_txt) TextView mSaveTimeTxt;
	@Bind(R.id.item_intro) TextView mItemIntro;
	@Bind(R.id.valid_time_layout) View mValidTimeLayout;
	@Bind(R.id.use_btn) Button mUseBtn;
	
	private LoadingDialog mLoadingDlg;
	
	private String mUsername;
	private String mDTime;
	private String mValidTime;
	private String mTitleStr;
	private String mCompany;
	private String mImg;
	private String mIntro;
	private int mSty;
	/**
	 * Read from the couponInfoId extra with a default of 0, and passed unchanged to couponUse.
	 */
	private long mCouponInfoId;
	
	/**
	 * Starts as RESULT_CANCELED. It becomes RESULT_OK once the user confirms using the coupon.
	 */
	private int mResult = RESULT_CANCELED;
	/**
	 * Read from the customer extra; when it is true, onCreate never makes the use button visible.
	 */
	private boolean mCustomer = false;
	
	@OnClick(R.id.back_btn)
	void onBackClick() {
		// Sets the same result as onBackPressed, so the caller sees the outcome whichever way the
		// user leaves.
		setResult(mResult);
		finish();
	}
	
	@OnClick(R.id.use_btn)
	void onUseClick() {
		// Nothing is sent until the user confirms; Cancel only closes the dialog.
		new AlertDialog.Builder(this)
		.setMessage(R.string.use_coupon_tip)
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
				mLoadingDlg.show();
				// Set before the request, so the caller gets RESULT_OK even if the request fails or
				// the user leaves before the reply.
				mResult = RESULT_OK;
				AppServer.getInstance(AddCouponResultActivity.this).couponUse(mCouponInfoId, new OnAppRequestFinished() {

					@Override
					public void onAppRequestFinished(int status, String msg, Object obj) {
						// Dismissed on every reply. On failure the button stays enabled so the
						// user can retry, while mResult stays RESULT_OK.
						mLoadingDlg.dismiss();
						if (status == 200) {
							setButtonUsed();
						}
						else {
							AppUtil.showToast(AddCouponResultActivity.this, msg);
						}
					}
				});
			}
		})
		.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		})
		.show();
	}
	
	/**
	 * Shared by onCreate, for a coupon already used, and by the success reply of couponUse.
	 */
	private void setButtonUsed() {
		mUseBtn.setEnabled(false);
		mUseBtn.setText(R.string.used);
		Drawable d = getResources().getDrawable(R.drawable.used);
		// setCompoundDrawables needs bounds on the drawable, so it is first sized to its minimum
		// width and height.
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		// Converts 8 dp of padding to pixels for the current screen density.
		mUseBtn.setCompoundDrawablePadding((int)AppUtil.dipToPixels(this, 8.0f));
		mUseBtn.setCompoundDrawables(d, null, null, null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_add_coupon_result);
		
		ButterKnife.bind(this);
		
		mLoadingDlg = new LoadingDialog(this);
		
		mTitle.setText(R.string.coupon);
		
		// Missing extras fall back to false for customer, 0 for the id and sty, null for strings,
		// and -1 for isuse.
		mCustomer = getIntent().getBooleanExtra("customer", false);
		
		mCouponInfoId = getIntent().getLongExtra("couponInfoId", 0);
		mUsername = getIntent().getStringExtra("username");
		mDTime = getIntent().getStringExtra("dtime");
		mValidTime = getIntent().getStringExtra("validTime");
		mTitleStr = getIntent().getStringExtra("title");
		mCompany = getIntent().getStringExtra("company");
		mImg = getIntent().getStringExtra("img");
		mIntro = getIntent().getStringExtra("intro");
		mSty = getIntent().getIntExtra("sty", 0);
		
		// Glide is started only while the activity is not finishing.
		if (!isFinishing()) {
			// No placeholder is set; the big placeholder appears only if the load fails.
			Glide.with(this).load(mImg)
			.error(R.drawable.ic_placeholder_big)
			.error(R.drawable.ic_placeholder_big).into(mItemImg);
		}
		// The company goes into the title view and the coupon title into the info view.
		mItemTitle.setText(mCompany);
		mItemInfo.setText(mTitleStr);
		mItemIntro.setText(mIntro);
		
		// The default of -1 is not 0, so a missing isuse extra shows the button as already used.
		int isuse = getIntent().getIntExtra("isuse", -1);
		
		// only coupon type 1 shows a validity period
		switch (mSty) {
		case 1:
			mValidTimeLayout.setVisibility(View.VISIBLE);
			mValidTimeTxt.setText(mValidTime);
			break;
		case 0:
		case 2:
			mValidTimeLayout.setVisibility(View.GONE);
			break;
		}

		// Example: sty 2 with customer false and isuse 0 gives a visible, enabled use button;
		// isuse 1 gives the disabled used button.
		if (mSty == 2 && !mCustomer) {
			mUseBtn.setVisibility(View.VISIBLE);
			if (isuse == 0) {
				mUseBtn.setEnabled(true);
				mUseBtn.setText(R.string.use);
			}
			else {
				setButtonUsed();
			}
		}

		mAccountTxt.setText(mUsername);
		mSaveTimeTxt.setText(mDTime);
	}
	
	@Override
	public void onBackPressed() {
		setResult(mResult);
		finish();
	}
}
