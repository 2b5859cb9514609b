/*
 * Hosts the toppers screen. Its two tab buttons call back into showTab through
 * ToppersTabClickListener, and showTab keeps one TopperListFragment attached in the container at a
 * time. Each fragment is registered under the tag "tab0" or "tab1", so it is created once and then
 * found again by tag.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.lantalin.quizcharge.toppers.TopperListFragment;
import com.lantalin.quizcharge.view.ToppersTabClickListener;

/**
 * Two tabs, each a TopperListFragment: 0 today's toppers, 1 yesterday's winners. A tab left is
 * detached and kept, so coming back to it makes its view again.
 */
public class ToppersActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toppers);

        findViewById(R.id.btn_todays_toppers_toppers_activity).setOnClickListener(
                new ToppersTabClickListener(this, 0));
        findViewById(R.id.btn_yesterdays_winners_toppers_activity).setOnClickListener(
                new ToppersTabClickListener(this, 1));

        // Tab 0 shows first. Because fragments are looked up by tag, a fragment already registered
        // under a tag is reused rather than added a second time.
        showTab(0);
    }

    /**
     * Builds one transaction over both tags. Every tab except the chosen one is detached if it
     * exists. The chosen tab is attached if it is known, or else created with its index as the
     * "fragmentposition" argument. Example: the first showTab(1) detaches tab0 and adds a new
     * tab1; a later showTab(0) detaches tab1 and reattaches tab0.
     */
    public void showTab(int position) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The bound 2 has to match the number of tab buttons wired in onCreate.
        for (int i = 0; i < 2; i++) {
            Fragment tab = manager.findFragmentByTag("tab" + i);
            if (i != position) {
                if (tab != null) {
                    transaction.detach(tab);
                }
            } else if (tab == null) {
                tab = new TopperListFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("fragmentposition", i);
                tab.setArguments(arguments);
                transaction.add(R.id.container_tab_toppers_activity, tab, "tab" + i);
            } else {
                transaction.attach(tab);
            }
        }
        // A single commit applies the detach and the attach together, so the two tabs never show
        // at the same time.
        transaction.commit();
    }
}
