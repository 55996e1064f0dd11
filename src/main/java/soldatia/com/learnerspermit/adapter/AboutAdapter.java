/*
 * Shows a list of about-page entries in a RecyclerView, one row per ELAboutUs with a subject line
 * and a content text, both set in the Roboto Light font loaded from assets. The holder constructor
 * stores the row's context in the adapter's context field, and binding uses that field to load the
 * font, so binding depends on at least one holder having been created first.
 */
package soldatia.com.learnerspermit.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import soldatia.com.learnerspermit.R;
import soldatia.com.learnerspermit.entity.ELAboutUs;

import java.util.ArrayList;

public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.MyViewHolder> {

    /**
     * Kept as the caller's own list rather than a copy, so its size is the row count and later
     * changes to it show once the adapter is notified.
     */
    private ArrayList<ELAboutUs> dataSet;
    private Context context;

    // View holder class which stores the list items reference
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtSubject, txtMode;

        public MyViewHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();

            txtSubject = (TextView) itemView.findViewById(R.id.txtSubject);
            txtMode = (TextView) itemView.findViewById(R.id.txtContent);
        }
    }

    public AboutAdapter(ArrayList<ELAboutUs> data) {
        this.dataSet = data;
    }

    // Creates a new ViewHolder object
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.about_row, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    // Populates the retrieved values into the ViewHolder object
    @Override
    public void onBindViewHolder(MyViewHolder holder, int listPosition) {

        // Any failure while binding, such as a null entry at this position, is printed and the row
        // keeps whatever text it showed before.
        try {
            TextView txtSubject = holder.txtSubject;
            TextView txtMode = holder.txtMode;

            txtSubject.setText(dataSet.get(listPosition).getAbout_subject());
            Typeface tfbold = Typeface.createFromAsset(context.getAssets(), "font/roboto_light.ttf");
            txtSubject.setTypeface(tfbold);


            txtMode.setText(dataSet.get(listPosition).getAbout_content());
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/roboto_light.ttf");
            txtMode.setTypeface(tf);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }


}
