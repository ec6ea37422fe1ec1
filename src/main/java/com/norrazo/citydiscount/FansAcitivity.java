/*
 * Lists either the user's fans or the accounts they follow, chosen by the ISFAVOR extra: true
 * loads fans through getFans, false loads follows through getLikes, and the title is set to match.
 * Pull-to-refresh and the MoreListViewContainer's load-more both call the same loader with a page
 * number. Each loader's callback replaces the list on page 1, appends to it on later pages and
 * tells the container whether more pages remain. Rows show a circular avatar and the username, and
 * tapping a row opens ShowBluePrintActivity for that entry.
 */
package com.norrazo.citydiscount;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.FansBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.utils.GlideCircleTransform;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;

public class FansAcitivity extends BaseActivity {

    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Read once in onCreate. It decides the title and which loader every refresh and page request
     * uses.
     */
    private boolean mIsfavor;
    private Dialog mLoadingDlg;

    /**
     * Typed as the raw CustomBaseAdapter, so setValues and addValues take the bean lists
     * unchecked.
     */
    private CustomBaseAdapter mActivityAdapter;
    private MoreListViewContainer mMoreListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_acitivity);
        ButterKnife.bind(this);
        mIsfavor = getIntent().getBooleanExtra("ISFAVOR", false);
        if (mIsfavor){
            mTitle.setText(getResources().getString(R.string.fans));
        }else {
            mTitle.setText(getResources().getString(R.string.attention));
        }
        mLoadingDlg = new LoadingDialog(this);
        // Shown once here for the first load. The loaders dismiss it on each handled response but
        // never show it again.
        mLoadingDlg.show();

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1, which replaces the list instead of
                // appending to it.
                if (mIsfavor){
                    loadFans(1);
                }else {
                    loadLike(1);
                }
            }
        });
        mRefreshLayout.setColorSchemeResources(R.color.color_red_dark);

        mMoreListView = new MoreListViewContainer(this, mListView);
        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                if (mIsfavor){
                    loadFans(page);
                }else {
                    loadLike(page);
                }
            }
        });
        // The first page is requested directly here, not through the container. Its callback uses
        // mActivityAdapter, which is created just below, so the adapter has to exist before any
        // response is delivered.
        if (mIsfavor){
            loadFans(1);
        }else {
            loadLike(1);
        }

        mActivityAdapter = new FansAdapter(this);
        // The adapter is wrapped so rows animate in from the bottom. setAbsListView gives the
        // wrapper the list it animates, and the container receives the wrapper, not
        // mActivityAdapter.
        SwingBottomInAnimationAdapter _animAdapter = new SwingBottomInAnimationAdapter(mActivityAdapter);
        _animAdapter.setAbsListView(mListView);
        mMoreListView.setAdapter(_animAdapter);
    }

    private void loadLike(final int page) {
        AppServer.getInstance(FansAcitivity.this).getLikes(page, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int retCode, String msg, Object data) {
                // A finishing activity or null data skips all handling, including stopping the
                // refresh spinner, dismissing the dialog and reporting to the container.
                if (!isFinishing()&& data != null) {
                    if (page == 1) {
                        // Only the first load and a refresh request page 1, so only they stop the
                        // spinner.
                        mRefreshLayout.setRefreshing(false);
                    }
                    int _page = page;
                    boolean _isHaveMore = true;
                    if (retCode == 200) {
                        FansBean _fansBean=(FansBean) data;
                        if (page == 1) {
                            mActivityAdapter.setValues(_fansBean.getList());
                        } else {
                            mActivityAdapter.addValues(_fansBean.getList());
                        }
                        // Paging ends once page reaches totalpage: with totalpage 2, page 2 sets
                        // _isHaveMore to false.
                        if (_fansBean.getTotalpage() <= page) {
                            _isHaveMore = false;
                        }
                    } else {
                        // A failed page is stepped back, so the container is told the last page
                        // that loaded, e.g. a failed page 2 reports page 1 with more still true.
                        _page--;
                        AppUtil.showToast(FansAcitivity.this, msg);
                    }
                    mLoadingDlg.dismiss();
                    mMoreListView.setLoadComplete(_page, _isHaveMore);
                }
            }
        });
    }

    /**
     * Same handling as loadLike; the only difference is that it calls getFans.
     */
    private void loadFans(final int page) {
        AppServer.getInstance(FansAcitivity.this).getFans(page, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int retCode, String msg, Object data) {
                if (!isFinishing()&& data != null) {
                    if (page == 1) {
                        mRefreshLayout.setRefreshing(false);
                    }
                    int _page = page;
                    boolean _isHaveMore = true;
                    if (retCode == 200) {
                        FansBean _fansBean=(FansBean) data;
                        if (page == 1) {
                            mActivityAdapter.setValues(_fansBean.getList());
                        } else {
                            mActivityAdapter.addValues(_fansBean.getList());
                        }
                        if (_fansBean.getTotalpage() <= page) {
                            _isHaveMore = false;
                        }
                    } else {
                        _page--;
                        AppUtil.showToast(FansAcitivity.this, msg);
                    }
                    mLoadingDlg.dismiss();
                    mMoreListView.setLoadComplete(_page, _isHaveMore);
                }
            }
        });
    }


    @OnClick(R.id.back_btn)
    public void onClick() {
        finish();
    }

    class FansAdapter extends CustomBaseAdapter<FansBean.ListBean> {

        public FansAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int i, final FansBean.ListBean value, View convertView, ViewGroup viewGroup) {
            ViewHolder _holder = null;
            // Inflates a row only when none is recycled, and keeps its ViewHolder as the tag for
            // reuse.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_fans, null);
                _holder = new ViewHolder(convertView);
                convertView.setTag(_holder);
            } else {
                _holder = (ViewHolder) convertView.getTag();
            }
            // Avatar loading is skipped once the activity is finishing. The default avatar shows
            // while the image loads and on failure, and the image is cropped to a circle and
            // cross-faded in.
            if (!isFinishing()) {
                Glide.with(FansAcitivity.this)
                        .load(value.getHead_img())
                        .placeholder(R.drawable.ic_default_avatar)
                        .error(R.drawable.ic_default_avatar)
                        .transform(new GlideCircleTransform(FansAcitivity.this))
                        .crossFade()
                        .into(_holder.mItemImg);
            }
            // The listener is set on every bind because rows are recycled. It captures this call's
            // value, so a reused row opens the entry it now shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent _intent = new Intent(FansAcitivity.this, ShowBluePrintActivity.class);
                    // The bean is put into the intent as an extra, so FansBean.ListBean must be
                    // Serializable or Parcelable for this call to compile.
                    _intent.putExtra("userfans", value);
                    startActivity(_intent);
                }
            });

            _holder.mItemTxt.setText(value.getUsername());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_img)
            ImageView mItemImg;
            @Bind(R.id.item_txt)
            TextView mItemTxt;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
