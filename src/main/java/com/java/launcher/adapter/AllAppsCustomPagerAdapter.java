/*
 * Pager adapter that builds a new AllAppsSmartTabContainerView for each position from the groups
 * list and adds it to the pager. The page is removed when the pager destroys it. The page view is
 * also the key object, so isViewFromObject compares by identity. The groups list is kept as
 * passed, so a change to it needs notifyDataSetChanged before the pager sees it.
 */
package com.java.launcher.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.java.launcher.Launcher;
import com.java.launcher.allapps.AllAppsSmartTabContainerView;
import com.java.launcher.model.GroupAppList;

import java.util.ArrayList;

/**
 * One drawer tab page per GroupAppList, titled by its AppsTabModel.
 */
public class AllAppsCustomPagerAdapter extends PagerAdapter {
    private final Launcher launcher;
    private final ArrayList<GroupAppList> groups;

    public AllAppsCustomPagerAdapter(Launcher launcher, ArrayList<GroupAppList> groups) {
        this.launcher = launcher;
        this.groups = groups;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return groups.get(position).getAppsTabModel().getTitle();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page is built fresh on every instantiate; nothing is kept between destroy and
        // re-create.
        AllAppsSmartTabContainerView page = new AllAppsSmartTabContainerView(launcher, groups.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
