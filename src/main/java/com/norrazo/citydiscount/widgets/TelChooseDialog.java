/*
 * Builds a full-width list dialog once. Each call to show(tels, listener) then fills the list with
 * a new adapter over the given numbers and attaches a new item listener before showing the dialog.
 * The dialog keeps no numbers of its own, and the caller maps the reported position back to its
 * array.
 */
package com.norrazo.citydiscount.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norrazo.citydiscount.R;

/**
 * Lists several phone numbers; a tap closes the dialog and hands the row to the listener.
 */
public class TelChooseDialog extends Dialog {

    private ListView mListView;
    private Activity mActivity;

    public TelChooseDialog(Activity activity) {
        super(activity, R.style.dialog_no_frame);
        mActivity = activity;
        setContentView(R.layout.dialog_tel_choose);
        mListView = (ListView) findViewById(R.id.tel_list);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Each call replaces the adapter and the item listener, so one dialog can be shown again for
     * another set of numbers.
     */
    public void show(String[] tels, final AdapterView.OnItemClickListener listener) {
        mListView.setAdapter(new ArrayAdapter<String>(mActivity, R.layout.item_tel_choose, R.id.tel_txt, tels));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before the caller's listener runs, so a listener that dials or opens a
                // screen finds the dialog already closed; with a null listener a tap only closes
                // it.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        show();
    }
}
