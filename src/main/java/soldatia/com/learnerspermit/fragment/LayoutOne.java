/*
 * First intro page: newInstance makes a fresh fragment with no arguments, and onCreateView
 * inflates layout_one.
 */
package soldatia.com.learnerspermit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import soldatia.com.learnerspermit.R;

/**
 * Intro page 1 of 3.
 */
public class LayoutOne extends Fragment {

    public static LayoutOne newInstance(Context context) {
        return new LayoutOne();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself.
        return inflater.inflate(R.layout.layout_one, container, false);
    }
}
