/*
 * Shows a paged list of posts fetched from AppServer, with a pull-to-refresh layout and two paths
 * for the next page: this fragment's onScroll and the MoreListViewContainer listener. Every
 * request runs through load, which records the page and sets mLoading. Its callback fills or
 * extends the adapter and then calls setLoadComplete, which clears mLoading, decides whether more
 * pages are allowed and sets the page the next scroll builds on. Tapping a row's avatar stores its
 * position in mAttentionPos, and a broadcast receiver later writes the IS_SELECTED result into
 * that row's islike value.
 */
package com.norrazo.citydiscount.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.norrazo.citydiscount.AttentionDetialActivity;
import com.norrazo.citydiscount.MainApplication;
import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.ShowBluePrintActivity;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.ShowBluePrintBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.GlideCircleTransform;
import com.norrazo.citydiscount.utils.PicassoUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;

import java.util.List;

/**
 * Lists attention posts one page at a time. Pull-to-refresh reloads from page 1, and
 * scrolling to the end requests the next page.
 */
public class BluePrintAttentionFragment extends BaseFragment implements AbsListView.OnScrollListener {
    @Bind(R.id.list)
    ListView mList;
    private View view;
    private BluePrintAdapetr mBluePrintAdapetr;

    /**
     * Cleared once the server's total page count is reached, which stops onScroll from asking for
     * more pages until a later setLoadComplete allows them again.
     */
    private boolean mLoadMore = true;
    private boolean mLoading;
    private MoreListViewContainer mMoreListView;
    private LoadingDialog mLoadingDlg;
    /**
     * Page of the last finished request; onScroll asks for mPage + 1, and a failed load winds it
     * back by one.
     */
    private int mPage;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Last page response; the receiver ignores broadcasts until one has arrived.
     */
    private ShowBluePrintBean printBean;
    private WeiXinPayResultReciver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_attention, null);
        ButterKnife.bind(this, view);
        mLoadingDlg = new LoadingDialog(getActivity());
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.color_red_dark);


        // The container wraps mList and passes its own page number to onLoadMore, which goes
        // through the same load method.
        mMoreListView = new MoreListViewContainer(getActivity(), mList);
        //判断加载更多的条件
        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(final int page) {


                load(page);
            }
        });

        mBluePrintAdapetr = new BluePrintAdapetr(getActivity());
        // The swing-in animation adapter needs the list view it animates, and the container is
        // given this wrapper rather than the bare adapter.
        SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(mBluePrintAdapetr);
        animAdapter.setAbsListView(mList);
        mList.setOnScrollListener(this);
        mMoreListView.setAdapter(animAdapter);


        // The first page is requested as soon as the view exists, and then the receiver is
        // registered. registerWXPayReceiver does nothing if a receiver already exists, so
        // recreating the view does not register a second one.
        load(1);
        registerWXPayReceiver();
        return view;
    }

    public void registerWXPayReceiver() {
        if (receiver == null) {
            receiver = new WeiXinPayResultReciver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.hly.safepay.receive.ATTION");
            intentFilter.setPriority(1000);
            getActivity().registerReceiver(receiver, intentFilter);
        }
    }

    public void destroyPayRecevier() {
        // Unregistering needs the activity the receiver was registered with; clearing the field
        // lets registerWXPayReceiver create a fresh receiver later.
        if (receiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        destroyPayRecevier();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible counts: each time the fragment is shown, a screen view under this
        // name is sent to the application's analytics tracker.
        if (!hidden) {
            String _name = "关注";
            if (!TextUtils.isEmpty(_name)) {
                Log.i("Google", _name);
                MainApplication application = (MainApplication) getActivity().getApplication();
                if (application != null) {
                    Tracker mTracker = application.getDefaultTracker();
                    mTracker.setScreenName(_name);
                    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                }
            }
        }
    }


    public void load(final int page) {
        // mLoading is set before the request, so onScroll cannot start a second load while this
        // one is outstanding.
        mLoading = true;
        mPage = page;
        mLoadingDlg.show(true);
        AppServer.getInstance(getActivity()).getPhotoShow("", "", page, "", "1", "", "", "", new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int statusCode, String resultData, Object obj) {
                mLoadingDlg.dismiss();
                // The view may be gone by the time the answer arrives.
                if (getView() == null) {
                    return;
                }
                // Runs on failure, or on success with a parsed object; a 200 reply without an
                // object skips this block.
                if (obj != null || statusCode != 200) {
                    mRefreshLayout.setRefreshing(false);
                    boolean loadMore = true;
                    int p = page;
                    if (statusCode == 200) {
                        printBean = (ShowBluePrintBean) obj;
                        // Page 1 replaces the rows and clears mAttentionPos, since an old position
                        // may point at a different post in the new list.
                        if (page == 1) {
                            mAttentionPos = -1;
                            mBluePrintAdapetr.setValues(printBean.getList());
                        } else {
                            mBluePrintAdapetr.addValues(printBean.getList());
                        }
                        // With totalpage 5, page 5 or beyond turns off further loads and shows the
                        // last-page toast; page 4 leaves them on.
                        if (printBean.getTotalpage() <= page) {
                            loadMore = false;
                            AppUtil.showToast(getActivity(), getActivity().getResources().getString(R.string.load_last));
                        }
                    } else {
                        // A failure rolls the page back so the same page is asked for again. If
                        // page 3 fails, mPage becomes 2 and the next end-of-list scroll requests
                        // 3; a failed page 1 leaves mPage at 0.
                        p = page - 1;
                        AppUtil.showToast(getActivity(), resultData);
                    }


                    setLoadComplete(p, loadMore);
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {


    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A load starts when the last row is on screen, and only if the list is longer than the
        // screen. With 17 + 3 >= 20, page mPage + 1 is requested.
        if (mLoadMore && !mLoading) {
            if (totalItemCount > visibleItemCount) {
                if (firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Hides any pull-to-refresh spinner, since load shows its own loading dialog.
                    mRefreshLayout.setRefreshing(false);
                    load(mPage + 1);
                }
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called from the load callback; it ends the loading state, records whether more pages may be
     * fetched, and sets the page onScroll builds on.
     */
    public void setLoadComplete(int page, boolean loadMre) {
        mLoading = false;
        mLoadMore = loadMre;
        mPage = page;
    }

    class BluePrintAdapetr extends CustomBaseAdapter<ShowBluePrintBean.ListBean> {

        public BluePrintAdapetr(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(final int position, final ShowBluePrintBean.ListBean value, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row is inflated and bound once; recycled rows reuse the ViewHolder kept in the
            // view's tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_print_attention, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The circular avatar load is skipped while the activity is finishing, and a recycled
            // row then keeps the image it showed before.
            if (!getActivity().isFinishing()) {
                Glide.with(mContext)
                        .load(value.getHead_img())
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .transform(new GlideCircleTransform(mContext)).crossFade().into(holder.mItemImg);
            }


            PicassoUtil.disPlayImage(getActivity(), value.getImg(), holder.mItemImg2);

            holder.mItemTitle.setText(value.getNickname());
            holder.mItemText.setText(value.getEssage());
            holder.mItemTime.setText(AppUtil.reverDateString(value.getDtime()));

            holder.mIsfavor.setText("" + value.getUps());
            holder.mIsreview.setText("" + value.getReview_nums());

            // Listeners are set on every call because rows are recycled. Each one captures this
            // call's value and position, so a click acts on the row now shown.
            holder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent _intent = new Intent(getActivity(), AttentionDetialActivity.class);
                    _intent.putExtra("photo_id", value);
                    startActivity(_intent);
                }
            });

            holder.mItemImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Remembered so WeiXinPayResultReciver can update this row when its broadcast
                    // arrives.
                    mAttentionPos = position;
                    Intent _intent = new Intent(getActivity(), ShowBluePrintActivity.class);
                    _intent.putExtra("user", value);
                    startActivity(_intent);
                }
            });

            return convertView;
        }

        /**
         * ButterKnife.bind fills these fields from the row layout; every id must exist in
         * item_print_attention or binding fails.
         */
        class ViewHolder {
            @Bind(R.id.item_img)
            ImageView mItemImg;
            @Bind(R.id.item_title)
            TextView mItemTitle;
            @Bind(R.id.item_time)
            TextView mItemTime;
            @Bind(R.id.item_img2)
            ImageView mItemImg2;
            @Bind(R.id.item_text)
            TextView mItemText;
            @Bind(R.id.isfavor)
            TextView mIsfavor;
            @Bind(R.id.isreview)
            TextView mIsreview;
            @Bind(R.id.ll_content)
            LinearLayout llContent;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mList and mRefreshLayout; a load callback that arrives afterwards returns early
        // because getView is then null.
        ButterKnife.unbind(this);
    }

    class WeiXinPayResultReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Nothing changes until a page has loaded and a row's avatar has been tapped.
            if (intent != null && printBean != null) {
                List<ShowBluePrintBean.ListBean> list = mBluePrintAdapetr.getValues();
                if (mAttentionPos != -1 && list != null && !list.isEmpty()) {
                    boolean _isAttention = intent.getBooleanExtra("IS_SELECTED", false);
                    // mAttentionPos indexes the adapter's current value list; a page-1 reload
                    // resets it to -1, so an old index is not used.
                    ShowBluePrintBean.ListBean listBean = list.get(mAttentionPos);
                    if (_isAttention) {
                        listBean.setIslike("1");
                    } else {
                        listBean.setIslike("0");
                    }
                    // The bean was changed in place, so this stores the same object back at its
                    // position.
                    list.set(mAttentionPos, listBean);
                }
            }
        }
    }
}
