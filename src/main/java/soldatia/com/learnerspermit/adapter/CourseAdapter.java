/*
 * Lists quizzes as cards, showing each one either as an open practice test or as locked, and sends
 * a tap to QuizMode for an open quiz or to GoPremium for a locked one. As in the other adapters,
 * the holder constructor sets the shared context field that binding and the click listener later
 * use. The practice-test flag is read both when the row is drawn and again when it is tapped.
 */
package soldatia.com.learnerspermit.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import soldatia.com.learnerspermit.GoPremium;
import soldatia.com.learnerspermit.QuizMode;
import soldatia.com.learnerspermit.R;
import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.entity.ELQuiz;

import java.util.ArrayList;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.MyViewHolder> {

    private ArrayList<ELQuiz> dataSet;
    private Context context;

    // View holder class which stores the list items reference
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtSubject, txtContaint;
        ImageView imgIcon;
        CardView cardView;
        Button btnAdd, btnBuy;

        public MyViewHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();

            txtSubject = (TextView) itemView.findViewById(R.id.txtSubject);
            imgIcon = (ImageView) itemView.findViewById(R.id.imageIcon);
            txtContaint = (TextView) itemView.findViewById(R.id.txtContent);
            cardView = (CardView) itemView.findViewById(R.id.CourseCard);
        }
    }

    public CourseAdapter(ArrayList<ELQuiz> data) {
        this.dataSet = data;
    }

    // Creates a new ViewHolder object
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.course_row, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    // Populates the retrieved values into the ViewHolder object
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {

        // Any exception while binding, including a null name, flag or description, is printed and
        // skips the rest of the bind. The row may then keep views and a click listener left over
        // from a previous item.
        try {
            TextView txtSubject = holder.txtSubject;
            ImageView imgIcon = holder.imgIcon;
            TextView txtContaint = holder.txtContaint;
            CardView cardView = holder.cardView;

            txtSubject.setText(dataSet.get(listPosition).getQuiz_name());

            // Only the flag "1" (case ignored) marks an open practice test, which gets the letter
            // icon and a blue title. Any other value, like "0", gets the lock icon and a grey
            // title.
            if (dataSet.get(listPosition).getQuiz_is_practice_test().equalsIgnoreCase("1")) {
                imgIcon.setImageResource(R.drawable.letter_1);
                txtSubject.setTextColor(Color.parseColor("#1F50B1"));
            } else {
                imgIcon.setImageResource(R.drawable.lock);
                txtSubject.setTextColor(Color.parseColor("#4F555F"));
            }

            // An empty description hides the text entirely. VISIBLE is set again in the other
            // branch because a reused row may have been hidden by an earlier bind.
            if (dataSet.get(listPosition).getQuiz_desc().isEmpty()) {
                txtContaint.setVisibility(View.GONE);
            } else {
                txtContaint.setVisibility(View.VISIBLE);
                txtContaint.setText(dataSet.get(listPosition).getQuiz_desc());
            }


            // Both font files are read from assets on every bind: light for the description and
            // medium for the title.
            Typeface Light = Typeface.createFromAsset(context.getAssets(), "font/roboto_light.ttf");
            Typeface Bold = Typeface.createFromAsset(context.getAssets(), "font/roboto_medium.ttf");


            txtContaint.setTypeface(Light);
            txtSubject.setTypeface(Bold);


            Log.d("Quiz Desc::", dataSet.get(listPosition).getQuiz_desc()+"");

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The flag is read again at tap time rather than captured at bind time, so the
                    // target screen follows the record now at listPosition.
                    if (dataSet.get(listPosition).getQuiz_is_practice_test().equalsIgnoreCase("1")) {

                        SQLiteFetcher dbQue = new SQLiteFetcher(context);
                        dbQue.getQuizInfo(dataSet.get(listPosition).
                                getQuiz_section_id());

                        Integer Quiz_id = dataSet.get(listPosition).getQuiz_id();

                            // QuizMode receives the quiz id and the section id taken from the same
                            // record, while a locked quiz opens GoPremium with no extras.
                            Intent intent = new Intent(context, QuizMode.class);
                            intent.putExtra("quizId", Quiz_id);
                            intent.putExtra("sectionId", dataSet.get(listPosition).getQuiz_section_id());
                            context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, GoPremium.class);
                        context.startActivity(intent);
                    }

                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }



}
