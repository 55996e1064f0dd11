/*
 * Lists past quiz attempts, one card per ELAttemptedData showing its date, mode, score and total,
 * and opens ReviewActivity for the tapped attempt. Each holder's constructor fills the shared
 * context field, which binding then uses to load the font and the click listener uses to start the
 * review screen. Score and total take an optional colour from the record, and otherwise copy the
 * mode text's colour.
 */
package soldatia.com.learnerspermit.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import soldatia.com.learnerspermit.R;
import soldatia.com.learnerspermit.ReviewActivity;
import soldatia.com.learnerspermit.entity.ELAttemptedData;

import java.util.ArrayList;

public class AttemptAdapter extends RecyclerView.Adapter<AttemptAdapter.MyViewHolder> {

    private ArrayList<ELAttemptedData> dataSet;
    private Context context;

    // View holder class which stores the list items reference
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtSubject, txtMode, Attempt,  Total;
        ImageView imgIcon;
        CardView cardView;

        public MyViewHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();

            txtSubject = (TextView) itemView.findViewById(R.id.txtDate);
            txtMode = (TextView) itemView.findViewById(R.id.txtMode);
            Attempt = (TextView) itemView.findViewById(R.id.option);
            Total = (TextView) itemView.findViewById(R.id.total);
            cardView  = (CardView) itemView.findViewById(R.id.AttempCard);
        }
    }

    public AttemptAdapter(ArrayList<ELAttemptedData> data) {
        this.dataSet = data;
    }

    // Creates a new ViewHolder object
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.attempt_row, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    // Populates the retrieved values into the ViewHolder object
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {
        TextView txtSubject = holder.txtSubject;
        ImageView imgIcon = holder.imgIcon;
        TextView txtMode = holder.txtMode;
        TextView Attempt = holder.Attempt;
        TextView Total = holder.Total;
        CardView cardView = holder.cardView;

        txtSubject.setText(dataSet.get(listPosition).getAttemptDate());

        txtMode.setText(dataSet.get(listPosition).getAttemptMode());

        Attempt.setText(dataSet.get(listPosition).getAttemptScore());

        Total.setText(dataSet.get(listPosition).getAttemptTotalScore());

        // The colour applies only when the code is neither empty nor the literal text "null". Any
        // other value goes to Color.parseColor, which throws for strings it cannot parse, such as
        // "abc", and nothing here catches that.
        if(!dataSet.get(listPosition).getColorCodeValue().isEmpty() && dataSet.get(listPosition).getColorCodeValue().compareTo("null") != 0){
            Attempt.setTextColor(Color.parseColor(dataSet.get(listPosition).getColorCodeValue()));
            Total.setTextColor(Color.parseColor(dataSet.get(listPosition).getColorCodeValue()));
        } else {
            // A reused row goes back to the default colour, which txtMode keeps as it is never
            // coloured.
            Attempt.setTextColor(txtMode.getTextColors());
            Total.setTextColor(txtMode.getTextColors());
        }

        // The same medium font file is read from assets on every bind and applied to all four
        // texts.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/roboto_medium.ttf");
        txtSubject.setTypeface(tf);
        txtMode.setTypeface(tf);
        Attempt.setTypeface(tf);
        Total.setTypeface(tf);

        // listPosition is fixed when the row is bound, so a tap reads whatever record sits at that
        // index in dataSet at the moment of the tap.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String Qa_id = dataSet.get(listPosition).getAttemptID();
                Integer Quiz_id = dataSet.get(listPosition).getQuizID();
                Integer Section_id = dataSet.get(listPosition).getSectionID();

                // The quiz and section ids go in as Integer and the attempt id as String under
                // these exact keys, so the review screen has to read them with the same names and
                // types.
                Intent intent = new Intent(context,ReviewActivity.class);
                intent.putExtra("quizId",Quiz_id);
                intent.putExtra("sectionId",Section_id);
                intent.putExtra("QuizAttemptID",Qa_id);
                context.startActivity(intent);
            }
        });

    }

    /**
     * The row count follows dataSet directly, so a null list makes this throw.
     */
    @Override
    public int getItemCount() {
        return dataSet.size();
    }


}
