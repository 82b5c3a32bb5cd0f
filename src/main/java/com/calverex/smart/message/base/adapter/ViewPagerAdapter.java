/*
 * Serves the message center's pager as a FragmentStatePagerAdapter. Each MessageTabBean in the
 * held list becomes one page, a NewAlarmMessageFragment built from the tab's fragment tag and
 * title. The same list also gives the page count and the page titles.
 */
package com.calverex.smart.message.base.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import com.calverex.smart.message.base.activity.message.alarmmessage.NewAlarmMessageFragment;
import com.calverex.smart.message.base.bean.MessageTabBean;
import com.calverex.smart.message.custom.IMessageViewPagerAdapter;
import java.util.ArrayList;
import java.util.List;

/** The message center's pages: one message list per tab. */
public class ViewPagerAdapter extends FragmentStatePagerAdapter implements IMessageViewPagerAdapter {
    private List<MessageTabBean> data = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public List<MessageTabBean> getData() {
        return data;
    }

    @Override
    public void setData(List<MessageTabBean> data) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing. The given
        // list is held as is, not copied, and the pager sees a change only after
        // notifyDataSetChanged is called.
        this.data = data == null ? new ArrayList<>() : data;
    }

    @Override
    public Fragment getItem(int position) {
        MessageTabBean bean = data.get(position);
        return NewAlarmMessageFragment.newInstance(bean.getFragmentTag(), bean.getTitle());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getTitle();
    }
}
