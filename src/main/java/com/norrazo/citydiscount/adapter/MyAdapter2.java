package com.norrazo.citydiscount.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norrazo.citydiscount.DisCountDetailActivity;
import com.norrazo.citydiscount.R;
import com.norrazo.citydiscount.server.bean.IndexBean;
import com.norrazo.citydiscount.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the Duplicate3Bean deals as ListView rows. setData replaces the list and requests a
 * redraw, and getCount returns its size. For each position, getView inflates a new
 * item_activity_list row, fills it from the bean and loads the image with Glide, using
 * ic_placeholder_big as the fallback in every case. A tap on the row opens DisCountDetailActivity
 * with the deal's duplicateId. setTextIfvisible shows or removes each text field depending on its
 * value.
 */
public class MyAdapter2 extends BaseAdapter{
    /**
     * Empty until setData is called, so getCount returns 0 before then. setData stores the
     * caller's list itself.
     */
    List<IndexBean.Duplicate3Bean> duplicate3 = new ArrayList<>();
    /**
     * Inflates rows and starts the detail activity. getView casts it to Activity, so it has to be
     * one.
     */
    Context context;
   public MyAdapter2(Context context){
       this.context=context;
   }
    public void setData(List<IndexBean.Duplicate3Bean> duplicate3){
        this.duplicate3=duplicate3;
        // notifyDataSetChanged makes the ListView fetch the count and the rows again for the new
        // data.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return duplicate3.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Removes the view for empty or null text, and for the strings "$ " and "$ 0.00" that getView
     * builds from blank or zero prices. For example, price "0.00" becomes "$ 0.00" and is hidden,
     * while "8.90" shows as "$ 8.90". When the market-price view is shown it gets the
     * strike-through flag. Visible text is trimmed.
     */
    private void setTextIfvisible(TextView v, String text) {
        if (TextUtils.isEmpty(text) || "$ 0.00".equals(text) || "$ ".equals(text)) {
            v.setVisibility(View.GONE);
        } else {
            if (v.getId() == R.id.item_market_price) {
                v.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
            v.setVisibility(View.VISIBLE);
            v.setText(text.toString().trim());
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final because the click listener uses its duplicateId later, when the row is tapped.
        final   IndexBean.Duplicate3Bean value = duplicate3.get(position);
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_activity_list,null);

        ImageView strikeImg = (ImageView) itemView.findViewById(R.id.strike);
        ImageView itemImg = (ImageView) itemView.findViewById(R.id.item_img);
        TextView itemTitle = (TextView) itemView.findViewById(R.id.item_title);
        TextView mCommentTv = (TextView) itemView.findViewById(R.id.ping_tv);

        TextView mHotTv = (TextView) itemView.findViewById(R.id.hot_tv);

        TextView mItemPrice = (TextView) itemView.findViewById(R.id.item_price);

        TextView mMarketiItemPrice = (TextView) itemView.findViewById(R.id.item_market_price);

        TextView mFrom = (TextView) itemView.findViewById(R.id.item_from);

        TextView mNote = (TextView) itemView.findViewById(R.id.item_note);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyAdapter2.this.context, DisCountDetailActivity.class);

                intent.putExtra("duplicateId",value.getDuplicateid());
                MyAdapter2.this.context.startActivity(intent);

            }
        });


        // MyUtils.showImage decides whether the item's own image is loaded or only
        // ic_placeholder_big is shown. That drawable also serves as the placeholder and the error
        // image. No load starts once the activity is finishing.
        if (MyUtils.showImage(context)) {
            if (!((Activity) context).isFinishing()) {
                Glide.with(context)
                        .load(value.getImg())
                        .error(R.drawable.ic_placeholder_big)
                        .placeholder(R.drawable.ic_placeholder_big)
                        .into(itemImg);
            }
        } else {
            if (!((Activity) context).isFinishing()) {
                Glide.with(context).load(R.drawable.ic_placeholder_big)
                        .error(R.drawable.ic_placeholder_big)
                        .placeholder(R.drawable.ic_placeholder_big)
                        .into(itemImg);
            }
        }

        itemTitle.setText(value.getTitle());
        mCommentTv.setText(String.valueOf(value.review_nums));



        // Any ishot value other than 1 hides the hot label.
        if(value.ishot==1){
            mHotTv.setVisibility(View.VISIBLE);
        }else{
            mHotTv.setVisibility(View.GONE);
        }
        // The "$ " prefix is why setTextIfvisible checks for "$ " and "$ 0.00": those are what
        // blank and zero prices become.
        setTextIfvisible(mItemPrice, "$ "+value.getPrice());
        setTextIfvisible(mMarketiItemPrice, "$ "+value.getMarket_price());
        // Source and note are passed as they are, so they are hidden only if empty or null.
        setTextIfvisible(mFrom, value.getComefrom());
        setTextIfvisible(mNote, value.getNote());

        return itemView;
    }
}
