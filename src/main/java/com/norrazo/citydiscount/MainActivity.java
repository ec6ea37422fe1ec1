/*
 * Keeps one fragment per tab, made the first time the tab is shown and then hidden or shown rather
 * than rebuilt. Tab changes flow one way: switchTo only checks the radio button, the group's
 * listener calls switchTo again, and that second call swaps the fragments. On a first run the
 * StartFragment sits in its own container until removeStartFragment hides it and records the run.
 */
package com.norrazo.citydiscount;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.norrazo.citydiscount.fragments.BluePrintFragment;
import com.norrazo.citydiscount.fragments.BusinessFragment;
import com.norrazo.citydiscount.fragments.IndexFragment;
import com.norrazo.citydiscount.fragments.MoreFragment;
import com.norrazo.citydiscount.fragments.MyFragment;
import com.norrazo.citydiscount.fragments.StartFragment;
import com.norrazo.citydiscount.preference.AppPreference;

/**
 * The tabbed main screen: 0 home, 1 businesses, 2 my account, 3 photo sharing, 4 more. On the
 * first start the welcome pages (StartFragment) lie over the tabs until removeStartFragment().
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * The position in this array is the tab index used by switchTo and createFragment.
     */
    private static final int[] TAB_IDS = {R.id.tab_home, R.id.tab_business, R.id.tab_my,
            R.id.tab_photo, R.id.tab_more};

    private RadioGroup mTabBar;
    /**
     * Hidden fragments stay attached, so a tab keeps its state while another is shown.
     */
    private final Fragment[] mFragments = new Fragment[TAB_IDS.length];
    private StartFragment mStartFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabBar = (RadioGroup) findViewById(R.id.tab_bar);
        mTabBar.setOnCheckedChangeListener(this);
        // Opens on the home tab.
        switchTo(0);
        if (AppPreference.getInstance(this).isFirstRun()) {
            mStartFragment = new StartFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.start_container, mStartFragment).commit();
        } else {
            findViewById(R.id.start_container).setVisibility(View.GONE);
        }
    }

    /**
     * Takes the welcome pages away and remembers that they were seen.
     */
    public void removeStartFragment() {
        if (mStartFragment != null) {
            // Allowing state loss lets this run even after the activity's state was saved, where a
            // plain commit would throw.
            getSupportFragmentManager().beginTransaction().remove(mStartFragment).commitAllowingStateLoss();
            mStartFragment = null;
        }
        findViewById(R.id.start_container).setVisibility(View.GONE);
        // Recorded here, so the welcome pages return on the next start if they were never
        // dismissed.
        AppPreference.getInstance(this).firstRun();
    }

    /**
     * index must be 0 to 4, or TAB_IDS[index] throws. Example: home checked and switchTo(3)
     * called: the button for tab 3 is not checked, so it is checked and the method returns;
     * onCheckedChanged then calls switchTo(3), which hides tab 0 and adds a new BluePrintFragment.
     */
    public void switchTo(int index) {
        if (mTabBar.getCheckedRadioButtonId() != TAB_IDS[index]) {
            mTabBar.check(TAB_IDS[index]);
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            // Every other tab's fragment is hidden; tabs never shown have none yet.
            if (mFragments[i] != null && i != index) {
                ft.hide(mFragments[i]);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = createFragment(index);
            // Only an index without a case gives null, and then nothing is added.
            if (mFragments[index] != null) {
                ft.add(R.id.main_content, mFragments[index]);
            }
        } else {
            ft.show(mFragments[index]);
        }
        ft.commitAllowingStateLoss();
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new IndexFragment();
            case 1:
                return new BusinessFragment();
            case 2:
                return MyFragment.newInstance();
            case 3:
                return new BluePrintFragment();
            case 4:
                return MoreFragment.newInstance();
            default:
                return null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // An id that is in no tab, such as -1 when the group is cleared, switches nothing.
            if (TAB_IDS[i] == checkedId) {
                switchTo(i);
            }
        }
    }
}
