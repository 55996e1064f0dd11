/*
 * Shows feedback for one finished quiz attempt as a vertical list, with one row per answered
 * question. onCreate reads the attempt id, quiz id and section id from the starting intent and
 * loads the quiz record. It then calls prepareData, which reads the attempt's answer rows from the
 * database, reduces them to distinct questions in first-seen order, and wraps each question with
 * its own answer rows in a ResultDTO for DataAdapter. getResult walks the same answers and keeps a
 * running count of those judged correct, and getRoundedShape draws a bitmap into a small circle.
 */
package soldatia.com.learnerspermit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import soldatia.com.learnerspermit.adapter.DataAdapter;
import soldatia.com.learnerspermit.database.SQLiteFetcher;
import soldatia.com.learnerspermit.entity.ELAnswer;
import soldatia.com.learnerspermit.entity.ELQuiz;
import soldatia.com.learnerspermit.entity.ELQuizMapping;
import soldatia.com.learnerspermit.entity.ELoptions;
import soldatia.com.learnerspermit.entity.ELquestion;
import soldatia.com.learnerspermit.entity.ResultDTO;

import java.util.ArrayList;
import java.util.Iterator;

public class ReviewActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    TextView title;
    TextView name;
    ArrayList<ELAnswer> AnswerList;
    /**
     * Distinct answered questions of the attempt, in the order their first answer row came back;
     * prepareData replaces it with a new list on each call.
     */
    ArrayList<ELquestion> QuestionList;
    /**
     * These defaults hold only until onCreate overwrites them from the intent extras.
     */
    Integer quiz_id =0;
    Integer section_id =0;
    String testAttemptId ="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_review);
        RecyclerView recyclerView=(RecyclerView)findViewById(R.id.reviewList);
        title=(TextView)findViewById(R.id.quizName);
        mToolbar.setNavigationIcon(R.drawable.back_arrow);
        name = (TextView)findViewById(R.id.toolbar_title);
        name.setText("");
        // Lets the RecyclerView skip re-measuring itself when adapter contents change, since its
        // size comes from the layout, not from the row count.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The starting intent must carry extras, since getExtras returns null when there are none.
        // A missing "quizId" or "sectionId" key reads as 0, and a missing "QuizAttemptID" reads as
        // null.
        testAttemptId=getIntent().getExtras().getString("QuizAttemptID");
        quiz_id=getIntent().getExtras().getInt("quizId");
        section_id =getIntent().getExtras().getInt("sectionId");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        SQLiteFetcher sqLiteFetcher=new SQLiteFetcher(this);
        // The quiz record is looked up by both quiz and section id. Only its time limit is used,
        // and then only in the log.
        ELQuiz elQuiz=sqLiteFetcher.getQuizInfoBYQuizId(quiz_id,section_id);
        String timeLimit = elQuiz.getQuiz_TimeLimit();
        String  quizName = elQuiz.getQuiz_name();
        Log.d("timeLimit",""+timeLimit);
        // The heading is always the fixed word "Feedback", whatever quiz is shown.
        title.setText("Feedback");
        // prepareData never returns null; on a failure it returns the rows built so far, so the
        // adapter may get a short or empty list.
        ArrayList data=prepareData(quiz_id,section_id,testAttemptId);
        Log.d("Data:",""+data.size());
        DataAdapter dataAdapter=new DataAdapter(ReviewActivity.this,data);
        recyclerView.setAdapter(dataAdapter);
        // The toolbar's back arrow behaves exactly like the device back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReviewActivity.this.onBackPressed();
            }
        });

    }
    /**
     * Builds one ResultDTO per answered question of the attempt, in fetcher order, labelled "Q1: ",
     * "Q2: " and so on. Each entry carries every answer row stored for that question in this attempt.
     */
    private ArrayList<ResultDTO> prepareData(Integer quiz_id, Integer section_id, String ATTEMPTID){
        Log.d("AttemptId ?:",""+ATTEMPTID+" :quidId:"+quiz_id+" sectionId:"+section_id);
        ArrayList<ResultDTO> arrayList = new ArrayList<>();
        try {
            SQLiteFetcher sqLiteFetcher = new SQLiteFetcher(this);
            ArrayList<ELAnswer> elAnswers =sqLiteFetcher.getQuizAttemptAnswers(ATTEMPTID);
            ArrayList<ELAnswer> attemptAnswers =sqLiteFetcher.getQuizAttemptAnswers(ATTEMPTID);
            /*Question ID List*/
            Log.d("elQuizMappings size:",""+attemptAnswers.size());
            ArrayList<Integer> questionIdList = new ArrayList<Integer>();
            for (ELAnswer attemptAnswer : attemptAnswers) {
                questionIdList.add(attemptAnswer.getAnsQuestionId());
            }


            Integer gradeBYAnswer=0;
            QuestionList=new ArrayList<>();
            // Question ids already looked up; contains is a linear scan, so this costs a
            // comparison per earlier id on every answer row.
            ArrayList<Integer> listedQuestionIds = new ArrayList<Integer>();
            // One question lookup per answered question: a question with several answer rows (for
            // example several blanks) is added once, at its first row.
            for(ELAnswer elAnswer: elAnswers){
                Log.d("Answerd Question ID::",""+elAnswer.getAnsQuestionId());
                Integer AnswerdquestionID=elAnswer.getAnsQuestionId();
                if (listedQuestionIds.contains(AnswerdquestionID)) {
                    continue;
                }
                listedQuestionIds.add(AnswerdquestionID);
                ArrayList<Integer> intQuestionList =new ArrayList<Integer>();
                intQuestionList.add(AnswerdquestionID);
                questionIdList.add(elAnswer.getAnsQuestionId());
                // The fetcher takes a list of ids, so the single id is wrapped in a one-element
                // list.
                ArrayList<ELquestion> elquestions = sqLiteFetcher.getQuestionListONQID(intQuestionList);
                // only the first matching question is taken
                Iterator<ELquestion> iterator = elquestions.iterator();
               if(iterator.hasNext()){
                   ELquestion elquestion = iterator.next();
                   Log.d("Question ID:",""+elquestion.getQuestionId());
                   QuestionList.add(elquestion);
               }

            }
            Log.d("Question Size::",""+QuestionList.size());

            // Worked example: answer rows for questions 7, 7 and 3 give QuestionList [7, 3], so
            // question 7 becomes "Q1: " with its two rows and question 3 becomes "Q2: " with its
            // one row.
            for(int qListCount=0;qListCount<QuestionList.size();qListCount++){
                ResultDTO resultDTO = new ResultDTO();//insert question details (questionId, questionText , questionType)
                // Answer rows are fetched again per question, by attempt and question id, so each
                // entry carries only its own rows and keeps their grouping.
                ArrayList<ELAnswer> elAnswerList =sqLiteFetcher.getAnswerIdByAttemptID(ATTEMPTID,QuestionList.get(qListCount).getQuestionId());
                resultDTO.setQuestionCount("Q"+(qListCount+1)+": ");
                resultDTO.setQuestionText(QuestionList.get(qListCount).getQuestionText());
                resultDTO.setQuestionType(QuestionList.get(qListCount).getQuestionType());
                resultDTO.setQuizId(quiz_id);
                resultDTO.setSectionID(section_id);
                resultDTO.setTestAttemptId(ATTEMPTID);
                resultDTO.setQuestionId(QuestionList.get(qListCount).getQuestionId());
                resultDTO.setElAnswers(elAnswerList);
                arrayList.add(resultDTO);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return  arrayList;
    }
    /**
     * Tallies correct answers for the attempt. Each answered question gets its grade from the quiz
     * mapping. A fill-in-the-blanks answer scores 1 for each accepted text it matches, and any
     * other answer scores 1 when its option's fraction is "1".
     */
    private void getResult(Integer quiz_id, Integer section_id, String ATTEMPTID) {
        try {
            SQLiteFetcher sqLiteFetcher = new SQLiteFetcher(this);
            // Question ids come first from the quiz mapping, then the loop below appends one id
            // for each answer row.
            ArrayList<ELQuizMapping> elQuizMappings =sqLiteFetcher.getQuizMappingList(quiz_id);
            Log.d("AttemptId ?:",""+ATTEMPTID);
            /*Question ID List*/
            ArrayList<Integer> questionIdList = new ArrayList<Integer>();
            for (ELQuizMapping elQuizMapping : elQuizMappings) {
                questionIdList.add(elQuizMapping.getQuestion_id());
                Log.d("Question ID::",""+elQuizMapping.getQuestion_id());
            }

            ArrayList<ELAnswer> elAnswers = new ArrayList<ELAnswer>();
            elAnswers =sqLiteFetcher.getQuizAttemptAnswers(ATTEMPTID);
            Log.d("AttemptId ?:",""+ATTEMPTID);
            Integer gradeBYAnswer=0;
            ArrayList<ELquestion> elquestionsfromAnsweredQuestion = new ArrayList<ELquestion>();
            // Unlike prepareData, question ids are not de-duplicated here, so a question with two
            // answer rows is listed, and its rows scored, twice.
            for(ELAnswer elAnswer: elAnswers){
                Log.d("Answerd Question ID::",""+elAnswer.getAnsQuestionId());
                Integer AnswerdquestionID=elAnswer.getAnsQuestionId();
                ArrayList<Integer> intQuestionList =new ArrayList<Integer>();
                intQuestionList.add(AnswerdquestionID);
                questionIdList.add(elAnswer.getAnsQuestionId());
                ArrayList<ELquestion> elquestions = sqLiteFetcher.getQuestionListONQID(intQuestionList);
                // only the first matching question is taken
                Iterator<ELquestion> iterator = elquestions.iterator();
                if(iterator.hasNext()){
                    ELquestion elquestion = iterator.next();
                    Log.d("Question ID:",""+elquestion.getQuestionId());
                    elquestionsfromAnsweredQuestion.add(elquestion);
                }

            }
            for (int qList = 0; qList < elquestionsfromAnsweredQuestion.size(); qList++) {

                /**
                 * @Question :  Question Grade
                 * **/
                String question_grade=sqLiteFetcher.getQuizMappingBYQuestionId(quiz_id,elquestionsfromAnsweredQuestion.get(qList).getQuestionId()).getQuestion_grade();
                // A grade that is not a number throws NumberFormatException, which the outer catch
                // takes, ending the whole tally at that question.
                Double questionGradeInt=Double.parseDouble(question_grade);
                Log.d("grade:",""+question_grade); // Question Grade
                Log.d("AttemptId:",""+ATTEMPTID);
                /**
                 * @Question : Question Type Is FILL In the BLANKS
                 * */
                if (elquestionsfromAnsweredQuestion.get(qList).getQuestionType().compareToIgnoreCase("fill_in_the_blanks") == 0) {
                    Log.d("Fill in blanks:",""+elquestionsfromAnsweredQuestion.get(qList).getQuestionType());
                    ArrayList<ELAnswer> elAnswer = sqLiteFetcher.getAnswerIdByAttemptID(ATTEMPTID,elquestionsfromAnsweredQuestion.get(qList).getQuestionId());
                    Log.d("blank size:",""+elAnswer.size());
                    for (ELAnswer eachAnswer : elAnswer) {
                        /**
                         * checking answer if answer text matches the options text then the GRADE IS ALLOTED
                         * **/
                        Integer answeredId=eachAnswer.getAnsAnswerId();
                        String ourAnswer  =eachAnswer.getAnsAnswerText();
                        Log.d("ourAnswer:",""+ourAnswer);
                        ELoptions elOptions =sqLiteFetcher.getFractionByAnswerID(quiz_id,answeredId);
                        /**
                         * The grade is allotted by splitting string from "|"
                         * **/
                        String answerTextDb=elOptions.getAnswerText();
                        // Only the ends of the whole stored text are trimmed. For "stop | halt"
                        // the split gives "stop " and " halt", and neither matches the answer
                        // "halt".
                        String trimmedStr = answerTextDb.trim();
                        Log.d("answerTextDb:",""+trimmedStr);
                        String[] answerList = trimmedStr.split("\\|");  // You should not send "|" as delimiter expression since it is special character in regex
                        Log.d("answerTexts:",""+answerList.length);
                        String fractionDb = elOptions.getFraction();
                        for (String ans: answerList) {
                            Log.d("ans:",""+ans);
                            // Matching ignores case. With stored text "stop|halt", the answer
                            // "HALT" matches the second part and adds 1.
                            if(ans.compareToIgnoreCase(ourAnswer)==0){
                                Double gradeValueofQuiz=Double.parseDouble(question_grade); // Question Grade
                                Double fractionValueOfOptions=Double.parseDouble(fractionDb); // fraction From OPtion
                                gradeBYAnswer=gradeBYAnswer+1;
                            }
                        }

                    }
                } else {
                    /**
                     * @Question : Question Type Is NOT FILL In the BLANKS
                     * */
                    Log.d("multiple choice:",""+elquestionsfromAnsweredQuestion.get(qList).getQuestionType());
                    ArrayList<ELAnswer> elAnswerArrayList = sqLiteFetcher.getAnswerIdByAttemptID(ATTEMPTID,elquestionsfromAnsweredQuestion.get(qList).getQuestionId());

                    Log.d("elAnswer size:",""+elAnswerArrayList.size());
                    for (ELAnswer eachAnswer : elAnswerArrayList) {

                        /**
                         * checking answer if the option's fraction is 1 then the GRADE IS ALLOTED
                         * **/
                        Integer answeredId=eachAnswer.getAnsAnswerId();
                        Log.d("AnswerID:",""+answeredId);
                        ELoptions elOptions =sqLiteFetcher.getFractionByAnswerID(quiz_id,answeredId);
                        String fractionDb = elOptions.getFraction();
                        Log.d("mark:",""+fractionDb);

                        // The fraction must be exactly the string "1"; a stored "1.0" or "0.5"
                        // adds nothing.
                        if (fractionDb.compareToIgnoreCase("1") == 0) {
                            Double gradeValueofQuiz=Double.parseDouble(question_grade); // Question Grade
                            Double fractionValueOfOptions=Double.parseDouble(fractionDb); // fraction From OPtion
                            gradeBYAnswer=gradeBYAnswer+1;
                        }


                    }
                }

            }

        }//end of try
        catch (Exception e) {
            e.printStackTrace();
        }//end of catch

    }

    @Override
    public void onBackPressed() {
        // Back navigation just closes this screen with the default behaviour.
        super.onBackPressed();
    }
    /**
     * Scales the whole source bitmap into a fresh 50x50 ARGB_8888 bitmap clipped to a circle. The
     * aspect ratio is not kept, so a 100x200 source is squashed to 50x50. Pixels outside the
     * circle stay transparent.
     */
    public Bitmap getRoundedShape(Bitmap bitmap) {

        int targetWidth = 50;

        int targetHeight = 50;

        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth,

                targetHeight,Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(targetBitmap);

        Path path = new Path();

        // The circle is centred at (24.5, 24.5) with radius 25, so it reaches the edges of the
        // 50-pixel square.
        path.addCircle(((float) targetWidth - 1) / 2,

                ((float) targetHeight - 1) / 2,

                (Math.min(((float) targetWidth),

                        ((float) targetHeight)) / 2),

                Path.Direction.CCW);

        // The clip must be set before drawing; otherwise the bitmap would fill the whole square.
        canvas.clipPath(path);

        Bitmap sourceBitmap = bitmap;

        canvas.drawBitmap(sourceBitmap,

                new Rect(0, 0, sourceBitmap.getWidth(),

                        sourceBitmap.getHeight()),

               new Rect(0, 0, targetWidth, targetHeight), null);

        return targetBitmap;

    }
}
