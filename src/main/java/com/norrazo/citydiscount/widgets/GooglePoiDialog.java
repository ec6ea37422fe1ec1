/*
 * Shows a panel of five place-type choices and reports the tapped one to a QueryResult listener as
 * five booleans, exactly one of them true. Each choice handler calls query with its own flag set.
 * query dismisses the dialog and then notifies the listener given to show(QueryResult); the close
 * icon only dismisses.
 */
package com.norrazo.citydiscount.widgets;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.R;

public class GooglePoiDialog extends Dialog {

    @Bind(R.id.layout_parking)
    LinearLayout layoutParking;
    @Bind(R.id.layout_Gas_station)
    LinearLayout layoutGasStation;
    @Bind(R.id.layout_bank)
    LinearLayout layoutBank;
    @Bind(R.id.layout_place)
    LinearLayout layoutPlace;
    @Bind(R.id.layout_hospital)
    LinearLayout layoutHospital;
    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.layout_bg)
    RelativeLayout layoutBg;

    private QueryResult mListener;
    boolean bank;
    boolean hospital;
    boolean park;
    boolean gas;
    boolean place;

    /**
     * Each show replaces the listener. With a null listener, the choices only close the dialog.
     */
    public void show(QueryResult listener) {
        mListener = listener;
        show();
    }
    public GooglePoiDialog(Context context) {
        super(context, R.style.dialog_no_frame);
        // ButterKnife.bind must follow setContentView so that the required ids exist.
        setContentView(R.layout.window_bianmin);
        ButterKnife.bind(this);
    }
    @OnClick(R.id.layout_parking)
    void onItemParkClick() {
        query(false,false,false,true,false);
    }
    @OnClick(R.id.layout_Gas_station)
    void onItemGasClick() {
        query(false,false,false,false,true);
    }
    @OnClick(R.id.layout_bank)
    void onItemBankClick() {
        query(true,false,false,false,false);
    }
    @OnClick(R.id.layout_place)
    void onItemAtmClick() {
        query(false,false,true,false,false);
    }
    @OnClick(R.id.layout_hospital)
    void onItemHospitalClick() {
        query(false,true,false,false,false);
    }




    @OnClick(R.id.iv_close)
    void onClose() {
        dismiss();
    }

    /**
     * Arguments are in the order bank, hospital, atm, park, gas; for example, onItemParkClick
     * passes true only in the fourth slot. dismiss runs before the listener, so the dialog is
     * already closing when the listener is notified.
     */
    private void query(boolean bank, boolean hospital, boolean atm, boolean park, boolean gas) {
        dismiss();
        if (mListener!=null) {
            mListener.onQuery(bank,hospital,atm,park,gas);
        }
    }
    public interface QueryResult {
        void onQuery(boolean bank, boolean hospital, boolean atm, boolean park, boolean gas);
    }
}
