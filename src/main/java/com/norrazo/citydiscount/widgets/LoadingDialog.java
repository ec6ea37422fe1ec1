package com.norrazo.citydiscount.widgets;

import android.app.Dialog;
import android.content.Context;

import com.norrazo.citydiscount.R;

/**
 * Spinner shown while a request runs. show() cannot be cancelled by the user; show(true) lets
 * the back key close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.dialog_no_frame);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        show(false);
    }

    public void show(boolean cancelable) {
        setCancelable(cancelable);
        super.show();
    }
}
