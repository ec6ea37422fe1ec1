/*
 * Shows the locally stored cart goods in a list where each row can be ticked, have its quantity
 * changed between 1 and 99, or be deleted, and keeps a running total of the ticked rows. Three
 * index-aligned lists (goods, quantities, tick flags) and a tri-state checkState are shared by the
 * activity, the row adapter and the select-all box; every change ends in setAllMoney, which
 * rebuilds the total, a JSON order list and PayPal items. Buying sends that JSON to the server,
 * pays the returned price on the PayPal payment screen, then reports the payment id back to the
 * server in onActivityResult.
 */
package com.norrazo.citydiscount;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalPaymentDetails;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.GroupInfoBean;
import com.norrazo.citydiscount.server.bean.GroupOrderBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.DBManager;
import com.norrazo.citydiscount.utils.PicassoUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShopCarActivity extends BaseActivity {
    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.lv_data)
    ListView lvData;
    /**
     * Request code that onActivityResult matches to recognise the PayPal payment screen's result.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    private LoadingDialog mLoadingDlg;
    /**
     * Order returned by the last successful createGroupOrder; onActivityResult needs its id and
     * price to confirm payment and does nothing while it is null.
     */
    private GroupOrderBean mGroupOrderBean;
    @Bind(R.id.cb_all)
    CheckBox cbAll;
    @Bind(R.id.tv_all_money)
    TextView tvAllMoney;
    @Bind(R.id.btn_buy)
    Button btnBuy;
    private ListAdapter adapter;
    ArrayList<PayPalItem> mPaypalitem = new ArrayList<>();
    private List<GroupInfoBean> groupInfoList = new ArrayList<GroupInfoBean>();
    /**
     * Sum of quantity times price over the ticked rows, kept as a double; a zero total blocks the
     * buy button.
     */
    double mMoney = 0.00;
    /**
     * JSON array of groupid and nums for the ticked rows, or empty when no row is ticked.
     */
    private String mGroupList = "";
    /**
     * Built once and shared by the service start in onCreate and by each payment intent.
     */
    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment("live")
            .clientId("YOUR_PAYPAL_CLIENT_ID").merchantName("CityDiscount");
    /**
     * Tri-state selection mode read by getView: ALLCHECK and ALLUNCHECK force the tick of every
     * row drawn, while SOMECHECK leaves each row to its own flag in isCheckMap.
     */
    int checkState = ALLUNCHECK;
    public static final int ALLCHECK = 1;
    public static final int ALLUNCHECK = 0;
    public static final int SOMECHECK = 2;
    //true为选中,false为未选中
    List<Boolean> isCheckMap = new ArrayList<>();
    /**
     * Quantity for each row, at the same index as groupInfoList and isCheckMap.
     */
    List<Integer> numHash = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car);
        ButterKnife.bind(this);
        mLoadingDlg = new LoadingDialog(this);
        groupInfoList = DBManager.queryGoods();
        title.setText(String.format(getResources().getString(R.string.title_shop_car), groupInfoList.size() + ""));
        // With an empty cart, no adapter, select-all listener or PayPal service is set up, so the
        // list stays blank.
        if (groupInfoList == null || groupInfoList.size() == 0) {
            Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
        } else {
            // Each item gets quantity 1 and starts unticked whenever the screen is created, so the
            // three lists have the same length.
            for (int i = 0; i < groupInfoList.size(); i++) {
                numHash.add(1);
                isCheckMap.add(false);
            }
            adapter = new ListAdapter();
            lvData.setAdapter(adapter);
            cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Ticking selects every row. Unticking clears the rows only outside SOMECHECK,
                    // so when a row listener unticks this box the other rows keep their ticks.
                    if (isChecked) {
                        checkState = ALLCHECK;
                        for (int i = 0; i < groupInfoList.size(); i++) {
                            isCheckMap.set(i, true);
                        }
                    } else if (checkState != SOMECHECK) {
                        checkState = ALLUNCHECK;
                        for (int i = 0; i < groupInfoList.size(); i++) {
                            isCheckMap.set(i, false);
                        }
                    }
                    // Redraws the rows so getView applies the new checkState, then recomputes the
                    // total.
                    adapter.notifyDataSetChanged();
                    setAllMoney();
                }
            });
            Intent intent = new Intent(ShopCarActivity.this, PayPalService.class);
            intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
            startService(intent);
        }
    }

    /**
     * Falls back to 1 when the text is not a whole number; for example, an empty text yields 1.
     */
    private int parseInt(String num) {
        int tmp = 1;
        try {
            tmp = Integer.parseInt(num);
        } catch (Exception e) {
        }
        return tmp;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Rebuilds the total, the JSON order list and the PayPal items from the ticked rows; an empty
     * cart leaves them empty.
     */
    public void setAllMoney() {
        mGroupList = "";
        mMoney = 0.00;
        mPaypalitem.clear();
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        // Example: with ticked rows of price "3.50" x2 (groupid 7) and "10" x1 (groupid 9), mMoney
        // becomes 17.0 and two PayPal items are collected.
        for (int i = 0; i < groupInfoList.size(); i++) {
            GroupInfoBean bean = groupInfoList.get(i);
            Boolean isCheck = isCheckMap.get(i);
            if (isCheck) {
                Integer num = numHash.get(i);
                // Prices are stored as strings, so parseDouble throws NumberFormatException when a
                // ticked row's price is not numeric.
                double price = Double.parseDouble(bean.getPrice());
                double monry = num * price;
                mMoney += monry;
                sb.append("{\"").append("groupid\":\"").append(bean.getGroupid()).append("\",\"").append("nums\":\"").append(num).append("\"},");
                // Each item carries its quantity and the unit price rounded half up to two places,
                // so "3.456" becomes 3.46, in AUD.
                PayPalItem item = new PayPalItem(bean.getTitle(), num, new BigDecimal(bean.getPrice()).setScale(2, BigDecimal.ROUND_HALF_UP), "AUD", "CityDiscount");
                mPaypalitem.add(item);
            }
        }
        int length = sb.length();
        // A buffer holding only "[" means nothing was ticked, so mGroupList stays empty. Otherwise
        // the trailing comma is dropped and the array is closed, giving for example
        // [{"groupid":"7","nums":"2"},{"groupid":"9","nums":"1"}].
        if (length > 2) {
            CharSequence subsequence = sb.subSequence(0, length - 1);
            mGroupList = subsequence + "]";
        }
        // The double is turned into text by string concatenation, so a total of 17 shows as
        // "17.0".
        tvAllMoney.setText(String.format(getString(R.string.money_format), mMoney + ""));
    }

    @OnClick({R.id.tv_all_money, R.id.btn_buy})
    public void onClick(View view) {
        // Only the buy button has a case; a tap on the total matches none and changes nothing.
        switch (view.getId()) {
            case R.id.btn_buy:
                // Buying needs a nonzero total, meaning at least one ticked row with a nonzero
                // price. A user who is not logged in is sent to the login screen, and buy must be
                // tapped again afterwards.
                if (0.00 != mMoney) {
                    if (!AppServer.getInstance(this).haveLogin()) {
                        startActivity(new Intent(this, LoginActivity.class));
                    } else {
                        groupOrder();
                    }
                }
                break;
        }
    }

    /**
     * Pays the order's price as the server gave it, for the items collected by the last
     * setAllMoney. Shipping and tax are zero.
     */
    private void paypalPay(String ordertitile) {
        // Copies the item list into the array form that payment.items takes.
        PayPalItem[] item2 = new PayPalItem[mPaypalitem.size()];
        for (int i = 0; i < mPaypalitem.size(); i++) {
            item2[i] = mPaypalitem.get(i);
        }
        // Rounded half up to cents, so "25.005" becomes 25.01. With zero shipping and tax, the
        // charged amount equals this subtotal and not the local mMoney.
        BigDecimal total = new BigDecimal(ordertitile).setScale(2, BigDecimal.ROUND_HALF_UP);
        BigDecimal shipping = new BigDecimal("0.00");
        BigDecimal tax = new BigDecimal("0.00");
        PayPalPaymentDetails paymentDetails = new PayPalPaymentDetails(shipping, total, tax);
        BigDecimal amount = total.add(shipping).add(tax);
        PayPalPayment payment = new PayPalPayment(amount, "AUD", "CityDiscount", PayPalPayment.PAYMENT_INTENT_SALE);
        payment.items(item2).paymentDetails(paymentDetails);

        // The same configuration is passed again, and the result returns to onActivityResult under
        // REQUEST_CODE_PAYMENT.
        Intent intent = new Intent(ShopCarActivity.this, PaymentActivity.class);
        intent.putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config);
        intent.putExtra(PaymentActivity.EXTRA_PAYMENT, payment);
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    /**
     * Sends the JSON list built by the last setAllMoney, and shows the loading dialog until the
     * server answers.
     */
    private void groupOrder() {
        mLoadingDlg.show();
        String groupList = mGroupList;
        AppServer.getInstance(ShopCarActivity.this).createGroupOrder(groupList, 0, null, null, null, null, null, 0, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int stateCode, String msg, Object obj) {
                mLoadingDlg.dismiss();
                // On success the returned order is kept for onActivityResult, and PayPal opens
                // only if the order has a price; the server's message is shown either way. Any
                // other state code shows the error message instead.
                if (stateCode == 200) {
                    if (obj != null) {
                        mGroupOrderBean = (GroupOrderBean) obj;
                        String price = mGroupOrderBean.getPrice();
                        if (!TextUtils.isEmpty(price)) {
                            paypalPay(price);
                        }
                        String message = mGroupOrderBean.getMessage();
                        if (!TextUtils.isEmpty(message))
                            AppUtil.showToast(ShopCarActivity.this, message);
                    }
                } else {
                    AppUtil.showToast(ShopCarActivity.this, msg);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Confirming needs a result intent, an order from groupOrder and a payment confirmation.
        // The PayPal payment id is then sent to groupOrderPay with the order id and order price,
        // and the reply is shown as a toast.
        if (requestCode == REQUEST_CODE_PAYMENT && data != null && mGroupOrderBean != null) {
            PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
            if (confirm != null) {
                ProofOfPayment proofOfPayment = confirm.getProofOfPayment();
                String id = proofOfPayment.getPaymentId();
                AppServer.getInstance(ShopCarActivity.this).groupOrderPay(new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished(int stateCode, String msg, Object obj) {
                        if (stateCode == 200) {
                            AppUtil.showToast(ShopCarActivity.this,"支付成功");
                        } else {
                            AppUtil.showToast(ShopCarActivity.this,msg);
                        }
                    }
                }, mGroupOrderBean.getOrderid(), mGroupOrderBean.getPrice(), id, "");
            }
        }
        // This check is separate from the one above, so a cancelled result gets its own toast.
        if (requestCode == REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Row adapter over groupInfoList; it reads and writes the activity's quantity and tick lists
     * by row position.
     */
    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return groupInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder hodler;
            // A recycled row reuses the holder stored as its tag, so its views are looked up only
            // once.
            if (convertView == null) {
                view = getLayoutInflater().inflate(R.layout.item_shop_car, null);
                hodler = new ViewHolder(view);
                view.setTag(hodler);
            } else {
                view = convertView;
                hodler = (ViewHolder) convertView.getTag();
            }
            final GroupInfoBean groupInfoBean = groupInfoList.get(position);
            hodler.tvLastPrice.setText(groupInfoBean.getMarket_price());
            hodler.tvPrice.setText(groupInfoBean.getPrice());
            PicassoUtil.disPlayImage(ShopCarActivity.this, groupInfoBean.getImg(), hodler.ivImg);
            hodler.tvTitle.setText(groupInfoBean.getTitle());
            hodler.tvNum.setText("" + String.valueOf(numHash.get(position)));
            // The old listener is removed before setChecked, because a recycled row's listener is
            // bound to another position and would otherwise rewrite that row's flag and the total.
            hodler.checkBox.setOnCheckedChangeListener(null);
            hodler.tvLastPrice.getPaint().setAntiAlias(true);
            hodler.tvLastPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The forced modes write the tick back into isCheckMap for this row only. Rows not yet
            // drawn keep their old flag until getView reaches them, which is why the select-all
            // listener also sets every flag itself.
            if (checkState == ALLCHECK) {
                hodler.checkBox.setChecked(true);
                isCheckMap.set(position, true);
            } else if (checkState == ALLUNCHECK) {
                hodler.checkBox.setChecked(false);
                isCheckMap.set(position, false);
            } else {
                Boolean aBoolean = isCheckMap.get(position);
                if (aBoolean) {
                    hodler.checkBox.setChecked(true);
                } else {
                    hodler.checkBox.setChecked(false);
                }
            }
            final ViewHolder finalHodler = hodler;
            hodler.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // SOMECHECK is set before cbAll is unticked, so that box's listener keeps the
                    // other rows' ticks. When the number of ticked flags reaches the list size,
                    // the box is ticked again and the mode returns to ALLCHECK.
                    checkState = SOMECHECK;
                    cbAll.setChecked(false);
                    isCheckMap.set(position, isChecked);
                    int j = 0;
                    for (int i = 0; i < groupInfoList.size(); i++) {
                        if (isCheckMap.get(i)) {
                            j++;
                        }
                    }
                    if (j == (groupInfoList.size())) {
                        cbAll.setChecked(true);
                        checkState = ALLCHECK;
                    }
                    setAllMoney();
                }
            });
            hodler.btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is read back from the row's text, not from numHash. A step that
                    // would reach 100 is ignored, so 99 stays 99, but the total is still
                    // recomputed.
                    int num = parseInt(finalHodler.tvNum.getText().toString());
                    num++;
                    if (num < 100) {
                        finalHodler.tvNum.setText(num + "");
                        numHash.set(position, num);
                    }
                    setAllMoney();
                }
            });
            hodler.btnCut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = parseInt(finalHodler.tvNum.getText().toString());
                    // The count never goes below 1: a count of 1 is left as it is.
                    if (num >= 2) {
                        num--;
                        finalHodler.tvNum.setText(num + "");
                        numHash.set(position, num);
                    }
                    setAllMoney();
                }
            });
            hodler.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(ShopCarActivity.this).setTitle(getString(R.string.delete)).setMessage(getString(R.string.ensure_delete)).setNegativeButton(getString(R.string.cancel), null).setPositiveButton(getString(R.string.enure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After confirmation, the item is removed from the database and the
                            // same index from all three lists, keeping them aligned, before the
                            // list, the title count and the total are refreshed.
                            DBManager.deleteFromHistoryGoods(groupInfoBean);
                            groupInfoList.remove(position);
                            numHash.remove(position);
                            isCheckMap.remove(position);
                            adapter.notifyDataSetChanged();
                            title.setText(String.format(getResources().getString(R.string.title_shop_car), groupInfoList.size() + ""));
                            setAllMoney();
                        }
                    }).show();
                }
            });
            return view;
        }

        class ViewHolder {
            @Bind(R.id.checkBox)
            CheckBox checkBox;
            @Bind(R.id.iv_img)
            ImageView ivImg;
            @Bind(R.id.tv_title)
            TextView tvTitle;
            @Bind(R.id.tv_price)
            TextView tvPrice;
            @Bind(R.id.tv_last_price)
            TextView tvLastPrice;
            @Bind(R.id.btn_add)
            TextView btnAdd;
            @Bind(R.id.tv_num)
            TextView tvNum;
            @Bind(R.id.btn_cut)
            TextView btnCut;
            @Bind(R.id.iv_delete)
            ImageView ivDelete;

            /**
             * Binds the nine row views through the matching row binder; the adapter keeps this
             * holder as the row's tag.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
