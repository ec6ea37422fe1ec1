/*
 * Shows one group-buy good, fetched by the id passed in the intent, in either normal-price or
 * points mode, chosen by the "isjifen" extra. onCreate binds the views, hides the controls of the
 * other mode and sets up the banner pager, then load fetches the GroupInfoBean and initUI fills
 * the screen and starts the banner auto-scroll. The buy and exchange buttons both require login,
 * ask for a quantity, create an order on the server in groupOrder, and open PayPal through buyNow.
 * onActivityResult then reports the payment to the server. mGroupInfo stays null until the first
 * load succeeds, so click handlers that need it do nothing before then.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;
import com.viewpagerindicator.CirclePageIndicator;
import com.norrazo.citydiscount.preference.AppPreference;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.GroupInfoBean;
import com.norrazo.citydiscount.server.bean.GroupOrderBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.DBManager;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.utils.PicassoUtil;
import com.norrazo.citydiscount.widgets.GiftDetailDialog;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.SocialShareWindow;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 团购详情主界面
 */
public class GiftDetailActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; any use before that call sees null.
     */
    @Bind(R.id.title) TextView mTitle;
    @Bind(R.id.detail_img) ImageView mDetailImg;
    @Bind(R.id.name_txt) TextView mNameTxt;
    @Bind(R.id.sak_txt) TextView mSakTxt;
    @Bind(R.id.left_txt) TextView mLeftTxt;
    @Bind(R.id.intro_txt) TextView mIntroTxt;
    @Bind(R.id.btn_collect) ImageButton mCollectBtn;
    @Bind(R.id.tv_last_price) TextView mLastPriceTxt;
    @Bind(R.id.tv_price) TextView mPriceTxt;
    @Bind(R.id.tv_save) TextView mSaveTxt;
    @Bind(R.id.iv_bulk) ImageView ivBulk;
    @Bind(R.id.back_btn) ImageView backBtn;
    @Bind(R.id.iv_share) ImageView ivShare;
    @Bind(R.id.iv_shopping_car) ImageView ivShoppingCar;
    @Bind(R.id.tv_shop_num) TextView tvShopNum;
    @Bind(R.id.action_bar) RelativeLayout actionBar;
    @Bind(R.id.btn_add_shopcar) Button btnAddShopcar;
    @Bind(R.id.layout_btn) View layoutBuyBtn;
    @Bind(R.id.layout_exchange) View layoutExchange;
    @Bind(R.id.btn_now_buy) Button btnNowBuy;
    @Bind(R.id.tv_time) TextView tvTime;
    @Bind(R.id.pager) ViewPager mPager;
    @Bind(R.id.pager_indicator) CirclePageIndicator mPagerIndicator;

    /**
     * The two request codes must differ because onActivityResult tells the login and payment
     * returns apart only by these values.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    /**
     * Shared by all instances and attached to every payment intent in buyNow; it selects PayPal's
     * live environment.
     */
    private static PayPalConfiguration config = new PayPalConfiguration().environment("live")
            .clientId("YOUR_PAYPAL_CLIENT_ID")
            .merchantName("CityDiscount");
    private static final int COLLECT_LOGIN_REQUEST = 2;
    private LoadingDialog mLoadingDlg;
    /**
     * Read from the "groupId" extra, defaulting to 0 when absent. It is sent with every server
     * request made here.
     */
    private long mGroupId;
    /**
     * Null until load succeeds. The share, cart, buy, collect and exchange handlers check it
     * before use.
     */
    private GroupInfoBean mGroupInfo;
    private SocialShareWindow mShareWindow;
    /**
     * Set by the groupOrder callback. onActivityResult needs it to report a PayPal payment, and
     * ignores the payment result while it is null.
     */
    private GroupOrderBean mGroupOrderBean;
    boolean isJiFen;
    /**
     * Set only in onCreate from isJiFen. It is passed to createGroupOrder so the server knows
     * which kind of order to create.
     */
    int sty=0;//团购商品类型:1积分商品 0普通商品

    /**
     * The cart badge is refreshed in onResume when the user returns from this screen.
     */
    @OnClick(R.id.iv_shopping_car) void onShapCar() {
        Intent intent = new Intent(this, ShopCarActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.back_btn) void onBackClick() {
        finish();
    }

    @OnClick(R.id.iv_share) void onShareClick() {
        if (mGroupInfo != null) {
            // The window is built once and reused, so it keeps the url, title and image of
            // mGroupInfo from the first tap, even after a later reload.
            if (mShareWindow == null) {
                mShareWindow = new SocialShareWindow(this, mGroupInfo.getShare_url(), mGroupInfo.getTitle(), mGroupInfo.getImg());
            }
            mShareWindow.showAsDropDown(actionBar);
        }
    }

    @OnClick(R.id.btn_add_shopcar) void onShopCarClick() {
        if (mGroupInfo != null) {
            //添加到本地数据库
            DBManager.refrshHistoryGoods(this, mGroupInfo);
            int sizecar = DBManager.queryGoodsSize();
            if (sizecar == 0) {
                tvShopNum.setVisibility(View.INVISIBLE);
            } else {
                tvShopNum.setVisibility(View.VISIBLE);
                tvShopNum.setText(sizecar + "");
            }
        }
    }

    /**
     * A logged-out user is sent to login without a result code, so nothing reloads on return and
     * the button must be tapped again. A logged-in user picks a quantity in the dialog, which goes
     * to groupOrder.
     */
    @OnClick(R.id.btn_now_buy) void onNowBuyClick() {
        //立即购买
        if(!AppServer.getInstance(this).haveLogin()){
            Intent intentLogin = new Intent(this,LoginActivity.class);
            startActivity(intentLogin);
        }else if(mGroupInfo!=null){
            GiftDetailDialog dialog=new GiftDetailDialog(this);
            dialog.show(mGroupInfo.getTitle(), new GiftDetailDialog.OnResultListener() {
                @Override
                public void onResult(int num) {
                    //生成订单
                    groupOrder(num);
                }
            });
        }
    }

    /**
     * Opens PayPal for the order total in AUD as a "sale". The BigDecimal holds the double's exact
     * binary value and is rounded half-up to cents. For example, 10.125, which a double stores
     * exactly, becomes 10.13. The result returns to onActivityResult under REQUEST_CODE_PAYMENT.
     */
    private void buyNow(double val) {
        BigDecimal priceBig = new BigDecimal((val));
        PayPalPayment mPayPalPayment = new PayPalPayment(priceBig.setScale(2, BigDecimal.ROUND_HALF_UP), "AUD",
                "CityDiscount", "sale");
        Intent intent = new Intent(GiftDetailActivity.this, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, mPayPalPayment);
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * Toggles the favourite: an isfav of 1 removes it and any other value adds it. When logged
     * out, login is started for a result, so a successful login reloads the good with that user's
     * isfav.
     */
    @OnClick(R.id.btn_collect) void onCollectClick() {
        if (mGroupInfo != null) {
            if (AppServer.getInstance(this).haveLogin()) {
                if (mGroupInfo.getIsfav() == 1) {
                    collect(false);
                } else {
                    collect(true);
                }
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, COLLECT_LOGIN_REQUEST);
            }
        }
    }

    /**
     * Follows the same login, quantity and groupOrder path as onNowBuyClick; only sty, set from
     * the points flag, makes the order a points order.
     */
    @OnClick(R.id.btn_now_exchange) void onExchangeClick() {
        if(!AppServer.getInstance(this).haveLogin()){
            Intent intentLogin = new Intent(this,LoginActivity.class);
            startActivity(intentLogin);
        }else if(mGroupInfo!=null){
            GiftDetailDialog dialog=new GiftDetailDialog(this);
            dialog.show(mGroupInfo.getTitle(), new GiftDetailDialog.OnResultListener() {
                @Override
                public void onResult(int num) {
                    //生成订单
                    groupOrder(num);
                }
            });
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_detail);
        // setContentView must come first so the bound ids exist, and bind must run before any of
        // the fields below are touched.
        ButterKnife.bind(this);

        mCollectBtn.setVisibility(View.VISIBLE);

        isJiFen=getIntent().getBooleanExtra("isjifen",false);

        // Points mode hides the old price, saving, share, cart and buy controls. Normal mode hides
        // only the exchange layout and shows the cart badge.
        if(isJiFen){
            mTitle.setText(R.string.jifen_exchange);
            tvShopNum.setVisibility(View.GONE);
            mLastPriceTxt.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            ivShoppingCar.setVisibility(View.GONE);
            ivBulk.setVisibility(View.GONE);
            mSaveTxt.setVisibility(View.GONE);
            layoutBuyBtn.setVisibility(View.GONE);
            sty = 1;
        }else{
            layoutExchange.setVisibility(View.GONE);
            mTitle.setText(R.string.cd_group);
            //数据库中查询shoppingcar的size
            int sizecar = DBManager.queryGoodsSize();
            if (sizecar == 0) {
                tvShopNum.setVisibility(View.INVISIBLE);
            } else {
                tvShopNum.setVisibility(View.VISIBLE);
                tvShopNum.setText(sizecar + "");
            }
        }

        // The pager needs an adapter before setViewPager, because CirclePageIndicator rejects a
        // ViewPager that has none. The list is empty now and is filled by initUI.
        mImageAdapter = new ImageAdapter();
        mPager.setAdapter(mImageAdapter);
        // Opaque ARGB colours: light grey for the other dots and white for the current page.
        mPagerIndicator.setPageColor(0xffcccccc);
        mPagerIndicator.setFillColor(0xffffffff);
        mPagerIndicator.setViewPager(mPager);

        mLoadingDlg = new LoadingDialog(this);
        mGroupId = getIntent().getLongExtra("groupId", 0);
        // Runs the request even when groupId fell back to 0.
        load();
    }

    @Override protected void onResume() {
        super.onResume();
        // Font size and cart count are read again on each return, so changes made in other
        // screens, such as the cart, show here. Points mode skips this because its badge is GONE.
        if(!isJiFen) {
            mIntroTxt.setTextSize(AppPreference.getInstance(this).getFontSize());
            //数据库中查询shoppingcar的size
            int sizecar = DBManager.queryGoodsSize();
            if (sizecar == 0) {
                tvShopNum.setVisibility(View.INVISIBLE);
            } else {
                tvShopNum.setVisibility(View.VISIBLE);
                tvShopNum.setText(sizecar + "");
            }
        }
    }

    private void load() {
        mLoadingDlg.show();
        AppServer.getInstance(this).getGroupInfo(mGroupId, new OnAppRequestFinished() {
            @Override public void onAppRequestFinished(int resultcode, String message, Object extra) {
                // The result is dropped when the activity is finishing. A failure carries no
                // payload, so it is checked by its code alone.
                if (isFinishing()) return;
                mLoadingDlg.hide();
                if (resultcode == 200) {
                    mGroupInfo = (GroupInfoBean) extra;
                    // Writes the requested id onto the bean, which onShopCarClick later passes to
                    // DBManager.
                    mGroupInfo.setGroupid(mGroupId);
                    initUI();
                } else {
                    AppUtil.showToast(GiftDetailActivity.this, message);
                }
            }
        });
    }

    private ImageAdapter mImageAdapter;
    private List<ImageView> mImageList = new ArrayList<>();
    private Handler mHandler = new Handler();

    /**
     * Requires mGroupInfo to be non-null; it is called only from load's success branch.
     * MyUtils.showImage decides whether to fetch network images or show the placeholder.
     */
    private void initUI() {
        if (MyUtils.showImage(this)) {
            PicassoUtil.disPlayImage(this, mGroupInfo.getImg(), mDetailImg);
        } else {
            mDetailImg.setImageResource(R.drawable.ic_placeholder_big);
        }

        if (!TextUtils.isEmpty(mGroupInfo.getBanner())) {
            // The banner is a '|'-separated list of URLs. For example, "a.jpg|b.jpg" gives two
            // pages, and tapping the second opens the gallery with both URLs and current = 1.
            final String[] images = mGroupInfo.getBanner().split("\\|");
            int index = 0;
            // Clearing before rebuilding keeps a second load, after login, from appending
            // duplicate pages.
            mImageList.clear();
            for (String url : images) {
                ImageView imgView = new ImageView(this);
                imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                if (MyUtils.showImage(this)) {
                    PicassoUtil.disPlayImage(this, url, imgView);
                } else {
                    imgView.setImageResource(R.drawable.ic_placeholder_big);
                }
                // Each page keeps its own copy of the position, because the click listener
                // captures a final value rather than the changing index.
                final int current = index;
                imgView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        Intent intent = new Intent(GiftDetailActivity.this, PhotoGalleryActivity.class);
                        intent.putExtra("imageUrls", images);
                        intent.putExtra("current", current);
                        GiftDetailActivity.this.startActivity(intent);
                    }
                });
                mImageList.add(imgView);
                index++;
            }
            mImageAdapter.notifyDataSetChanged();

            if (mImageList.size() > 0) {
                // Removing pending callbacks before posting stops a reload from starting a second
                // scroll chain that would turn pages twice as often.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override public void run() {
                        if (mPager != null) {
                            int index = mPager.getCurrentItem();
                            // Advances one page and wraps. With 3 pages, index 2 goes to (2+1)%3 =
                            // 0. The runnable schedules itself again every 5000 ms until onDestroy
                            // removes it.
                            mPager.setCurrentItem(((index + 1) % mImageList.size()));
                            mHandler.postDelayed(this, 5000);
                        }
                    }
                }, 5000);
            }
        } else {
            // Without a banner, the single detail image is shown instead.
            mDetailImg.setVisibility(View.VISIBLE);
        }

        mNameTxt.setText(mGroupInfo.getTitle());

        mLastPriceTxt.setText(mGroupInfo.getMarket_price());
        mLastPriceTxt.getPaint().setAntiAlias(true);
        // Strikes through the old market price.
        mLastPriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        if(isJiFen){
            // In points mode the price is the score followed by the points unit string.
            mPriceTxt.setText(mGroupInfo.getScore()+getString(R.string.integral));
        }else{
            // The saving is a plain double subtraction of the two strings. For example, "30" -
            // "25.5" shows "$4.5". A good without a market price shows no saving. parseDouble
            // throws on a null or non-numeric price. Points mode never reaches this branch.
            if (!TextUtils.isEmpty(mGroupInfo.getMarket_price())) {
                double lastPrice= Double.parseDouble(mGroupInfo.getMarket_price());
                double rightPrice=Double.parseDouble(mGroupInfo.getPrice());
                mSaveTxt.setText(String.format(getString(R.string.save),"$"+(lastPrice-rightPrice)+""));
            }

            mPriceTxt.setText(mGroupInfo.getPrice());
        }

        // The end time is shown only when present; otherwise tvTime keeps its layout visibility.
        if(!TextUtils.isEmpty(mGroupInfo.getEndtime())){
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(mGroupInfo.getEndtime());
        }

        // The string is parsed as a float and truncated, so "2.7" shows 2 and a null value shows
        // 0. A non-numeric value throws.
        int num = 0;
        if (mGroupInfo.getSak_price() != null) {
            num = Float.valueOf(mGroupInfo.getSak_price()).intValue();
        }
        mSakTxt.setText(getString(R.string.need_sak) + num + getString(R.string.ge));
        mLeftTxt.setText(getString(R.string.left_num) + mGroupInfo.getNums());
        mIntroTxt.setText(mGroupInfo.getIntro());

        // The icon follows isfav, which collect later flips locally after each successful request.
        if (mGroupInfo.getIsfav() == 1) {
            mCollectBtn.setImageResource(R.drawable.ic_intro_collection);
        } else {
            mCollectBtn.setImageResource(R.drawable.ic_intro_uncollection);
        }
    }

    /**
     * Passing true adds the favourite and false removes it. On success the icon and the local
     * isfav are both updated, so the next tap sends the opposite request without a reload.
     */
    private void collect(final boolean isFav) {
        mLoadingDlg.show();
        AppServer.getInstance(this).collectoin(mGroupId, "web_group", isFav, new OnAppRequestFinished() {
            @Override public void onAppRequestFinished(int resultcode, String message, Object extra) {
                if (isFinishing()) return;
                mLoadingDlg.dismiss();
                if (resultcode == 200) {
                    if (isFav) {
                        mCollectBtn.setImageResource(R.drawable.ic_intro_collection);
                        AppUtil.showToast(GiftDetailActivity.this, R.string.collect_success);
                    } else {
                        mCollectBtn.setImageResource(R.drawable.ic_intro_uncollection);
                        AppUtil.showToast(GiftDetailActivity.this, R.string.uncollect_success);
                    }
                    mGroupInfo.setIsfav(isFav ? 1 : 0);
                } else {
                    AppUtil.showToast(GiftDetailActivity.this, message);
                }
            }
        });
    }

    /**
     * A successful login started from onCollectClick reloads the good. A payment return with data
     * and a known order reads PayPal's confirmation.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //登录或支付页面返回
        if(requestCode==COLLECT_LOGIN_REQUEST&&resultCode==RESULT_OK){
            load();
        }

        if (requestCode==REQUEST_CODE_PAYMENT&&intent!=null&&mGroupOrderBean!=null) {
            PaymentConfirmation confirm = intent.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            // Only a confirmation carries the proof. Its payment id is sent to the server together
            // with the order id and price kept from groupOrder.
            if (confirm != null) {
                ProofOfPayment proof = confirm.getProofOfPayment();
                AppServer.getInstance(this).groupOrderPay(new OnAppRequestFinished() {
                    @Override public void onAppRequestFinished(int resultcode, String message, Object extra) {
                        if (resultcode == 200) {
                            AppUtil.showToast(GiftDetailActivity.this, "支付成功");
                        } else {
                            AppUtil.showToast(GiftDetailActivity.this, message);
                        }
                    }
                }, mGroupOrderBean.getOrderid(), mGroupOrderBean.getPrice(), proof.getPaymentId(), "");
            }
        }
        // Checked separately from the confirmation path, so a cancelled payment with no data still
        // shows a toast.
        if(requestCode==REQUEST_CODE_PAYMENT&&resultCode==RESULT_CANCELED){
            Toast.makeText(GiftDetailActivity.this,"支付取消",Toast.LENGTH_SHORT).show();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Stops the self-reposting banner runnable so it no longer refers to this activity, and
        // dismisses the dialog before its window goes away.
        mHandler.removeCallbacksAndMessages(null);
        if (mLoadingDlg != null) {
            mLoadingDlg.dismiss();
        }
    }

    /**
     * The pages are the ImageViews already built in mImageList. instantiateItem returns the view
     * itself as the page key, so isViewFromObject compares identity. getCount reads the list
     * directly, which is why initUI calls notifyDataSetChanged after rebuilding it.
     */
    class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() { return mImageList.size(); }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mImageList.get(position));
            return mImageList.get(position);
        }
        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mImageList.get(position));
        }
    }

    /**
     * The order list is built as JSON by hand. For example, group 42 with 3 items gives
     * [{"groupid":42,"nums":3}]. The five nulls fill parameters this screen does not use.
     */
    private void groupOrder(int num){
        mLoadingDlg.show();
        String groupList="[{\"groupid\":"+mGroupId+",\"nums\":"+num+"}]";

        AppServer.getInstance(this).createGroupOrder(groupList,num,null,null,null,null,null,sty, new OnAppRequestFinished() {
            @Override public void onAppRequestFinished(int resultcode, String message, Object extra) {
                mLoadingDlg.dismiss();
                if (resultcode == 200) {
                    if(extra!=null){
                        //跳转到paypal支付页面
                        mGroupOrderBean= (GroupOrderBean) extra;
                        String price=mGroupOrderBean.getPrice();
                        // PayPal opens only when the server returns a non-empty price. The
                        // server's message, if any, is shown either way.
                        if(!TextUtils.isEmpty(price)){
                            buyNow(Double.parseDouble(price));
                        }

                        String info=mGroupOrderBean.getMessage();
                        if(!TextUtils.isEmpty(info))AppUtil.showToast(GiftDetailActivity.this,info);
                    }
                } else {
                    AppUtil.showToast(GiftDetailActivity.this, message);
                }
            }
        });
    }

}
