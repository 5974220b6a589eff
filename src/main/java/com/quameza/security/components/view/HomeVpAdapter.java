/*
 * Supplies the three pages of a view pager: position 0 is the home fragment, 1 the tool fragment
 * and 2 the me fragment. Each fragment is created on first request and cached in its public field,
 * so repeated getItem calls for a position return the same instance.
 */
package com.quameza.security.components.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.quameza.security.components.fragment.HomeFragment;
import com.quameza.security.components.fragment.MeFragment;
import com.quameza.security.components.fragment.ToolFragment;

public class HomeVpAdapter extends FragmentPagerAdapter {
    /**
     * Last fragment handed out by getItem. It is not necessarily the page on screen.
     */
    public Fragment currentFragment;
    public Fragment homeFragment;
    public Fragment meFragment;
    public Fragment toolFragment;

    public HomeVpAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        super.destroyItem(viewGroup, position, object);
    }

    public int getCount() {
        // Must match the cases in getItem. A position with no case returns whatever
        // currentFragment already holds, which is null on the very first call.
        return 3;
    }

    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (this.homeFragment == null) {
                    this.homeFragment = new HomeFragment();
                }
                this.currentFragment = this.homeFragment;
                break;
            case 1:
                if (this.toolFragment == null) {
                    this.toolFragment = new ToolFragment();
                }
                this.currentFragment = this.toolFragment;
                break;
            case 2:
                if (this.meFragment == null) {
                    this.meFragment = new MeFragment();
                }
                this.currentFragment = this.meFragment;
                break;
        }
        return this.currentFragment;
    }
}
