/*
 * Shows one e-card: a header with the card's name, number and expiry, and a paged list of its
 * entries. onCreate binds the views and hands an ECardAdapter to a MoreListViewContainer, whose
 * onLoadMore callback is the only caller of loadECard. Each response replaces the list on page 1
 * or appends to it on later pages, keeps the latest bean, and then initUI fills the header and
 * sets the row click handler that opens BusinessActivity.
 */
package com.norrazo.citydiscount;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.ECardListBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;

import java.util.List;

public class ECardActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.card_img)
    ImageView mEcardImg;
    @Bind(R.id.list)
    ListView mListView;
    @Bind(R.id.card_name)
    TextView mCardName;
    @Bind(R.id.card_no)
    TextView mCardNo;
    @Bind(R.id.card_expiry)
    TextView mCardExpiry;

    private LoadingDialog mLoadingDlg;
    private ECardAdapter mECardAdapter;
    private MoreListViewContainer mMoreListView;
    private ECardListBean mECard;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecard);
        ButterKnife.bind(this);

        mTitle.setText(R.string.ecard);
        mLoadingDlg = new LoadingDialog(this);

        mECardAdapter = new ECardAdapter(this);
        mMoreListView = new MoreListViewContainer(this, mListView);
        mMoreListView.setAdapter(mECardAdapter);

        mMoreListView.setContainerLoadListener(new MoreListViewContainer.ContainerLoadListener() {
            @Override
            public void onLoadMore(int page) {
                loadECard(page);
            }
        });

        // Starts paging at page 1. Data arrives only through the onLoadMore listener, so the
        // listener must be registered before this call.
        mMoreListView.load(1);
    }

    /**
     * The loading dialog is shown for every page request, and the callback dismisses it first,
     * whatever the result.
     */
    private void loadECard(final int page) {
        mLoadingDlg.show();
        AppServer.getInstance(ECardActivity.this).ecard(page, new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int retCode, String msg, Object data) {
                mLoadingDlg.dismiss();
                int _page = page;
                boolean _isHaveMore = true;
                if (retCode == 200) {
                    // mECard holds only the latest response. The card header reads from it.
                    mECard = (ECardListBean) data;
                    if (page == 1) {
                        mECardAdapter.setValues(mECard.getList());
                    } else {
                        mECardAdapter.addValues(mECard.getList());
                    }
                    // A page at or past totalpage ends paging: with totalpage 3, page 3 reports no
                    // more, while page 2 leaves more set.
                    if (mECard.getTotalpage() <= page) {
                        _isHaveMore = false;
                    }
                    initUI();
                } else {
                    // On failure the reported page is stepped back to the last page that loaded,
                    // e.g. a failed page 3 reports page 2 with more still true. The list keeps its
                    // current rows.
                    _page--;
                    AppUtil.showToast(ECardActivity.this, msg);
                }
                // Called on both outcomes, so the container always hears how the request ended.
                mMoreListView.setLoadComplete(_page, _isHaveMore);
            }
        });
    }

    private void initUI() {
        mCardName.setText(mECard.getName());
        mCardNo.setText(mECard.getCardno());
        mCardExpiry.setText("Expiry Date: " + mECard.getEndtime());

        // Set again on each successful load, replacing the previous listener. The handler reads
        // the adapter's values at click time instead of holding a list of its own.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<ECardListBean.ECardListItem> _list = mECardAdapter.getValues();
                // list positions include header views
                int _index = i - mListView.getHeaderViewsCount();
                // With one header view, tapped position 1 maps to item 0 of the adapter's values.
                ECardListBean.ECardListItem _bean = _list.get(_index);
                String _newsId = _bean.getNewsid();
                Intent _intent = new Intent(ECardActivity.this, BusinessActivity.class);
                // The entry's newsid is passed as the businessId extra. parseLong throws
                // NumberFormatException if it is not a decimal long.
                _intent.putExtra("businessId", Long.parseLong(_newsId));
                startActivity(_intent);
            }
        });
    }


    /**
     * Renders ECardListItem rows from the values held by CustomBaseAdapter, which setValues and
     * addValues fill.
     */
    class ECardAdapter extends CustomBaseAdapter<ECardListBean.ECardListItem> {

        public ECardAdapter(Context context) {
            super(context);
        }

        @Override
        protected View getItemView(int i, final ECardListBean.ECardListItem value, View convertView, ViewGroup viewGroup) {
            ViewHolder _holder = null;
            // A new row is inflated only when no recycled view is offered. The holder is stored as
            // the tag, so recycled rows skip the view lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_ecard, null);
                _holder = new ViewHolder(convertView);
                convertView.setTag(_holder);
            } else {
                _holder = (ViewHolder) convertView.getTag();
            }
            // The image load is skipped once the activity is finishing. The big placeholder shows
            // while the image loads and if loading fails.
            if (!isFinishing()) {
                Glide.with(mContext).load(value.getImg()).error(R.drawable.ic_placeholder_big).placeholder(R.drawable.ic_placeholder_big).into(_holder.itemImg);
            }
            _holder.itemTime.setText(value.getDtime());
            _holder.itemTitle.setText(value.getTitle());
            _holder.itemText.setText(value.getAddress());
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.item_img)
            ImageView itemImg;
            @Bind(R.id.item_title)
            TextView itemTitle;
            @Bind(R.id.item_time)
            TextView itemTime;
            @Bind(R.id.item_text)
            TextView itemText;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
