/*
 * Entry screen for scanning a voucher code. The scan button sends a logged-in user to the ZXing
 * scanner and sends anyone else to login first; a successful login result then leads straight on
 * to the scanner. The scanner's text result is turned into a numeric id plus a formatted scan time
 * and handed to ScanResultActivity.
 */
package com.norrazo.citydiscount;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norrazo.citydiscount.server.AppServer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ScanActivity extends BaseActivity {

    /**
     * Separate request codes keep the scanner result and the login result apart in
     * onActivityResult.
     */
    private static final int SCAN_REQUEST = 1;
    private static final int LOGIN_REQUEST = 2;

    @Bind(R.id.title)
    TextView mTitle;

    @OnClick(R.id.back_btn)
    void onBackClick() {
        finish();
    }

    @OnClick(R.id.scan_btn)
    void onScanClick() {
        if (AppServer.getInstance(this).haveLogin()) {
            startActivityForResult(new Intent(this, ZXingActivity.class), SCAN_REQUEST);
        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), LOGIN_REQUEST);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);

        mTitle.setText(R.string.scan_title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SCAN_REQUEST) {
            if (resultCode == RESULT_OK) {
                String qrcode = data.getStringExtra("qrcode");
                Intent intent = new Intent(this, ScanResultActivity.class);
                // ScanResultActivity reads the code as a long extra
                long qrcodeId;
                try {
                    // A code such as "12345" becomes 12345L. Non-numeric text such as "abc"
                    // becomes -1, and ScanResultActivity then ignores pay clicks.
                    qrcodeId = Long.parseLong(qrcode);
                } catch (NumberFormatException e) {
                    qrcodeId = -1L;
                }
                intent.putExtra("qrcode", qrcodeId);
                // Records when the scan happened as day/month/year with a 24-hour clock, and
                // ScanResultActivity shows it beside the voucher.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                intent.putExtra("dtime", sdf.format(new Date(System.currentTimeMillis())));
                startActivity(intent);
            }
        } else if (requestCode == LOGIN_REQUEST) {
            if (resultCode == RESULT_OK) {
                startActivityForResult(new Intent(this, ZXingActivity.class), SCAN_REQUEST);
            }
        }
    }

}
