/*
 * Supplies a ViewPager with fragments and titles from two parallel lists given by the caller,
 * where position i indexes both lists. getTabItemView builds a custom tab view showing the title
 * at the same position.
 */
package com.talnelix.a6newhoueplug.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnelix.a6newhoueplug.R;

import java.util.List;

/**
 * viewPager适配器
 */

public class MyReportPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must hold at least as many entries as mFragmentList; otherwise getPageTitle and
     * getTabItemView throw IndexOutOfBoundsException for the extra pages.
     */
    private List<Fragment> mFragmentList;
    private List<String> mTilteLis;
    private Context mContext;

    public MyReportPagerAdapter(Context context, FragmentManager fm,
                                List<Fragment> info, List<String> tilteLis) {
        super(fm);
        mFragmentList = info;
        mTilteLis = tilteLis;
        mContext = context;
    }

    // 不销毁页面，保留已创建的Fragment
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's existing fragment instance rather than creating one.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from the fragment list.
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTilteLis.get(position);
    }

    public View getTabItemView(int position) {
        // The view is inflated with a null parent, so the root's layout parameters are not
        // applied, and each call returns a new view.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.nhp_tab_diy_layout, null);
        TextView title = (TextView) view.findViewById(R.id.item_text);
        title.setText(mTilteLis.get(position));

        return view;
    }
}
