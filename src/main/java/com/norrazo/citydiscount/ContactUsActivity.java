package com.norrazo.citydiscount;

import android.os.Bundle;

/**
 * The "contact us" page: the TextActivity for the server's contact text (treeId 163).
 */
public class ContactUsActivity extends TextActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", getString(R.string.contact_us));
        getIntent().putExtra("treeId", "163");
        super.onCreate(savedInstanceState);
    }
}
