/*
 * Supplies a three-page pager where positions 0, 1 and 2 map to LayoutOne, LayoutTwo and
 * LayoutThree, each built with the stored context.
 */
package soldatia.com.learnerspermit.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import soldatia.com.learnerspermit.fragment.LayoutOne;
import soldatia.com.learnerspermit.fragment.LayoutThree;
import soldatia.com.learnerspermit.fragment.LayoutTwo;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Public and static, so changing it alters the page count of every instance; pages past
     * position 2 would get the blank default Fragment.
     */
    public static int totalPage = 3;
    private Context _context;

    public ViewPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        _context = context;

    }

    @Override
    public Fragment getItem(int position) {
        // A default for positions outside the switch cases.
        Fragment fragment=new Fragment();

                switch (position){
                    case 0:
                        fragment =  LayoutOne.newInstance(_context);
                        break;
                    case 1:
                        fragment =  LayoutTwo.newInstance(_context);
                        break;
                    case 2:
                        fragment = LayoutThree.newInstance(_context);
                        break;
                }
                return fragment;
    }

    @Override
    public int getCount() {
        return totalPage;
    }
}
