/*
 * Shows the user's SAK balance and a paged list of SAK entries, letting each unused entry be used
 * and each used one deleted. onCreate adds a balance header, wraps the list in a
 * MoreListViewContainer whose load-more events call load, and asks for page 1. load fetches a page
 * from AppServer, replaces or appends the adapter's items, and reports the loaded page and whether
 * more exist back to the container. Row buttons send use or delete requests and on success ask for
 * page 1 again, with one loading dialog spanning request and reload.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.SAKDetailListBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;

public class MySAKConsumeActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitle;

    @Bind(R.id.list)
    ListView mListView;

    /**
     * List header whose mMoneyTxt shows the balance from each page-1 result.
     */
    private HeaderView mHeaderView;

    private MoreListViewContainer mMoreListView;
    /**
     * Shared by load and the row buttons: buttons show it, and load's callback dismisses it
     * whenever any page result arrives.
     */
    private LoadingDialog mLoadingDlg;
    private SAKAdapter mSAKAdapter;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.cdgroup_btn)
    void onCdTuanClick(){
        Intent intent = new Intent(this, GiftActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mysak_consume);
        ButterKnife.bind(this);

        mTitle.setText(R.string.sak_consume_title);

        mHeaderView = new HeaderView(this);
        mListView.addHeaderView(mHeaderView);

        mMoreListView = new MoreListViewContainer(this, mListView);
        // The container reports the page it wants; load fetches it and answers later through
        // setLoadComplete.
        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                load(page);
            }
        });
        mSAKAdapter = new SAKAdapter(this);
        mMoreListView.setAdapter(mSAKAdapter);
        mLoadingDlg = new LoadingDialog(this);

        mMoreListView.load(1);
    }

    /**
     * page is 1-based: 1 replaces the list and the balance, higher pages append. The callback can
     * arrive after the activity is closing, so it returns early then and touches no views.
     */
    private void load(final int page) {
        AppServer.getInstance(this).getSAKConsumeDetail(page, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished (int retCode, String msg, Object data) {
                if (isFinishing()) return;

                // Defaults assume success: the requested page counts as loaded and more may
                // follow.
                int last_page = page;
                boolean load_more = true;

                // Dismissed before the result is checked, so a use or delete request that led to
                // this reload closes its dialog whether the page loads or fails.
                mLoadingDlg.dismiss();
                if (retCode == 200) {
                    SAKDetailListBean sakDetailListBean = (SAKDetailListBean)data;
                    // Page 1 resets the list, so a reload after use or delete shows fresh rows
                    // instead of adding duplicates.
                    if (page == 1) {
                        mHeaderView.mMoneyTxt.setText(sakDetailListBean.getSak_money());
                        mSAKAdapter.setValues(sakDetailListBean.getList());
                    } else {
                        mSAKAdapter.addValues(sakDetailListBean.getList());
                    }
                    // Stops paging once the requested page reaches the reported total: totalpage 3
                    // with page 3 gives load_more false, while page 2 leaves it true.
                    if (sakDetailListBean.getTotalpage() <= page)
                        load_more = false;
                } else {
                    // A failed page does not count as loaded: failing page 2 tells the container
                    // only page 1 is loaded and that more remain.
                    last_page = page-1;
                    AppUtil.showToast(MySAKConsumeActivity.this, msg);
                }
                mMoreListView.setLoadComplete(last_page, load_more);
            }
        });
    }

    /**
     * Rows are recycled through a ViewHolder kept in each row view's tag.
     */
    class SAKAdapter extends CustomBaseAdapter<SAKDetailListBean.SAKDetailItem> {

        public SAKAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        protected View getItemView(int position, final SAKDetailListBean.SAKDetailItem value, View v, ViewGroup parent) {
            ViewHolder holder;
            // A null v means no recycled row: inflate one, bind a new holder and store it as the
            // tag; otherwise reuse the holder found in the tag.
            if (v == null) {
                v = mInflater.inflate(R.layout.item_sak_consume, null);
                holder = new ViewHolder(v);
                v.setTag(holder);
            } else {
                holder = (ViewHolder)v.getTag();
            }

            // Image loading is skipped once the activity is finishing; the text fields below are
            // still filled.
            if (!isFinishing()) {
                Glide.with(mContext).load(value.getImg())
                        .placeholder(R.drawable.ic_placeholder_big)
                        .error(R.drawable.ic_placeholder_big)
                        .into(holder.mItemImg);
            }
            holder.mItemTitle.setText("$ " + value.getSak_money());
            holder.mItemText.setText(value.getTitle());
            holder.mItemTime.setText(value.getDtime());

            // The holder remembers the row's current item, so its click handlers act on the item
            // now shown rather than the one the recycled row held before.
            holder.value = value;
            // Issend 1 disables use and shows delete; any other value re-enables use and hides
            // delete. Both branches set all three properties so a recycled row keeps none of its
            // old state.
            if (value.getIssend() == 1) { // 已使用
                holder.useBtn.setEnabled(false);
                holder.useBtn.setText(R.string.used);
                holder.deleteBtn.setVisibility(View.VISIBLE);
            } else {
                holder.useBtn.setEnabled(true);
                holder.useBtn.setText(R.string.use);
                holder.deleteBtn.setVisibility(View.GONE);
            }
            return v;
        }

        class ViewHolder {
            @Bind(R.id.item_img)
            ImageView mItemImg;
            @Bind(R.id.item_title)
            TextView mItemTitle;
            @Bind(R.id.item_text)
            TextView mItemText;
            @Bind(R.id.item_time)
            TextView mItemTime;
            @Bind(R.id.use_btn)
            Button useBtn;
            @Bind(R.id.delete_btn)
            Button deleteBtn;

            SAKDetailListBean.SAKDetailItem value;
            public ViewHolder(View v) {
                ButterKnife.bind(this, v);
            }

            @OnClick(R.id.use_btn)
            void onUseBtnClick() {
                // On success the dialog stays open; load's callback closes it when the reloaded
                // page returns, and the failure branch closes it here.
                mLoadingDlg.show();
                AppServer.getInstance(mContext).sakUse(value.getGroup_order_infoid(), new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished (int retCode, String msg, Object data) {
                        if (retCode == 200) {
                            // Page 1 is reloaded so both the list and the balance reflect the
                            // changed entry.
                            mMoreListView.load(1);  // reload data
                        } else {
                            mLoadingDlg.dismiss();
                            AppUtil.showToast(mContext, msg);
                        }
                    }
                });
            }

            @OnClick(R.id.delete_btn)
            void onDeleteBtnClick() {
                mLoadingDlg.show();
                AppServer.getInstance(mContext).sakDelete(value.getGroup_order_infoid(), new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished (int retCode, String msg, Object data) {
                        if (retCode == 200) {
                            mMoreListView.load(1);  // reload data
                        } else {
                            mLoadingDlg.dismiss();
                            AppUtil.showToast(mContext, msg);
                        }
                    }
                });
            }
        }
    }

    /**
     * List header holding the balance and a recharge button; it inflates its layout into itself
     * and binds its own views.
     */
    class HeaderView extends FrameLayout {
        @Bind(R.id.money_txt)
        TextView mMoneyTxt;

        /**
         * Asks for confirmation first: only the positive button opens WebActivity, passing a title
         * and page address as extras, while the negative button just dismisses.
         */
        @OnClick(R.id.recharge_sak_btn)
        void onRechargeSakClick() {
            (new AlertDialog.Builder(MySAKConsumeActivity.this))
                    .setMessage(R.string.recharge_shark_tip)
                    .setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(MySAKConsumeActivity.this, WebActivity.class);
                            intent.putExtra("title", getString(R.string.recharge_sak));
                            intent.putExtra("url", "https://au.btctrade.com/coin/cdsak/");
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }

        public HeaderView(Context context) {
            super(context);
            // Inflating with this as the root makes the layout's views children of the header,
            // which must happen before bind can find money_txt and recharge_sak_btn.
            LayoutInflater.from(context).inflate(R.layout.header_sak_cosume, this);
            ButterKnife.bind(this, this);
        }
    }
}
