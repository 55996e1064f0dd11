/*
 * Feeds a grid where cell i shows images[i] with caption dataText[i] and a selected state taken
 * from selectedPositions. The cell count follows the image array, so the caption array must be at
 * least as long or getView throws ArrayIndexOutOfBoundsException.
 */
package soldatia.com.learnerspermit.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import soldatia.com.learnerspermit.model.GridItemView;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Activity activity;
    private Context mContext;
    private Bitmap[] images;
    private String[] DataText;
    /**
     * Positions the owner marks as selected; getView reads it with contains, so a change appears
     * once the cell is drawn again.
     */
    public List<Integer> selectedPositions;
    public GridViewAdapter(Bitmap[] image, String[] dataText, Activity activityContext) {
        this.images = image;
        DataText = dataText;
        this.activity = activityContext;
        selectedPositions = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int i) {
        return images[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        GridItemView current;
        // A recycled cell came from this method, so the cast to GridItemView holds.
        if (convertView == null) {
            current = new GridItemView(activity);
        } else {
            current = (GridItemView) convertView;
        }
        current.display(images[i], DataText[i], selectedPositions.contains(i));

        return current;
    }
}
