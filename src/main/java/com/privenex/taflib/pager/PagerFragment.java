/*
 * Base fragment that hosts a ViewPager whose pages come from a tab map that subclasses fill in
 * initTabs. onCreate creates the weak page-listener set. onCreateView inflates the layout, builds
 * a TabPagerAdapter over the tabs, attaches it and then calls the onPagerReady hook. The fragment
 * registers itself as the pager's change listener and passes each page selection on to listeners
 * added through addPageListener. setOffscreenLimit, setCurrentPage and getPageCount need
 * onCreateView to have run first.
 */
package com.privenex.taflib.pager;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.taflib.R;
import com.privenex.taflib.types.OrderedMap;
import com.privenex.taflib.types.WeakListenerSet;
import com.privenex.taflib.ui.fragment.BaseFragment;
import com.privenex.taflib.util.ViewUtils;

public class PagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener{


    private WeakListenerSet pageListeners;
    public static String TAG = PagerFragment.class.getSimpleName();

    private ViewPager viewPager;
    private TabPagerAdapter adapter;


    /*****************************************************************
     * // Lifecycle
     *****************************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here, before onCreateView, so addPageListener works as soon as the fragment is
        // created. The set holds listeners weakly, so callers must keep their own reference to a
        // listener or it may be dropped.
        initPageListeners();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(R.layout.fragment_main_pager, container, false);
        setupView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ViewUtils.recycleView(getView());
        System.gc();
    }


    /*****************************************************************
     * // Set up view
     *****************************************************************/

    private void setupView(View view) {
        initPager(view);

    }

    private void initPager(View view) {
        // Keys are page titles and values are fragment class names, as TabPagerAdapter reads them.
        // Insertion order gives page order.
        OrderedMap tabs = new OrderedMap();
        initTabs(tabs);

        adapter = new TabPagerAdapter(getChildFragmentManager(), tabs);

        viewPager = (ViewPager) view.findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        // Registering this fragment routes each page selection into notifyPageSelected.
        viewPager.setOnPageChangeListener(this);

        // Called last, so overrides can already use viewPager and adapter.
        onPagerReady();
    }

    private void initPageListeners() {
        pageListeners = new WeakListenerSet();
    }

    protected void onPagerReady() {
    }

    /**
     * Hook for subclasses to put title and fully qualified fragment class name pairs. If it is
     * left empty, the pager has no pages.
     */
    protected void initTabs(OrderedMap tabs) {

    }


    /*****************************************************************
     * // Public
     *****************************************************************/

    @Override
    public String getFragmentName() {
        return TAG;
    }


    /**
     * Throws NullPointerException if called before onCreateView has set viewPager.
     */
    public void setOffscreenLimit(int nb) {
        viewPager.setOffscreenPageLimit(nb);
    }

    protected int getPageCount() {
        // Also needs onCreateView to have built the adapter.
        return adapter.getCount();
    }

    public void setCurrentPage(int page){
        viewPager.setCurrentItem(page);
    }

    /*****************************************************************
     * // Utils
     *****************************************************************/
    //Logging

    @Override
    protected boolean isLoggingEnabled() {
        return false;
    }


    /*****************************************************************
     * // OnPageChangeListener
     *****************************************************************/

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        notifyPageSelected(position);
    }


    public void notifyPageSelected(int position) {

        // Listeners that have been garbage collected are skipped here and pruned by the iterator.
        for(OnPageSelectedListener cb: (Iterable<OnPageSelectedListener>) pageListeners)
            cb.onPageSelected(position);

    }

    /**
     * Adding the same object twice has no effect, because WeakListenerSet checks identity.
     */
    public void addPageListener(OnPageSelectedListener cb) {
        pageListeners.add(cb);
    }

}
