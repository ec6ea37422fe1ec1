/*
 * Hosts the BusinessFragment declared in the layout, switches it to search mode and passes it the
 * distance, sort, key and categoryId extras from the starting intent. Missing integer extras
 * default to 0, and missing strings arrive as null.
 */
package com.norrazo.citydiscount;

import android.os.Bundle;

import com.norrazo.citydiscount.fragments.BusinessFragment;

public class BusinessListActivity extends BaseActivity {

	private BusinessFragment mBusinessFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_business_list);

		mBusinessFragment = (BusinessFragment) getSupportFragmentManager().findFragmentById(R.id.business);
		mBusinessFragment.setSearchMode(true);
		int distance = getIntent().getIntExtra("distance", 0);
		int sort = getIntent().getIntExtra("sort", 0);
		String key = getIntent().getStringExtra("key");
		String categoryId = getIntent().getStringExtra("categoryId");
		mBusinessFragment.setSearchCondition(distance, sort, key, categoryId);
	}
}
