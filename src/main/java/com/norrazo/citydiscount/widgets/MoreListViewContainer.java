package com.norrazo.citydiscount.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norrazo.citydiscount.R;

/**
 * Pages a ListView. load(page) asks the listener for a page; the screen answers with
 * setLoadComplete(last loaded page, more pages left). Scrolling to the last row then asks for
 * the page after the last loaded one, once at a time, while more pages are left.
 */
public class MoreListViewContainer implements AbsListView.OnScrollListener {

    public interface ContainerLoadListener {
        void onLoadMore(int page);
    }

    private ListView mListView;
    private View mFooter;
    private View mFooterProgress;
    private TextView mFooterText;
    private ContainerLoadListener mListener;
    private int mPage;
    private boolean mLoadMore;
    private boolean mLoading;

    public MoreListViewContainer(Context context, ListView listView) {
        mListView = listView;
        mFooter = LayoutInflater.from(context).inflate(R.layout.view_load_more, listView, false);
        mFooterProgress = mFooter.findViewById(R.id.load_more_progress);
        mFooterText = (TextView) mFooter.findViewById(R.id.load_more_txt);
        showFooter(false, false);
        mListView.setOnScrollListener(this);
    }

    public void setContainerLoadListener(ContainerLoadListener listener) {
        mListener = listener;
    }

    /**
     * The footer is added before the adapter, which older Android versions require.
     */
    public void setAdapter(ListAdapter adapter) {
        mListView.addFooterView(mFooter, null, false);
        mListView.setAdapter(adapter);
    }

    /**
     * Asks the listener for the given page; page 1 starts the list again.
     */
    public void load(int page) {
        mLoading = true;
        showFooter(page > 1, false);
        if (mListener != null) {
            mListener.onLoadMore(page);
        }
    }

    /**
     * page is the last page now loaded (a failed page 3 reports 2); loadMore tells whether a
     * page after it exists.
     */
    public void setLoadComplete(int page, boolean loadMore) {
        mLoading = false;
        mPage = page;
        mLoadMore = loadMore;
        showFooter(false, !loadMore && page > 1);
    }

    private void showFooter(boolean loading, boolean noMore) {
        mFooterProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        mFooterText.setVisibility(loading || noMore ? View.VISIBLE : View.GONE);
        mFooterText.setText(loading ? R.string.list_loading_more : R.string.list_no_more);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only when the list is taller than the screen and its last row shows.
        if (mLoadMore && !mLoading && totalItemCount > visibleItemCount
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            load(mPage + 1);
        }
    }
}
