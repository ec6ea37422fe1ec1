/*
 * A popup that shows a short text tip just below an anchor view. The constructor inflates the tip
 * layout and binds mTipTxt to it. It then sets a transparent background, lets the popup react to
 * outside touches and sizes it to wrap its content. show must come after construction, because it
 * writes the text into the bound view before the popup is displayed.
 */
package com.norrazo.citydiscount.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norrazo.citydiscount.R;

public class TipPopupWindow extends PopupWindow{
    @Bind(R.id.tip_txt)
    TextView mTipTxt;
    public TipPopupWindow(Context context){
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_tip, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows the popup below the anchor view.
     */
    public void show(String string,View anchor){
        mTipTxt.setText(string);
        showAsDropDown(anchor);
    }
}
