/*
 * Hosts the group order screen; it only inflates activity_group_order and adds no behavior of its
 * own.
 */
package com.norrazo.citydiscount;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 团购订单页
 */
public class GroupOrderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_order);
    }
}
