// Stands in for com.google.android.material.tabs.TabLayoutMediator (material, Android only, not served here): on
// attach() makes one tab per page of the ViewPager2's adapter (named by the TabConfigurationStrategy), keeps the
// selected tab and the current page in step both ways, and remakes the tabs when the adapter's data changes.
package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class TabLayoutMediator {
    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurationStrategy tabConfigurationStrategy;
    private RecyclerView.Adapter adapter;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy tabConfigurationStrategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.tabConfigurationStrategy = tabConfigurationStrategy;
    }

    public void attach() {
        // Material's attach throws IllegalStateException when the pager has no adapter or the
        // mediator is already attached; here a null adapter fails with NullPointerException at
        // registration, and a second attach registers every callback again.
        adapter = viewPager.getAdapter();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    tabLayout.selectTab(tab);
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                populateTabsFromPagerAdapter();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                populateTabsFromPagerAdapter();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                populateTabsFromPagerAdapter();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                populateTabsFromPagerAdapter();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                populateTabsFromPagerAdapter();
            }
        });
        populateTabsFromPagerAdapter();
    }

    private void populateTabsFromPagerAdapter() {
        tabLayout.removeAllTabs();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tabConfigurationStrategy.onConfigureTab(tab, i);
            tabLayout.addTab(tab, false);
        }
        if (count > 0) {
            tabLayout.selectTab(tabLayout.getTabAt(Math.min(viewPager.getCurrentItem(), count - 1)));
        }
    }

    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }
}
