/*
 * Binds quiz result rows in a RecyclerView, each row showing the question number and text followed
 * by a view of how the stored answer compares with the correct one. For a fill-in-the-blanks
 * question it builds text lines and a tick or cross image for each stored answer. For any other
 * type it loads the question's options and feedback through SQLiteFetcher and draws each option as
 * a disabled radio button, coloring the correct and chosen ones. All answer views are created in
 * code and appended to the two LinearLayouts the ViewHolder looks up, so a row's content depends
 * on that holder being bound only once.
 */
package soldatia.com.learnerspermit.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import soldatia.com.learnerspermit.R;
import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.entity.ELAnswer;
import soldatia.com.learnerspermit.entity.ELoptions;
import soldatia.com.learnerspermit.entity.ELquestion;
import soldatia.com.learnerspermit.entity.ResultDTO;

import java.util.ArrayList;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    private Context context;

    /**
     * The list backing the adapter, held by reference; the item count and every row are read from
     * it by position.
     */
    private ArrayList<ResultDTO> resultDTOs;
    /**
     * Last radio button and group built by onBindViewHolder; each option replaces them, so after a
     * bind they point at the final option's views.
     */
    RadioButton rdoButton;
    RadioGroup rdogrp;

    public DataAdapter(Context context, ArrayList<ResultDTO> ourResultDTOs) {
        this.context = context;
        resultDTOs = ourResultDTOs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.result_view_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            // Views are added with addView and the layouts are never cleared, so a recycled holder
            // would keep rows from an earlier bind; keeping holders out of the pool avoids that
            // stacking.
            holder.setIsRecyclable(false);
            holder.count.setText(resultDTOs.get(position).getQuestionCount());
            holder.question.setText(resultDTOs.get(position).getQuestionText());

            // Both fonts are loaded from assets on every bind; a missing file throws and is caught
            // at the bottom, leaving the row with only its count and question set.
            Typeface light = Typeface.createFromAsset(context.getAssets(), "font/roboto_light.ttf");
            Typeface medium = Typeface.createFromAsset(context.getAssets(), "font/roboto_medium.ttf");

            // Extra-large screens get the larger text sizes here and further down.
            int size = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);

            holder.count.setTypeface(medium);
            holder.question.setTypeface(medium);
            if (size != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                holder.count.setTextSize(18f);
                holder.question.setTextSize(18f);
            } else {
                holder.count.setTextSize(25f);
                holder.question.setTextSize(25f);
            }
            // The type match ignores case, so "Fill_In_The_Blanks" also takes this branch; a null
            // type throws and ends the bind.
            if (resultDTOs.get(position).getQuestionType().compareToIgnoreCase("fill_in_the_blanks") == 0) {
                SQLiteFetcher sqLiteFetcher = new SQLiteFetcher(context);
                ArrayList<ELAnswer> ourDataELAnswer = resultDTOs.get(position).getElAnswers();
                // Each stored answer gets its own verdict block; with no stored answers nothing is
                // added below the question.
                for (ELAnswer ourELAnswer : ourDataELAnswer) {
                    Integer yourAnswerID = ourELAnswer.getAnsAnswerId();
                    String yourAnswerText = ourELAnswer.getAnsAnswerText();

                    Log.d("ourAnswer:",""+ yourAnswerText);
                    // Looks up the option row by quiz id and the answer's id; its text holds every
                    // accepted wording separated by '|'.
                    ELoptions ourELoptions = sqLiteFetcher.getFractionByAnswerID(resultDTOs.get(position).getQuizId(), yourAnswerID);
                    String answerTextDb = ourELoptions.getAnswerText().trim();
                    Log.d("answerTextDb:",""+ answerTextDb);
                    // The bar is escaped because split takes a regex. Example: stored "stop|halt"
                    // and answer "HALT" give variants [stop, halt], the second matches ignoring
                    // case, so the tick branch runs and flag turns false.
                    String answerTexts[] = answerTextDb.split("\\|");
                    Log.d("answerTexts:",""+ answerTexts.length);
                    boolean flag = true;
                    // Only the whole stored text is trimmed, not each variant, so "stop | halt"
                    // yields " halt", which does not match "halt".
                    for (String ans : answerTexts) {
                        Log.d("ans:",""+ ans);
                        if (ans.compareToIgnoreCase(yourAnswerText) == 0) {

                            TextView yourAnswer = new TextView(context);
                            ImageView imageView = new ImageView(context);
                            TextView correctAnswer = new TextView(context);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);

                            // A match shows the answer, the full stored text including its bars as
                            // the correct answer, and the right-icon.
                            yourAnswer.setText("Your Answer is::" + yourAnswerText);
                            imageView.setBackgroundResource(R.drawable.icon_right);
                            imageView.setLayoutParams(layoutParams);
                            yourAnswer.setLayoutParams(layoutParams);
                            correctAnswer.setLayoutParams(layoutParams);
                            yourAnswer.setTextColor(Color.parseColor("#1F50B1"));

                            holder.yourAnswerLayout.addView(yourAnswer);
                            holder.yourAnswerLayout.addView(correctAnswer);
                            holder.yourAnswerLayout.addView(imageView);
                            yourAnswer.setTypeface(yourAnswer.getTypeface(), Typeface.BOLD);

                            correctAnswer.setTextColor(Color.parseColor("#228B22"));
                            correctAnswer.setTypeface(correctAnswer.getTypeface(), Typeface.BOLD);
                            correctAnswer.setText("Correct Answer is::" + answerTextDb);
                            // Clearing flag skips the wrong-answer block, and break stops after
                            // the first matching variant so only one set of views is added.
                            flag = false;
                            break;
                        }
                    }

                    // No variant matched, so the same two lines are shown with the wrong-icon
                    // instead.
                    if (flag) {
                        TextView yourAnswer = new TextView(context);
                        TextView correctAnswer = new TextView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        yourAnswer.setTextColor(Color.parseColor("#1F50B1"));
                        yourAnswer.setTypeface(yourAnswer.getTypeface(), Typeface.BOLD);
                        correctAnswer.setTextColor(Color.parseColor("#228B22"));
                        correctAnswer.setTypeface(correctAnswer.getTypeface(), Typeface.BOLD);
                        yourAnswer.setText("Your Answer is::" + yourAnswerText);
                        correctAnswer.setText("Correct Answer is::" + answerTextDb);
                        ImageView imageViewCross = new ImageView(context);
                        imageViewCross.setBackgroundResource(R.drawable.icon_wrong);
                        imageViewCross.setLayoutParams(layoutParams);
                        yourAnswer.setLayoutParams(layoutParams);
                        holder.yourAnswerLayout.addView(yourAnswer);
                        holder.yourAnswerLayout.addView(correctAnswer);
                        holder.yourAnswerLayout.addView(imageViewCross);
                    }
                    if (!"".isEmpty() && "".compareToIgnoreCase("null") != 0) {

                        TextView explanation = new TextView(context);
                        TextView explanationData = new TextView(context);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        explanation.setTextColor(Color.parseColor("#000000"));
                        explanation.setTypeface(explanation.getTypeface(), Typeface.BOLD);
                        explanationData.setTextColor(Color.parseColor("#000000"));
                        explanation.setText("Explanation:");
                        explanationData.setText("");
                        explanation.setLayoutParams(layoutParams);
                        explanationData.setLayoutParams(layoutParams);
                        holder.correctAnswerLayout.addView(explanation);
                        holder.correctAnswerLayout.addView(explanationData);
                    }
                }
            } else {
                // yourAnswerID stays 0 if the row has no stored answer, so no option is checked
                // unless one has answer id 0.
                Integer yourAnswerID = 0;
                String yourAnswerText = "";
                SQLiteFetcher sqLiteFetcher = new SQLiteFetcher(context);
                ResultDTO ourResultDTO = resultDTOs.get(position);
                ArrayList<ELAnswer> ourDataELAnswer = ourResultDTO.getElAnswers();
                ArrayList<Integer> questionIds = new ArrayList<Integer>();
                questionIds.add(resultDTOs.get(position).getQuestionId());
                // With several stored answers only the last one's id is kept.
                for (ELAnswer eLanSelectedAnswer : ourDataELAnswer) {
                    yourAnswerID = eLanSelectedAnswer.getAnsAnswerId();
                }
                // The feedback of the last returned question header becomes the explanation; with
                // no header it stays empty and no explanation is shown.
                ArrayList<ELquestion> questionHeaders = sqLiteFetcher.getQuestionListONQID(questionIds);
                for (ELquestion ourQuestionHeader : questionHeaders) {
                    yourAnswerText = ourQuestionHeader.getQuestionGeneralFeedBack();
                }
                ArrayList<ELoptions> ELOptionsOnQuestion = sqLiteFetcher.getOptionsOnQuestionID("" + resultDTOs.get(position).getQuestionId(),resultDTOs.get(position).getQuizId());
                // 0 dp converts to 0 px at any density, so the group margins set below are zero.
                int marginPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics());
                // Each option gets its own RadioGroup holding one button, so every option is a
                // separate bordered row and checking one does not uncheck another.
                for (int j = 0; j < ELOptionsOnQuestion.size(); j++) {

                    rdogrp = new RadioGroup(context);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(marginPixels, marginPixels, marginPixels, marginPixels);
                    rdogrp.setLayoutParams(lp);
                    rdoButton = new RadioButton(context);
                    Resources r = context.getResources();
                    RadioGroup.LayoutParams radioButtonLP = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, 0.0f);
                    // 15 dp in pixels for the current density; at density 2.0 this is 30 px,
                    // truncated by the cast.
                    int paddingPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, r.getDisplayMetrics());
                    rdoButton.setId(ELOptionsOnQuestion.get(j).getAnswerId());
                    rdoButton.setText(ELOptionsOnQuestion.get(j).getAnswerText());

                    // A fraction of exactly "1" marks the correct option, colored green whether or
                    // not it was chosen; a null fraction throws and is caught.
                    String fraction = ELOptionsOnQuestion.get(j).getFraction();
                    if (fraction.compareToIgnoreCase("1") == 0) {
                        rdoButton.setTextColor(Color.parseColor("#228B22"));
                    }
                    rdoButton.setButtonDrawable(R.drawable.custom_checkbox);
                    rdoButton.setBackgroundResource(R.drawable.chkbtnselector);

                    if (size != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                        rdoButton.setTextSize(16f);
                    } else {
                        rdoButton.setTextSize(22f);
                    }
                    rdoButton.setTypeface(light);
                    rdoButton.setPadding(paddingPixels, paddingPixels, paddingPixels, paddingPixels);
                    rdoButton.setLayoutParams(radioButtonLP);
                    LinearLayout lilParentView = new LinearLayout(context);
                    lilParentView.setLayoutParams(radioButtonLP);
                    rdogrp.setBackgroundResource(R.drawable.border_bottom);
                    Log.d("Radio AnsID::",""+ ELOptionsOnQuestion.get(j).getAnswerId());
                    // The chosen option is checked and stays green if correct, otherwise it turns
                    // red, so a wrong pick shows in red beside a green correct option.
                    if (ELOptionsOnQuestion.get(j).getAnswerId().compareTo(yourAnswerID) == 0) {
                        rdoButton.setChecked(true);
                        if (fraction.compareToIgnoreCase("1") == 0) {
                            rdoButton.setTextColor(Color.parseColor("#228B22"));
                        } else {
                            rdoButton.setTextColor(Color.parseColor("#ff6666"));
                        }
                    }
                    rdogrp.setPadding(20, 0, 20, 0);
                    rdogrp.addView(rdoButton);
                    if (rdogrp.getParent() != null) {
                        ((ViewGroup) rdogrp.getParent()).removeView(rdogrp);
                    }
                    holder.yourAnswerLayout.addView(rdogrp);
                    // Disables every button in the group so the result cannot be changed by
                    // tapping.
                    for (int i = 0; i < rdogrp.getChildCount(); i++) {
                        rdogrp.getChildAt(i).setEnabled(false);
                    }
                }

                // The explanation appears only for non-empty feedback that is not the literal text
                // "null" in any case.
                if (!yourAnswerText.isEmpty() && yourAnswerText.compareToIgnoreCase("null") != 0) {

                    TextView explanation = new TextView(context);
                    TextView explanationData = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    explanation.setTextColor(Color.parseColor("#000000"));
                    explanation.setTypeface(explanation.getTypeface(), Typeface.BOLD);
                    explanationData.setTextColor(Color.parseColor("#000000"));
                    explanation.setText("Explanation:");
                    explanation.setTypeface(medium);
                    explanationData.setText(yourAnswerText);
                    if (size != Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                        explanationData.setTextSize(15f);
                        explanation.setTextSize(14f);
                    } else {
                        explanationData.setTextSize(25f);
                        explanation.setTextSize(20f);
                    }
                    explanationData.setTypeface(light);
                    explanation.setLayoutParams(layoutParams);
                    explanationData.setLayoutParams(layoutParams);
                    holder.correctAnswerLayout.addView(explanation);
                    holder.correctAnswerLayout.addView(explanationData);
                }
            }

        } catch (Exception ex) {
            // Any failure, such as a null from the fetcher, only prints the stack trace; the row
            // keeps whatever views were added before it.
            ex.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        // The count is the size of the list passed in; changes to that list show only after a
        // notify call.
        return resultDTOs.size();
    }

    /**
     * Holds the row's count and question views and the two containers that onBindViewHolder fills:
     * options or answer lines go to yourAnswerLayout, explanations to correctAnswerLayout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView count,question,your,answer,remark,txtyourAnswer, txtcorrectAnswer;
        ImageView img_android;
        LinearLayout yourAnswerLayout, correctAnswerLayout;
        public ViewHolder(View view) {
            super(view);
            count = (TextView)view.findViewById(R.id.txtQuestionCount);
            question = (TextView)view.findViewById(R.id.txtAnsQuestion);
            yourAnswerLayout = (LinearLayout) view.findViewById(R.id.llOptions1);
            correctAnswerLayout = (LinearLayout) view.findViewById(R.id.correctAnswer);

        }
    }
}
