/*
 * Shows the details of one order. The order arrives as a serialized DetailBean in the "data"
 * extra, and the "sty" extra chooses between score and price display. onCreate binds the views,
 * reads both extras, sets the payment label, and then calls initData, which copies each bean value
 * into its text view.
 */
package com.norrazo.citydiscount;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.server.bean.MyGroupBean;

public class OrderDetatilActivity extends BaseActivity {

    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.item_title)
    TextView itemTitle;
    @Bind(R.id.item_quality)
    TextView itemQuality;
    @Bind(R.id.item_time)
    TextView itemTime;
    @Bind(R.id.item_money)
    TextView itemMoney;
    @Bind(R.id.item_order)
    TextView itemOrder;
    @Bind(R.id.item_riqi)
    TextView itemRiqi;
    @Bind(R.id.item_gas)
    TextView itemGas;
    @Bind(R.id.item_didian)
    TextView itemDidian;
    @Bind(R.id.item_number)
    TextView itemNumber;
    @Bind(R.id.zhifu_text)
    TextView itemZhifutxt;
    /**
     * Read from the intent in onCreate; initData dereferences it with no null check, so the extra
     * must be present.
     */
    MyGroupBean.ListBean.DetailBean data;

    /**
     * A value of 1 selects score display; any other value, including the default 0 when the extra
     * is absent, selects price.
     */
    int sty;
    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detatil);
        ButterKnife.bind(this);
        data= (MyGroupBean.ListBean.DetailBean) getIntent().getSerializableExtra("data");
        sty=getIntent().getIntExtra("sty",0);
        if (sty==1){
            itemZhifutxt.setText(R.string.zhifu_score);
        }else{
            itemZhifutxt.setText(R.string.zhifu);
        }
        initData();
    }

    private void initData() {
        itemTitle.setText(data.getTitle());
        itemQuality.setText(data.getNums());
        itemTime.setText(data.getTime());
        // Uses the same mode as the label set in onCreate, so a sty of 1 shows getScore and any
        // other value shows getPrice.
        itemMoney.setText(sty==1? data.getScore(): data.getPrice());
        itemOrder.setText(data.getGroup_order_infoid());
        // Builds the range as begin, then " - ", then end.
        itemRiqi.setText(data.getBegintime()+" - "+data.getEndtime());
        itemGas.setText(data.getSty());
        itemDidian.setText(data.getAddress());
        itemNumber.setText(data.getTel());
    }

    /**
     * back_btn also reaches this method, after onBackClick. It matches no case, so for that view
     * only onBackClick acts.
     */
    @OnClick({R.id.back_btn, R.id.item_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_number:
                break;
        }
    }



}
