/*
 * Lists course sections as cards showing name, icon and an optional description; tapping a card
 * opens CourseDetails with the section's name and id as extras. Context is not passed in but
 * picked up when a row is inflated, so binding relies on onCreateViewHolder having run first,
 * which RecyclerView does before any bind.
 */
package soldatia.com.learnerspermit.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import soldatia.com.learnerspermit.CourseDetails;
import soldatia.com.learnerspermit.R;
import soldatia.com.learnerspermit.entity.ELSection;

import java.util.ArrayList;

public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.MyViewHolder> {

    private ArrayList<ELSection> dataSet;
    /**
     * Set by each MyViewHolder constructor from its item view; used for loading fonts and for
     * starting the activity.
     */
    private Context context;

    public SectionAdapter(ArrayList<ELSection> data) {
        this.dataSet = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.section_row, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {

        try {
            TextView txtSubject = holder.txtSubject;
            ImageView imgIcon = holder.imgIcon;
            TextView txtContent = holder.txtContaint;
            CardView cvTest = holder.cardView;

            txtSubject.setText(dataSet.get(listPosition).getSection_name());
            imgIcon.setImageBitmap(dataSet.get(listPosition).getSection_img());


            // Both visibility states are set because holders are reused; an empty description
            // hides the text, and a null one throws and is caught below.
            if (dataSet.get(listPosition).getSection_desc().isEmpty()) {

                txtContent.setVisibility(View.GONE);
            } else {
                txtContent.setVisibility(View.VISIBLE);
                txtContent.setText(dataSet.get(listPosition).getSection_desc());
            }
            Typeface light = Typeface.createFromAsset(context.getAssets(), "font/roboto_light.ttf");
            Typeface medium = Typeface.createFromAsset(context.getAssets(), "font/roboto_medium.ttf");

            txtContent.setTypeface(light);
            txtSubject.setTypeface(medium);

            cvTest.setBackgroundResource(R.drawable.frontnormal);
            // listPosition is captured at bind time, so if items move without a rebind the click
            // sends the section that was at the old position.
            cvTest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, CourseDetails.class);
                    intent.putExtra("section_name", dataSet.get(listPosition).getSection_name());
                    intent.putExtra("section_id", dataSet.get(listPosition).getSection_id());
                    context.startActivity(intent);
                }
            });
        } catch (Exception ex) {
            // On failure the card may keep the values and listener from its previous bind.
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtSubject, txtContaint;
        ImageView imgIcon;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            this.txtSubject = (TextView) itemView.findViewById(R.id.txtSubject);
            this.imgIcon = (ImageView) itemView.findViewById(R.id.imageIcon);
            this.txtContaint = (TextView) itemView.findViewById(R.id.txtContent);
            cardView = (CardView) itemView.findViewById(R.id.CourseCard);

        }
    }
}
