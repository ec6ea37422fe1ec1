package com.norrazo.citydiscount.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.R;

/**
 * Quantity picker. Two buttons step the number field, and the value is reported on OK.
 */
public class GiftDetailDialog extends Dialog {
    @Bind(R.id.dlg_title)
    TextView mDlgTitle;
    @Bind(R.id.num_et)
    EditText mNumberEt;
    private OnResultListener mListener;

    @OnClick(R.id.sub_btn)
    void onSubClick() {
        // Parses whatever the field holds and increments it with no upper bound. An empty field or
        // one beyond int range is left as it is.
        int num;
        try {
            num = Integer.valueOf(mNumberEt.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        mNumberEt.setText(String.valueOf(++num));
    }

    @OnClick(R.id.dec_btn)
    void onDecClick() {
        int num;
        try {
            num = Integer.valueOf(mNumberEt.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // This button never takes the value below 1. For example, 1 stays 1 and 3 becomes 2.
        if (num > 1) {
            String text = String.valueOf(--num);
            mNumberEt.setText(text);
            // Keeps the cursor after the last digit.
            mNumberEt.setSelection(text.length());
        }
    }

    @OnClick(R.id.ok_btn)
    void onOkClick() {
        if (mListener != null) {
            // The value is read from the field again, so typed edits are included. An empty field
            // or one beyond int range reports nothing and keeps the dialog open.
            int num;
            try {
                num = Integer.valueOf(mNumberEt.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            mListener.onResult(num);
        }
        dismiss();
    }

    /**
     * The title is set before showing, and each call replaces the listener.
     */
    public void show(String title, OnResultListener listener) {
        mDlgTitle.setText(title);
        mListener = listener;
        super.show();
    }

    public GiftDetailDialog(Context context) {
        super(context, R.style.dialog_no_frame);
        setContentView(R.layout.dialog_gift_detail);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);
        // Places the cursor at the end of the layout's initial text.
        mNumberEt.setSelection(mNumberEt.getText().toString().trim().length());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, with the height only as tall as the content.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public interface OnResultListener {
        void onResult(int num);
    }
}
