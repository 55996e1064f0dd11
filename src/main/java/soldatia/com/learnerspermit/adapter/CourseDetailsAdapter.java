/*
 * Feeds a plain adapter-backed list with rows built from three parallel arrays, each row taking a
 * bitmap, a title and a description at the same index. The logos array sets the row count, so
 * subject and desc must be at least as long or getView fails with an index error.
 */
package soldatia.com.learnerspermit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import soldatia.com.learnerspermit.R;

public class CourseDetailsAdapter extends BaseAdapter {
    Context context;
    Bitmap[] logos;
    LayoutInflater inflter;
    String[] subject;
    String[] desc;

    public CourseDetailsAdapter(Context applicationContext, Bitmap[] logos, String[] subject, String[] desc) {
        this.context = applicationContext;
        this.logos = logos;
        this.subject = subject;
        this.desc = desc;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return logos.length;
    }

    /**
     * No item object or stable id is offered, since the rows are read straight from the arrays by
     * index.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call instead of reusing the recycled view passed in. With
        // no parent given, the layout parameters of the XML root are not applied.
        view = inflter.inflate(R.layout.testrow, null);
        ImageView icon = (ImageView) view.findViewById(R.id.img1);
        TextView txtSubject = (TextView) view.findViewById(R.id.tvTitle);
        TextView txtContent = (TextView) view.findViewById(R.id.tvDesc);
        icon.setImageBitmap(logos[i]);
        txtSubject.setText(subject[i]);
        txtContent.setText(desc[i]);


        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/roboto_light.ttf");
        Typeface bold = Typeface.createFromAsset(context.getAssets(), "font/roboto_medium.ttf");
        txtSubject.setTypeface(bold);
        txtContent.setTypeface(tf);

        return view;
    }
}
