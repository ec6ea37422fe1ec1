/*
 * Shows a paged, pull-to-refresh list of coupons in one of two modes chosen by the "customer"
 * intent extra. Customer mode lists coupons from getCouponList with expired time-limited ones
 * removed and opens CouponInfoActivity on tap. The other mode lists the user's own coupons from
 * getMyCoupon, offers delete on each row and opens AddCouponResultActivity for unused ones. A
 * MoreListViewContainer wraps the ListView and hands page requests to a listener that calls
 * loadCustomer or loadMy, whose callbacks meet in onLoadResult. load(1) is requested on creation,
 * on refresh, after a delete and after a successful result.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.CouponListBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.MyUtils;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyCouponActivity extends BaseActivity {
    /**
     * Overwritten from the intent in onCreate and read by the item click, the load listener and
     * every row render, so it decides the mode for each later step.
     */
    private boolean mCustomer = true;
    @Bind(R.id.title) TextView mTitle;
    @Bind(R.id.list) ListView mListView;
    @Bind(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;
    /**
     * Created in onCreate around mListView; it receives the adapter and the page results through
     * setLoadComplete.
     */
    MoreListViewContainer mMoreListView;
    CouponAdapter mCouponAdapter;
    private int mScreenWidth;
    /**
     * Shown before a delete request; dismissed in onLoadResult or when the delete fails.
     */
    private LoadingDialog mLoadingDlg;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @OnItemClick(R.id.list)
    void onItemClick(int position) {
        CouponListBean.CouponItem couponItem = mCouponAdapter.getItem(position);
        // Customer mode passes only the coupon id, while the other mode passes the coupon's fields
        // as extras for the result screen.
        if (mCustomer) {
            Intent intent = new Intent(this, CouponInfoActivity.class);
            intent.putExtra("couponId", couponItem.getCouponid());
            startActivity(intent);
        } else {
            // isuse 0 opens the result screen; any other value shows the used-coupon tip dialog
            // instead.
            if (couponItem.getIsuse() == 0) {
                Intent intent = new Intent(this, AddCouponResultActivity.class);
                // Long.valueOf makes this extra a Long whatever type getCoupon_infoid returns.
                intent.putExtra("couponInfoId", Long.valueOf(couponItem.getCoupon_infoid()));
                intent.putExtra("username", AppServer.getInstance(this).getUser().getUsername());
                // Keeps only the text before the first space, which is the date part of a "date
                // time" value; a value with no space is kept whole.
                String dtime = couponItem.getDtime();
                if (couponItem.getDtime() != null && couponItem.getDtime().indexOf(" ") > 0) {
                    dtime = couponItem.getDtime().substring(0, couponItem.getDtime().indexOf(" "));
                }
                String begintime = couponItem.getBegintime();
                String endtime = couponItem.getEndtime();
                if (couponItem.getBegintime()!=null && couponItem.getBegintime().indexOf(" ") > 0) {
                    begintime = couponItem.getBegintime().substring(0, couponItem.getBegintime().indexOf(" "));
                }
                if (couponItem.getEndtime()!=null && couponItem.getEndtime().indexOf(" ") > 0) {
                    endtime = couponItem.getEndtime().substring(0, couponItem.getEndtime().indexOf(" "));
                }
                // For begintime "B T1" and endtime "E T2", validTime becomes "B", the R.string.to
                // text, then "E", joined by single spaces.
                String validTime = begintime + " " + getString(R.string.to) + " " + endtime;
                intent.putExtra("dtime", dtime);
                intent.putExtra("validTime", validTime);
                intent.putExtra("title", couponItem.getTitle());
                intent.putExtra("company", couponItem.getCompany());
                intent.putExtra("img", couponItem.getImg());
                intent.putExtra("isuse", couponItem.getIsuse());
                intent.putExtra("intro", couponItem.getIntro());
                // A missing or empty sty is passed as 0.
                int sty = 0;
                if (couponItem.getSty() != null && !couponItem.getSty().isEmpty()) {
                    sty = Integer.valueOf(couponItem. getSty());
                }
                intent.putExtra("sty", sty);
                // Request code 1 is matched in onActivityResult, which reloads page 1 on
                // RESULT_OK.
                startActivityForResult(intent, 1);

            } else {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.coupon_used_tip)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        // Binding must follow setContentView so the ids resolve, and precede every use of mTitle,
        // mListView and mRefreshLayout below.
        ButterKnife.bind(this);

        mScreenWidth = AppUtil.getScreenWidth(this);

        mLoadingDlg = new LoadingDialog(this);
        // A missing extra means customer mode.
        mCustomer = getIntent().getBooleanExtra("customer", true);
        if (mCustomer) {
            mTitle.setText(R.string.coupon);
        } else {
            mTitle.setText(R.string.my_coupon);
        }
        mMoreListView = new MoreListViewContainer(this, mListView);
        // A pull restarts at page 1; the spinner is turned off in onLoadResult.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mMoreListView.load(1);
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.color_red_dark);
        // Each page the container asks for goes to loadCustomer or loadMy, depending on mCustomer.
        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                if (mCustomer) {
                    loadCustomer(page);
                } else {
                    loadMy(page);
                }
            }
        });
        mCouponAdapter = new CouponAdapter(this);
        mMoreListView.setAdapter(mCouponAdapter);
        // setRefreshing(true) does not fire onRefresh, so the first load is started explicitly,
        // with the spinner shown by hand and cleared in onLoadResult for page 1.
        mRefreshLayout.setRefreshing(true);
        mMoreListView.load(1);
    }

    /**
     * Renders CouponItem rows from the values CustomBaseAdapter holds, which onLoadResult replaces
     * with setValues for page 1 or extends with addValues for later pages.
     */
    class CouponAdapter extends CustomBaseAdapter<CouponListBean.CouponItem> {

        public CouponAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int position, CouponListBean.CouponItem value, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are recycled: a new row gets a ViewHolder stored as its tag, and a reused row
            // takes its holder back, so every view state set below overwrites what a previous
            // coupon left.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_coupon, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // When MyUtils.showImage is false the placeholder is set directly, which also replaces
            // an image left on a recycled row.
            if (MyUtils.showImage(mContext)) {
                // No Glide load is started once the activity is finishing.
                if (!isFinishing()) {
                    Glide.with(mContext).load(value.getImg())
                            .placeholder(R.drawable.ic_placeholder_small)
                            .error(R.drawable.ic_placeholder_small)
                            .crossFade()
                            .into(holder.mItemImg);
                }
            } else {
                holder.mItemImg.setImageResource(R.drawable.ic_placeholder_small);
            }
            holder.mItemInfo.setText(value.getTitle());
            // Keeps the bound item so the delete button acts on the coupon this row now shows.
            holder.value = value;

            // Delete is offered only outside customer mode.
            if (mCustomer) {
                holder.deleteBtn.setVisibility(View.GONE);
            } else {
                holder.deleteBtn.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(value.getCompany())) {
                // INVISIBLE rather than GONE keeps the company line's space in the row.
                holder.mCompany_tv.setVisibility(View.INVISIBLE);
            } else {
                holder.mCompany_tv.setVisibility(View.VISIBLE);
                holder.mCompany_tv.setText(value.getCompany());
            }
            // sty picks the row style: 0 shows the long_useable text, 1 shows an end date with an
            // expiry check, and 2 depends on the mode; any other value matches no case, so the row
            // keeps whatever visibility it already had.
            final int sty;
            if (value.getSty() != null && !value.getSty().isEmpty()) {
                sty = Integer.valueOf(value.getSty());
            } else {
                sty = 0;
            }
            switch (sty) {
                case 0:
                    holder.mItemFail.setVisibility(View.GONE);
                    holder.disableView.setVisibility(View.GONE);
                    holder.mItemSqtText.setVisibility(View.VISIBLE);
                    holder.mItemSqtText.setText(R.string.long_useable);
                    holder.mTimeTv.setText(null);
                    break;
                case 1:
                    holder.mItemSqtText.setVisibility(View.VISIBLE);
                    holder.mItemSqtText.setText(null);
                    holder.mTimeTv.setVisibility(View.VISIBLE);
                    // setOutOfTime writes the end label and date; the check below sets only the
                    // badge and overlay.
                    setOutOfTime(value, holder);
                    // endtime is parsed as "dd/MM/yyyy HH:mm:ss". Once that moment has passed, the
                    // expired badge and overlay show. If parsing fails, both are hidden.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                    Date end = null;
                    try {
                        end = sdf.parse(value.getEndtime());//将字符串转为时间日期
                        Date current = new Date(System.currentTimeMillis());
                        if (end.before(current)) {
                            holder.mItemFail.setVisibility(View.VISIBLE);
                            holder.disableView.setVisibility(View.VISIBLE);
                        } else {
                            holder.mItemFail.setVisibility(View.GONE);
                            holder.disableView.setVisibility(View.GONE);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                        holder.mItemFail.setVisibility(View.GONE);
                        holder.disableView.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (mCustomer) {
                        int num = 0;
                        // nums is read as the remaining count; missing or empty counts as 0, which
                        // shows the badge and overlay and hides both text lines, while e.g. "5"
                        // shows left_label followed by 5 and the end date.
                        if (value.getNums() != null && !value.getNums().isEmpty()) {
                            num = Integer.valueOf(value.getNums());
                        }
                        if (num == 0) {
                            holder.mItemSqtText.setVisibility(View.GONE);
                            holder.mTimeTv.setVisibility(View.GONE);
                            holder.mItemFail.setVisibility(View.VISIBLE);
                            holder.disableView.setVisibility(View.VISIBLE);
                        } else {
                            holder.mItemFail.setVisibility(View.GONE);
                            holder.disableView.setVisibility(View.GONE);
                            holder.mItemSqtText.setVisibility(View.VISIBLE);
                            holder.mItemSqtText.setText(mContext.getString(R.string.left_label) + value.getNums());
                            holder.mTimeTv.setVisibility(View.VISIBLE);
                            setOutOfTime(value, holder);
                        }
                    } else {
                        // Outside customer mode the used text shows only for non-zero isuse, and
                        // the time line shows the claim date in gray instead of an end date.
                        if (value.getIsuse() == 0) {
                            holder.mItemSqtText.setVisibility(View.GONE);
                        } else {
                            holder.mItemSqtText.setVisibility(View.VISIBLE);
                            holder.mItemSqtText.setText(R.string.used);
                        }
                        holder.mTimeTv.setVisibility(View.VISIBLE);
                        String str = value.getDtime();
                        if (!TextUtils.isEmpty(str)) {
                            // Only the text before the first space goes to
                            // AppUtil.reverStringWithheng, e.g. "D T" gives "D"; a value with no
                            // space is passed whole.
                            final String[] aStr = str.split(" ");
                            holder.mTimeTv.setText(getResources().getString(R.string.lingqu_label) + AppUtil.reverStringWithheng(aStr[0]));
                            holder.mTimeTv.setTextColor(getResources().getColor(R.color.color_gray));
                        }
                        holder.deleteBtn.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                        holder.mItemFail.setVisibility(View.GONE);
                        holder.disableView.setVisibility(View.GONE);
                    }
                    break;
            }
            // The arrow view is hidden on the row whose position equals the list's last visible
            // position at render time, and shown on all other rows.
            if (position == mListView.getLastVisiblePosition()) {
                holder.mdown_seq.setVisibility(View.GONE);
            } else {
                holder.mdown_seq.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Builds the end line from the end_label text followed by the date part of endtime (the
         * text before the first space, or the whole value when there is none) after
         * AppUtil.reverString.
         */
        private void setOutOfTime(CouponListBean.CouponItem couponItem, ViewHolder holder) {
            String time = couponItem.getEndtime();
            if (couponItem.getEndtime() != null && couponItem.getEndtime().indexOf(" ") > 0) {
                time = couponItem.getEndtime().substring(0, couponItem.getEndtime().indexOf(" "));
            }
            time = AppUtil.reverString(time);
            holder.mTimeTv.setText(mContext.getString(R.string.end_label) + time);
        }

        /**
         * Holds one row's views, bound in the constructor, plus the item last rendered into the
         * row.
         */
        class ViewHolder {
            @Bind(R.id.item_img)
            ImageView mItemImg;
            @Bind(R.id.company_tv)
            TextView mCompany_tv;
            @Bind(R.id.item_info)
            TextView mItemInfo;
            @Bind(R.id.item_text)
            TextView mItemSqtText;
            @Bind(R.id.item_fail)
            ImageView mItemFail;
            @Bind(R.id.item_time_tv)
            TextView mTimeTv;
            @Bind(R.id.delete_btn)
            TextView deleteBtn;
            @Bind(R.id.disable_view) View disableView;
            @Bind(R.id.down_seg) ImageView mdown_seq;
            CouponListBean.CouponItem value;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

            @OnClick(R.id.delete_btn)
            void onDeleteBtnClick() {
                // On success the dialog stays shown while page 1 is reloaded, and onLoadResult
                // dismisses it; on failure it is dismissed here with the server message.
                mLoadingDlg.show();
                AppServer.getInstance(mContext).couponDelete(Long.valueOf(value.getCoupon_infoid()), new OnAppRequestFinished() {
                    @Override
                    public void onAppRequestFinished(int status, String msg, Object obj) {
                        // Results that arrive after the activity starts finishing are dropped, so
                        // neither the dialog nor the list is touched.
                        if (isFinishing()) {
                            return;
                        }
                        if (status == 200) {
                            mMoreListView.load(1);
                        } else {
                            mLoadingDlg.dismiss();
                            AppUtil.showToast(mContext, msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the add screen's request code together with RESULT_OK triggers a reload from page
        // 1.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mMoreListView.load(1);
        }
    }

    /**
     * Fetches a page of all coupons and, before handing it to onLoadResult, drops time-limited
     * (sty 1) coupons whose endtime is already past.
     */
    private void loadCustomer(final int page) {
        AppServer.getInstance(this).getCouponList(page, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object obj) {
                if (obj != null) {
                    CouponListBean couponListBean = (CouponListBean) obj;
                    //移除已失效的优惠券
                    List<CouponListBean.CouponItem> couponItems = couponListBean.getList();
                    List<CouponListBean.CouponItem> newCouponItems = new ArrayList<CouponListBean.CouponItem>();
                    // For example, items with sty 0, sty 1 with a past end, and sty 1 with an
                    // unparsable end keep the first and third.
                    for (CouponListBean.CouponItem couponItem : couponItems) {
                        int sty = 0;
                        if (couponItem.getSty() != null && !couponItem.getSty().isEmpty()) {
                            sty = Integer.valueOf(couponItem.getSty());
                        }
                        switch (sty) {
                            case 0:
                                break;
                            case 1:
                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                                try {
                                    Date end = sdf.parse(couponItem.getEndtime());//将字符串转为时间日期
                                    Date current = new Date(System.currentTimeMillis());
                                    if (end.before(current)) {
                                        // continue skips the add below and removes the item, while
                                        // a parse failure falls through to break and keeps it.
                                        continue;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        newCouponItems.add(couponItem);
                    }
                    couponListBean.setList(newCouponItems);
                }
                // Reached whatever the status or obj, so a failure also ends in onLoadResult.
                onLoadResult(page, status, msg, (CouponListBean) obj);
            }
        });
    }

    private void loadMy(final int page) {
        AppServer.getInstance(this).getMyCoupon(page, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int status, String msg, Object obj) {
                // The user's own coupons are passed on unfiltered; getItemView still renders
                // expired ones.
                onLoadResult(page, status, msg, (CouponListBean) obj);
            }
        });
    }

    /**
     * Common end of every page load: it ignores results after finishing, dismisses the loading
     * dialog and, for page 1, the refresh spinner, then replaces or extends the adapter's values.
     */
    private void onLoadResult(int page, int status, String msg, CouponListBean couponListBean) {
        if (isFinishing()) {
            return;
        }
        mLoadingDlg.dismiss();
        if (page == 1) {
            mRefreshLayout.setRefreshing(false);
        }
        // loadMore stays true unless a successful page reaches totalpage; a failure leaves it
        // true.
        boolean loadMore = true;

        if (status == 200) {
            if (page == 1) {
                mCouponAdapter.setValues(couponListBean.getList());
            } else {
                mCouponAdapter.addValues(couponListBean.getList());
            }
            // With totalpage 3, pages 1 and 2 leave loadMore true and page 3 sets it false; with
            // totalpage 0, paging stops after page 1.
            if (couponListBean.getTotalpage() <= page) {
                loadMore = false;
            }
        } else {
            // A failed request reports one page less, so a failed page 3 reports page 2 to
            // setLoadComplete, and a failed page 1 reports 0.
            page = page - 1;
            AppUtil.showToast(this, msg);
        }
        mMoreListView.setLoadComplete(page, loadMore);
    }
}
