/*
 * Shows the user's group-purchase orders, or points orders when the "sty" extra is 1, as a paged
 * list with pull-to-refresh and load-more. loadGroupOrderList asks AppServer for one page. Its
 * callback flattens each order's products into mDetailArr through reActData, which tags every row
 * with its place in its order, and then hands the list to MyGroupAdapter. The adapter draws an
 * order header on an order's first row, a count-and-total footer on its last row, and a
 * confirm-receipt button that calls the server. Tapping a row opens OrderDetatilActivity with that
 * row's order id, sty and row data.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.MyGroupBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public class MyGroupActivity extends BaseActivity {
    @Bind(R.id.back_btn)
    ImageView mBackBtn;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.list)
    ListView mList;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private MoreListViewContainer mMoreListView;
    private MyGroupAdapter mGroupAdapter;
    private LoadingDialog mLoadingDlg;
    /**
     * Flattened product rows of all loaded pages, in server order. The adapter's values and the
     * item-click handler both index into this list, so both must see the same list.
     */
    ArrayList<MyGroupBean.ListBean.DetailBean> mDetailArr = new ArrayList<>();
    /**
     * Response of the last successful page. The item click opens details only once this is
     * non-null, which means at least one page has arrived.
     */
    MyGroupBean myGroupBean;
    public static final String MY_GROUP_ORDER_DETAIL = "my_group_order_detail"; // 详情跳转key
    /**
     * Read from the launching intent. It is sent with every page request, picks score instead of
     * price for totals and labels, and is forwarded to the detail screen.
     */
    int sty; // 1 为积分

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_group);
        ButterKnife.bind(this);

        mLoadingDlg = new LoadingDialog(this);
        // The dialog stays up until the first page request's callback dismisses it.
        mLoadingDlg.show();

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadGroupOrderList(1);
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.color_red_dark);
        mMoreListView = new MoreListViewContainer(this, mList);

        // This must be read before the first loadGroupOrderList call below, because the request
        // sends sty to the server.
        sty = getIntent().getIntExtra("sty",0);
        if(sty == 1){
            mTitle.setText(R.string.jifen_order);
        }
        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                loadGroupOrderList(page);
            }
        });

        // The first page is requested here, and the adapter is created on the following lines. The
        // callback's setValues call therefore relies on the reply arriving after this method has
        // returned.
        loadGroupOrderList(1);

        mGroupAdapter = new MyGroupAdapter(this);
        // Wraps the real adapter so that rows animate in from the bottom. The wrapper needs the
        // list view passed in through setAbsListView.
        SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(mGroupAdapter);
        animAdapter.setAbsListView(mList);

        mMoreListView.setAdapter(animAdapter);
        // The listener's position counts header views. Subtracting the header count taken here
        // turns it into an index in mDetailArr. For example, with one header, position 3 becomes
        // row 2.
        final int headerViewsCount = mList.getHeaderViewsCount();
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                position = position -headerViewsCount;
                // A negative index means a header was tapped, and the tap is ignored.
                if(position >= 0){
                    System.out.println(mDetailArr.get(position).getWhereIs());
                    Intent intent = new Intent(MyGroupActivity.this,OrderDetatilActivity.class);
                    intent.putExtra(MY_GROUP_ORDER_DETAIL,mDetailArr.get(position).getOrderId());
                    intent.putExtra("sty",sty);
                    // The detail screen receives the row bean itself under "data", next to the
                    // order id and sty.
                    if(myGroupBean != null){
                        intent.putExtra("data",mDetailArr.get(position));
                        startActivity(intent);
                    }
                }
            }
        });
    }
    /**
     * Loads one 1-based page. Page 1 replaces all rows and stops the pull-to-refresh spinner, and
     * any other page appends rows. A non-200 status shows the server message and ends the loading
     * state without counting the page as loaded.
     */
    private void loadGroupOrderList(final int page){
        AppServer.getInstance(this).getMyGroupOrder(page,sty, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object data) {

                if(status != 200){
                    mLoadingDlg.dismiss();
                    mRefreshLayout.setRefreshing(false);
                    // For example, a failed page 3 is reported as page 2 done with more still
                    // available, so the same page can be asked for again.
                    mMoreListView.setLoadComplete(page - 1, true);
                    AppUtil.showToast(MyGroupActivity.this, msg);
                    return;
                }

                // A reply that arrives after the activity started finishing is dropped, so no
                // views of a closing screen are touched.
                if(isFinishing()){
                    return;
                }

                if(data == null){
                    return;
                }

                if(page == 1){
                    // Only page 1 comes from the pull-to-refresh gesture or the first load, so
                    // only page 1 ends the spinner on success.
                    mRefreshLayout.setRefreshing(false);
                }

                int nextPage = page;
                boolean loadMoreState = true;

                if(status == 200){
                    myGroupBean = (MyGroupBean) data;

                    if(page == 1){
                        // Clearing happens before reActData, which always appends. A refresh
                        // therefore replaces the rows instead of adding the first page twice.
                        mDetailArr.clear();
                    }

                    reActData(myGroupBean);
                    // The whole accumulated list is handed over each time, not just the new page.
                    mGroupAdapter.setValues(mDetailArr);

                    // For example, with totalpage 3, loading page 3 turns load-more off, and pages
                    // 1 and 2 leave it on.
                    if(myGroupBean.getTotalpage() <= page){
                        loadMoreState = false;
                    }

                }else{
                    nextPage =  page -1;
                    AppUtil.showToast(MyGroupActivity.this, msg);
                }

                mLoadingDlg.dismiss();
                // Tells the container which page is now the last loaded one and whether another
                // page may be requested.
                mMoreListView.setLoadComplete(nextPage, loadMoreState);
            }
        });
    }

    /*
    整理数据，分块
     */
    private void reActData(MyGroupBean _myGroupBean) {
        // Tags each product row with its place in its order, for the adapter. An order with one
        // product becomes ONLYONE and carries the order's total price. With several products, the
        // first row is FIRST and shows the order header, the last is LASET and shows the summary,
        // and the rest are MIDDEL. With two products there is no MIDDEL row. Every row copies the
        // order number, time, send state and group order id, so each row can be rendered and
        // opened on its own. An order with an empty detail list adds no rows. In multi-product
        // orders, nums and price (score in points orders, whose total is then in points) must be
        // numeric strings, or parsing throws NumberFormatException.
        List<MyGroupBean.ListBean> _list = _myGroupBean.getList();
        // Orders are processed in list order, and each order's rows are appended together, so a
        // FIRST row and its LASET row stay adjacent in mDetailArr.
        for(int i = 0; i < _list.size(); i++){
            MyGroupBean.ListBean bean = _list.get(i);
            int num = 0;
            Double totalPrice = 0.0;
            String _orderno = bean.getOrderno();
            String _total_price = bean.getTotal_price();
            List<MyGroupBean.ListBean.DetailBean> _detail = bean.getDetail();
            // 订单只有一个商品时，用一个item
            if( _detail.size() == 1){
                MyGroupBean.ListBean.DetailBean _detailBean = _detail.get(0);
                _detailBean.setTime(bean.getDtime());
                _detailBean.setWhereIs(MyGroupBean.State.ONLYONE);
                _detailBean.setOrderId(_orderno);
                _detailBean.setTotalPrice(_total_price);
                _detailBean.setIssend(bean.getIssend());
                _detailBean.setGroup_orderid(bean.getGroup_orderid());
                _detail.set(0,_detailBean);
            }else {
                // 订单有多个商品时，设置item所在位置和总数量总价格
               for( int j = 0; j < _detail.size(); j++){
                   MyGroupBean.ListBean.DetailBean _detailBean = _detail.get(j);
                   _detailBean.setTime(bean.getDtime());
                   if(j == 0){
                       _detailBean.setWhereIs(MyGroupBean.State.FIRST);
                   }else if(j != 0 && j != _detail.size()-1){
                       _detailBean.setWhereIs(MyGroupBean.State.MIDDEL);
                   }else if(j == _detail.size() - 1){
                       _detailBean.setWhereIs(MyGroupBean.State.LASET);
                       // The last row adds its own amount before storing the totals, and the
                       // shared lines below add it again afterwards. That second addition happens
                       // after the totals were saved, so it is never shown. For example, rows of 2
                       // × 10 and 3 × 5 give "5" items and "35.0".
                       num = num + Integer.parseInt(_detailBean.getNums());
                       totalPrice = totalPrice + Double.parseDouble(sty == 1 ? _detailBean.getScore() : _detailBean.getPrice()) * Double.parseDouble(_detailBean.getNums());
                       _detailBean.setTotalNum(num + "");
                       _detailBean.setTotalPrice(totalPrice + "");
                   }

                   _detailBean.setGroup_orderid(bean.getGroup_orderid());
                   // This runs for every row of a multi-product order, building the running count
                   // and total that the last row picks up.
                   num = num + Integer.parseInt(_detailBean.getNums());
                   totalPrice = totalPrice + Double.parseDouble(sty == 1 ? _detailBean.getScore() : _detailBean.getPrice()) * Double.parseDouble(_detailBean.getNums());
                   _detailBean.setIssend(bean.getIssend());
                   _detailBean.setOrderId(_orderno);
                   _detail.set(j,_detailBean);
               }
            }

           // The bean objects themselves are added, so later changes to a row, such as setIssend
           // from the receipt callback, are seen through mDetailArr.
           mDetailArr.addAll(_detail);
        }
    }

    /**
     * The generated binder routes back-button taps here through its debounced listener.
     */
    @OnClick({R.id.back_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

    /**
     * Renders one product row. What the row shows depends on the WhereIs tag that reactData set
     * and on sty.
     */
    class MyGroupAdapter extends CustomBaseAdapter<MyGroupBean.ListBean.DetailBean> {

        public MyGroupAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, final MyGroupBean.ListBean.DetailBean value, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled. A new row is inflated and bound once, and its holder is kept in
            // the view's tag for reuse.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_group, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Every branch sets both the header and the footer visibility, because a recycled row
            // may still show the layout of its previous row.
            if(value.getWhereIs() == MyGroupBean.State.FIRST){
                holder.mItemTitle.setText(value.getOrderId());
                holder.layoutTitle.setVisibility(View.VISIBLE);
                holder.mCommentll.setVisibility(View.GONE);
            }else if(value.getWhereIs() == MyGroupBean.State.MIDDEL){
                holder.layoutTitle.setVisibility(View.GONE);
                holder.mCommentll.setVisibility(View.GONE);
            }else if(value.getWhereIs() == MyGroupBean.State.LASET){
                holder.layoutTitle.setVisibility(View.GONE);
                holder.mCommentll.setVisibility(View.VISIBLE);

                // The footer shows the order's total item count and the total computed in
                // reActData. It is in points when sty is 1 and in currency otherwise.
                holder.mItemSum.setText("共 " + value.getTotalNum() + " 件商品  合计");

                // 合计
                if(sty == 1){
                    holder.mItemSumPrice.setText(value.getTotalPrice() + getString(R.string.integral));
                }else {
                    holder.mItemSumPrice.setText(getString(R.string.Dollar) + value.getTotalPrice());
                }

            }else if(value.getWhereIs() == MyGroupBean.State.ONLYONE){
                holder.layoutTitle.setVisibility(View.VISIBLE);
                holder.mCommentll.setVisibility(View.VISIBLE);
                holder.mItemTitle.setText(value.getOrderId());
                holder.mItemSum.setText("共 " + value.getNums() + " 件商品  合计");
                if(sty == 1) {
                    // In a points order with a single product, the total is worked out here. For
                    // example, 2 × 50 gives "100.0" followed by the integral suffix.
                    int nums = Integer.parseInt(value.getNums());
                    double score = Double.parseDouble(value.getScore());
                    holder.mItemSumPrice.setText((nums * score)+ getString(R.string.integral));
                }else {
                    holder.mItemSumPrice.setText(getString(R.string.Dollar) + value.getTotalPrice());
                }
            }

            // Skips the image load while the activity is finishing, since Glide tied to a closing
            // activity should not start new requests.
            if (!isFinishing()) {
                Glide.with(MyGroupActivity.this)
                        .load(value.getImg())
                        .fitCenter()
                        .placeholder(R.drawable.ic_placeholder_big)
                        .error(R.drawable.ic_placeholder_big)
                        .into(holder.mItemImg);
            }

            holder.mItemTxt.setText(value.getTitle());
            holder.mQuatlity.setText(getString(R.string.crossed) + value.getNums());
            if(sty == 1){
                holder.mItemPrice.setText(value.getScore() + getString(R.string.integral));
            }else {
                holder.mItemPrice.setText(getString(R.string.Dollar) + value.getPrice());
            }
                // 确认收货
            final ViewHolder finalHolder = holder;
            // Issend "1" means shipped but not yet received, so only this state gets an active
            // confirm-receipt button.
            if(value.getIssend().equals("1")){
                holder.btnShouhuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadingDlg.show();
                        // The receipt is confirmed for the whole group order through
                        // group_orderid, not for the single product row.
                        AppServer.getInstance(MyGroupActivity.this).getGroupOrderReceipt(value.getGroup_orderid(), new OnAppRequestFinished() {
                            @Override
                            public void onAppRequestFinished(int status, String msg, Object data) {
                                mLoadingDlg.dismiss();
                                if(status == 200){
                                    Toast.makeText(MyGroupActivity.this, R.string.shouhuo_success,Toast.LENGTH_SHORT).show();
                                    // On success the button is restyled to the received state and
                                    // its listener removed. Setting issend to "2" makes later
                                    // redraws of this row take the received branch.
                                    finalHolder.btnShouhuo.setBackgroundResource(R.drawable.btn_red2);
                                    finalHolder.btnShouhuo.setTextColor(getResources().getColor(R.color.color_white));
                                    finalHolder.btnShouhuo.setOnClickListener(null);
                                    finalHolder.btnShouhuo.setText(R.string.yi_shouhuo);
                                    value.setIssend("2");

                                }else {
                                    Toast.makeText(MyGroupActivity.this,R.string.shouhuo_failure,Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                holder.btnShouhuo.setBackgroundResource(R.drawable.btn_white);
                holder.btnShouhuo.setTextColor(getResources().getColor(R.color.color_gray));
                holder.btnShouhuo.setText(R.string.ensure_shouhuo);
            }
            else if(value.getIssend().equals("0")){
                // Issend "0" means not shipped yet: the button shows the unshipped label and does
                // nothing.
                holder.btnShouhuo.setBackgroundResource(R.drawable.btn_white);
                holder.btnShouhuo.setTextColor(getResources().getColor(R.color.color_gray));
                holder.btnShouhuo.setText(R.string.un_fahuo);
                holder.btnShouhuo.setOnClickListener(null);
            }else{
                // The listener is cleared here and in the "0" branch, because a recycled button
                // may still carry the confirm listener of an earlier row.
                holder.btnShouhuo.setOnClickListener(null);
                holder.btnShouhuo.setBackgroundResource(R.drawable.btn_red2);
                holder.btnShouhuo.setTextColor(getResources().getColor(R.color.color_white));
                holder.btnShouhuo.setText(R.string.yi_shouhuo);
            }
            // These empty listeners make the header and footer clickable, so taps on them are
            // consumed there and do not open the order details through the list's item click.
            holder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            holder.mCommentll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            return convertView;
        }

        /**
         * The fields are filled by the generated ViewHolder binder when the constructor calls
         * ButterKnife.bind.
         */
        class ViewHolder {
            @Bind(R.id.item_title)
            TextView mItemTitle;
            @Bind(R.id.item_img)
            ImageView mItemImg;
            @Bind(R.id.item_txt)
            TextView mItemTxt;
            @Bind(R.id.item_price)
            TextView mItemPrice;
            @Bind(R.id.comment_ll)
            LinearLayout mCommentll;
            @Bind(R.id.item_quality)
            TextView mQuatlity;
            @Bind(R.id.item_sum)
            TextView mItemSum;
            @Bind(R.id.item_sum_price)
            TextView mItemSumPrice;
            @Bind(R.id.btn_shouhuo)
            Button btnShouhuo;
            @Bind(R.id.layout_title)
            LinearLayout layoutTitle;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
