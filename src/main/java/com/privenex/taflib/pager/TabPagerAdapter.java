/*
 * Adapts an OrderedMap of page title to fragment class name for a state-saving pager. The page
 * count is the map size, and each page's fragment is created from the class name at its index. Its
 * title is the key at that same index.
 */
package com.privenex.taflib.pager;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.privenex.taflib.types.OrderedMap;
import com.privenex.taflib.ui.fragment.StatePagerAdapter;
import com.privenex.taflib.util.AppContext;

public class TabPagerAdapter extends StatePagerAdapter {
    private OrderedMap tabs;
    private Context context;

    public TabPagerAdapter(FragmentManager fm, OrderedMap tabs) {
        super(fm);
        this.tabs = tabs;

        context = AppContext.getContext();
    }


    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        String clazz = (String) tabs.getValueAt(position);
        // Builds a new fragment from the class name using the application context from AppContext,
        // so the name must be a loadable Fragment subclass.
        return  Fragment.instantiate(context , clazz);
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged rebuilds all
        // pages.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
         return (CharSequence) tabs.getKeyAt(position);
    }



}
