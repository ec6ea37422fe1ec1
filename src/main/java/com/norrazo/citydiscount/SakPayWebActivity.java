package com.norrazo.citydiscount;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * The SAK pay page of the "url" extra, under the "title" extra. The page ends by going to an
 * address whose query holds "success" (1 when paid) and "info" (the text to show); instead of
 * loading it, SakPaymentResult shows that outcome, with the "from" extra passed on.
 */
public class SakPayWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String success = uri.getQueryParameter("success");
                if (success == null) {
                    return false;
                }
                Intent intent = new Intent(SakPayWebActivity.this, SakPaymentResult.class);
                intent.putExtra("from", getIntent().getIntExtra("from", 1));
                intent.putExtra("success", "1".equals(success));
                intent.putExtra("info", uri.getQueryParameter("info"));
                startActivity(intent);
                finish();
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
