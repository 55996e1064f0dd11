/*
 * Third intro page: newInstance makes a fresh fragment with no arguments, and onCreateView
 * inflates layout_three.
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
 * Intro page 3 of 3.
 */
public class LayoutThree extends Fragment {

    public static LayoutThree newInstance(Context context) {
        return new LayoutThree();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the returned view itself.
        return inflater.inflate(R.layout.layout_three, container, false);
    }
}
