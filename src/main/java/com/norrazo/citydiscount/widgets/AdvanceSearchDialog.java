/*
 * Shows a full-screen search dialog with a keyword field and three drop-down pickers for distance,
 * category and sort order, then reports the choices to a SearchResult listener. The constructor
 * builds each picker's label array from string resources and hands it to a SubItemWindow popup. It
 * also registers a callback that stores the picked position or id and copies the label into the
 * dialog's text view. Tapping search reads the keyword, calls the listener given to
 * show(SearchResult) with the stored values and dismisses; tapping the content view dismisses
 * without reporting.
 */
package com.norrazo.citydiscount.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.utils.AppUtil;
import com.norrazo.citydiscount.utils.CustomBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdvanceSearchDialog extends Dialog {
    /**
     * The distance labels put the R.string.all entry before these, so picker position i maps to
     * mDistanceRes[i - 1].
     */
    private int[] mDistanceRes = new int[] { R.string.meter100, R.string.meter500, R.string.meter1KM, R.string.meter3KM,
            R.string.meter5KM, R.string.meter10KM, R.string.meter20KM, R.string.meter30KM };
    private int[] mCategoryRes = new int[] { R.string.category_food, R.string.category_shopping,
            R.string.category_entertainment, R.string.category_life };
    /**
     * Sort has no all entry, so a sort position indexes this array directly.
     */
    private int[] mSortRes = new int[] { R.string.sort_distance, R.string.sort_popularity, R.string.sort_score };
    // category ids in the same order as mCategoryRes
    private int[] mCategoryIds = new int[] { 86, 83, 84, 85 };

    /**
     * Position picked in the distance popup, with 0 for the all entry and before any pick; for
     * example, meter1KM is fourth in the list, so picking it stores 3.
     */
    private int mDistance;
    /**
     * Category id as text; null for the all entry and before any pick.
     */
    private String mCategoryId;
    /**
     * Position into mSortRes; 0, the first sort option, until a pick is made.
     */
    private int mSort;

    private SubItemWindow mDistanceItemWindow;
    private SubItemWindow mCategoryItemWindow;
    private SubItemWindow mSortItemWindow;

    @Bind(R.id.search_et)
    EditText mSearchEt;
    @Bind(R.id.distance_search)
    TextView mDistanceText;
    @Bind(R.id.category_search)
    TextView mCategoryText;
    @Bind(R.id.sort_search)
    TextView mSortText;

    @OnClick(R.id.search_btn)
    void onSearchClick() {
        // An empty field is reported as a null keyword. Text of only spaces is not trimmed and is
        // reported as typed.
        String keywords = mSearchEt.getText().toString();
        if (keywords.isEmpty())
            keywords = null;
        if (mSearchListener != null)
            mSearchListener.onSearch(keywords, mDistance, mCategoryId, mSort);
        // The dialog closes even when no listener was set.
        dismiss();
    }

    /**
     * Each picker click opens its popup below the tapped text view, and the popup's item listener
     * records the choice.
     */
    @OnClick(R.id.distance_search)
    void onDistanceClick() {
        mDistanceItemWindow.showAsDropDown(mDistanceText);
    }

    @OnClick(R.id.category_search)
    void onCategoryClick() {
        mCategoryItemWindow.showAsDropDown(mCategoryText);
    }

    @OnClick(R.id.sort_search)
    void onSortClick() {
        mSortItemWindow.showAsDropDown(mSortText);
    }

    /**
     * Clicks on the content view close the dialog without reporting a search.
     */
    @OnClick(R.id.content)
    void onContentClick() {
        dismiss();
    }

    private SearchResult mSearchListener;

    /**
     * The listener is replaced on every show, so only the one set last receives the next search.
     */
    public void show(SearchResult listener) {
        mSearchListener = listener;
        show();
    }

    public AdvanceSearchDialog(Context context) {
        super(context, R.style.dialog_no_frame);

        // The content view must be set before ButterKnife.bind, which needs every bound id to
        // already exist in the dialog.
        setContentView(R.layout.dialog_advance_search);
        ButterKnife.bind(this);

        // With the MATCH_PARENT width and height below, the dialog window fills the screen.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        // The distance and category arrays are one longer than their resources because slot 0
        // holds the all label; the loops fill slot i + 1 from resource i.
        String[] distanceStr = new String[mDistanceRes.length + 1];
        String[] categoryStr = new String[mCategoryRes.length + 1];
        String[] sortStr = new String[mSortRes.length];
        distanceStr[0] = context.getString(R.string.all);
        categoryStr[0] = context.getString(R.string.all);
        for (int i = 0; i < mDistanceRes.length; ++i) {
            distanceStr[i + 1] = context.getString(mDistanceRes[i]);
        }
        for (int i = 0; i < mCategoryRes.length; ++i) {
            categoryStr[i + 1] = context.getString(mCategoryRes[i]);
        }
        for (int i = 0; i < mSortRes.length; ++i) {
            sortStr[i] = context.getString(mSortRes[i]);
        }

        mDistanceItemWindow = new SubItemWindow(context);
        mDistanceItemWindow.setDataSource(distanceStr);
        mDistanceItemWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mDistance = i;
                mDistanceText.setText(distanceStr[i]);
            }
        });

        mCategoryItemWindow = new SubItemWindow(context);
        mCategoryItemWindow.setDataSource(categoryStr);
        mCategoryItemWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the all entry; any other position shifts down by one into
                // mCategoryIds. For example, position 2 gives String.valueOf(mCategoryIds[1]),
                // which is 83.
                if (i == 0)
                    mCategoryId = null;
                else
                    mCategoryId = String.valueOf(mCategoryIds[i - 1]);

                mCategoryText.setText(categoryStr[i]);
            }
        });

        mSortItemWindow = new SubItemWindow(context);
        mSortItemWindow.setDataSource(sortStr);
        mSortItemWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Sort positions need no shift because sortStr has no all entry.
                mSort = i;
                mSortText.setText(sortStr[i]);
            }
        });
    }

    public interface SearchResult {
        void onSearch(String key, int distance, String category, int sort);
    }

    /**
     * Full-screen popup listing strings, each row with a check box; it remembers the last clicked
     * position and shows that row checked.
     */
    class SubItemWindow extends PopupWindow {
        private ListView mListView;
        private ItemAdapter mAdapter;
        /**
         * -1 means no row is checked yet.
         */
        private int mSelectPos = -1;

        public SubItemWindow(Context context) {
            super(context);
            mListView = new ListView(context);
            setContentView(mListView);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            mListView.setSelector(android.R.color.transparent);
            mListView.setDivider(new ColorDrawable(context.getResources().getColor(R.color.color_gray_divider)));
            mListView.setDividerHeight(1);
            mListView.setCacheColorHint(0);
            // The list gets 10 dp of padding on the left and right, converted to pixels through
            // AppUtil.dipToPixels.
            mListView.setPadding((int) AppUtil.dipToPixels(context, 10.0F), 0, (int) AppUtil.dipToPixels(context, 10.0F), 0);

            mAdapter = new ItemAdapter(context);
            mListView.setAdapter(mAdapter);

            // Being focusable lets the popup receive the back key, and outside touches are enabled
            // above, so either can close it.
            setFocusable(true);
            update();
        }

        /**
         * A null array yields an empty list, which is then given to the adapter's addValues.
         */
        public void setDataSource(String[] data) {
            List<String> dataList = new ArrayList<String>();
            if (data != null) {
                for (String str : data) {
                    dataList.add(str);
                }
            }
            mAdapter.addValues(dataList);
        }

        public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The caller's listener runs first, so the dialog's field and label are
                    // updated before the check mark moves and the popup closes.
                    listener.onItemClick(adapterView, view, i, l);
                    mSelectPos = i;
                    mAdapter.notifyDataSetChanged();
                    dismiss();
                }
            });
        }

        /**
         * Rows reuse convertView and keep a ViewHolder in its tag, so views are looked up only
         * when a row is first inflated.
         */
        class ItemAdapter extends CustomBaseAdapter<String> {

            public ItemAdapter(Context context) {
                super(context);
            }

            @Override
            protected View getItemView(int position, String value, View convertView, ViewGroup viewGroup) {
                ViewHolder holder = null;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_sub, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Both branches set the check box because a reused row still carries the state of
                // the item it showed before.
                if (position == mSelectPos)
                    holder.itemCheck.setChecked(true);
                else
                    holder.itemCheck.setChecked(false);

                holder.itemTitle.setText(value);

                return convertView;
            }

            class ViewHolder {
                @Bind(R.id.item_title)
                TextView itemTitle;
                @Bind(R.id.item_check)
                CheckBox itemCheck;

                public ViewHolder(View view) {
                    // Fills itemTitle and itemCheck from the row view.
                    ButterKnife.bind(this, view);
                }
            }
        }
    }
}
