/*
 * Shows the user's bound cards in a grid with an extra add tile at the end, loads the card list
 * from AppServer, and reloads it on pull to refresh or after a card is bound. onCreate binds the
 * views, builds the adapter and starts the first load. loadData's callback replaces or extends the
 * shared list and tells the adapter to redraw. Tapping the add tile opens BindCardSecondActivity
 * for a result, and onActivityResult reloads page one when that result reports success. Tapping a
 * card opens its two images in PhotoGalleryActivity.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.server.AppServer;
import com.norrazo.citydiscount.server.OnAppRequestFinished;
import com.norrazo.citydiscount.server.bean.CardItemBean;
import com.norrazo.citydiscount.server.bean.MyCardsBean;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.PicassoUtil;
import com.norrazo.citydiscount.widgets.LoadingDialog;
import com.norrazo.citydiscount.widgets.MoreListViewContainer;

import java.util.ArrayList;
import java.util.List;

public class BindCardsActivity extends BaseActivity {

    @Bind(R.id.back_btn)
    ImageView backBtn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.gv_cards)
    GridView gvCards;
    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    private MoreListViewContainer mMoreListView;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    private LoadingDialog mLoadingDlg;
    /**
     * Holds the page last requested and is reset to 1 on every full reload.
     */
    int page = 1;
    /**
     * Holds the cards the adapter draws; a page-1 answer replaces it with the server's list, and
     * later pages are appended to it.
     */
    private List<CardItemBean> list = new ArrayList<>();
    private MyCardsAdapter myCardsAdapter;
    MyCardsBean myCardsBean;
    /**
     * Showing the last card requests the next page only while this is true.
     */
    boolean loadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_cards);

        // The view fields are null until bound, so binding must come before title and the other
        // views are used.
        ButterKnife.bind(this);
        title.setText(R.string.bind_cards);
        mLoadingDlg = new LoadingDialog(this);
        // The adapter is created before the first load because the load's callback calls
        // notifyDataSetChanged on it.
        initCardsInfo();
        loadData(page);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadData(page);
            }
        });
    }

    /**
     * The page argument, not the field, decides whether the answer replaces or extends the list.
     * The dialog and the refresh spinner are cleared whatever the status.
     */
    private void loadData(final int page) {
        mLoadingDlg.show();
        AppServer.getInstance(BindCardsActivity.this).getMyCardsList(new OnAppRequestFinished() {
            @Override
            public void onAppRequestFinished(int statusCode, String errMsg, Object result) {
                mLoadingDlg.dismiss();
                mRefreshLayout.setRefreshing(false);
                // The request sends no page, so every answer holds all cards: no more pages.
                loadMore = false;
                if (statusCode == 200) {
                    myCardsBean = (MyCardsBean) result;
                    if (page == 1) {
                        list = myCardsBean.getList();
                    } else {
                        list.addAll(myCardsBean.getList());
                    }
                    // Once the list holds at least the reported total, for example 5 cards against
                    // a total of 5, no further page is requested.
                    if (myCardsBean.getTotal() <= list.size()) {
                        loadMore = false;
                    }
                } else {
                    AppUtil.showToast(BindCardsActivity.this, errMsg);
                }
                // This also runs on failure, so the grid redraws from the list as it stood.
                myCardsAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any launched activity that returns this code
        // triggers a reload from page 1.
        if (resultCode == BindCardSecondActivity.BINDCARDSUCCESS){
            page = 1;
            loadData(page);
        }
    }

    private void initCardsInfo() {
        myCardsAdapter = new MyCardsAdapter();
        gvCards.setAdapter(myCardsAdapter);
    }

    /**
     * Items are built from positions into list alone; getItem and getItemId return fixed
     * placeholders.
     */
    class MyCardsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int count = list == null ? 0 : list.size();
            // The count is one more than the number of cards, to make room for the add tile: 3
            // cards give 4 items, and position 3 is the add tile.
            return ++count;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // A new item view is inflated on every call, and the recycled view passed in is not
            // reused.
            view = getLayoutInflater().inflate(R.layout.item_cards, null);
            TextView tvCardName = (TextView) view.findViewById(R.id.tv_card_name);
            ImageView ivCard = (ImageView) view.findViewById(R.id.card_img);
            // The position equal to the list size is the trailing add tile, which opens
            // BindCardSecondActivity with request code 0.
            if (i == list.size()) {
                ivCard.setImageResource(R.drawable.cards_bg);
                tvCardName.setText("");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityForResult(new Intent(BindCardsActivity.this, BindCardSecondActivity.class), 0);
                    }
                });

            } else {
                final CardItemBean cardItemBean = list.get(i);
                tvCardName.setText(cardItemBean.getCard_name());
                PicassoUtil.disPlayFitImage(BindCardsActivity.this, cardItemBean.getImg(), ivCard);
                // When more pages are expected, drawing the last real card asks for the next page;
                // the page field is incremented before the call.
                if (loadMore && i == list.size() - 1) {
                    loadData(++page);
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //显示卡片大图
                        Intent intent = new Intent(BindCardsActivity.this, PhotoGalleryActivity.class);
                        // The gallery receives the card's two image URLs and opens at index 0, the
                        // first of them.
                        intent.putExtra("imageUrls", new String[]{cardItemBean.getImg(), cardItemBean.getImg1()});
                        intent.putExtra("current", 0);
                        startActivity(intent);

                    }
                });

            }

            return view;
        }
    }
}
