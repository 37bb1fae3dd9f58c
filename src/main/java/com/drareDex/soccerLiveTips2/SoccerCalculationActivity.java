/*
 * Collects six whole-number inputs, three per side, and validates them. After a three-second
 * spinner, it shows two verdicts: a total-goals result from GoalBet and a final result from
 * FinalResultBet. Input fields and result views are also kept in arrays so that validation and
 * hiding can loop over them. The parsed values live in fields that onClick fills and
 * BetCalculation later reads on the handler. The settings button opens the subscription screen.
 */
package com.drareDex.soccerLiveTips2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.victor.loading.rotate.RotateLoading;

public class SoccerCalculationActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Order matters: indexes 1 and 4 hold the B fields and 2 and 5 the C fields, which onClick
     * marks with errors.
     */
    EditText[] editTextList = new EditText[6];

    EditText editText_homeA,editText_homeB,editText_homeC;
    EditText editText_awayA,editText_awayB,editText_awayC;


    ImageView btn_setting;
    TextView Button_calculate;
    TextView goal_result_title,goal_result_1,goal_result_2, goal_result_3,
            final_result_title,final_result_1,final_result_2, final_result_3;
    /**
     * Indexes 0 and 4 are the titles, 1 to 3 the goal lines and 5 to 7 the final-result lines;
     * BetCalculation reveals them by these ranges.
     */
    TextView[] textViewList = new TextView[8];


    RotateLoading rotateloading;
    /**
     * Runs the delayed BetCalculation; onDestroy empties its queue so the delayed run does not
     * touch a destroyed screen.
     */
    Handler handler = new Handler();

    int homeA;
    int homeB;
    int homeC;
    int awayA;
    int awayB;
    int awayC;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soccer_calculation);

        rotateloading = findViewById(R.id.rotateloading);

        editText_homeA = findViewById(R.id.homeA);
        // The A fields take 0 to 100, the B fields 0 to 1000 and the C fields 0 to 5, so any
        // non-empty value parsed in onClick stays within these ranges.
        editText_homeA.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});

        editText_homeB = findViewById(R.id.homeB);
        editText_homeB.setFilters(new InputFilter[]{new InputFilterMinMax("0", "1000")});

        editText_homeC = findViewById(R.id.homeC);
        editText_homeC.setFilters(new InputFilter[]{new InputFilterMinMax("0", "5")});

        editText_awayA = findViewById(R.id.awayA);
        editText_awayA.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});

        editText_awayB = findViewById(R.id.awayB);
        editText_awayB.setFilters(new InputFilter[]{new InputFilterMinMax("0", "1000")});

        editText_awayC = findViewById(R.id.awayC);
        editText_awayC.setFilters(new InputFilter[]{new InputFilterMinMax("0", "5")});


        btn_setting = findViewById(R.id.btn_setting);
        btn_setting.setOnClickListener(this);

        editTextList[0] = editText_homeA;
        editTextList[1] = editText_homeB;
        editTextList[2] = editText_homeC;
        editTextList[3] = editText_awayA;
        editTextList[4] = editText_awayB;
        editTextList[5] = editText_awayC;


        Button_calculate = findViewById(R.id.calculate);
        Button_calculate.setOnClickListener(this);


        goal_result_title = findViewById(R.id.goal_result_title);
        goal_result_1 = findViewById(R.id.goal_result_1);
        goal_result_2 = findViewById(R.id.goal_result_2);
        goal_result_3 = findViewById(R.id.goal_result_3);

        final_result_title = findViewById(R.id.final_result_title);
        final_result_1 = findViewById(R.id.final_result_1);
        final_result_2 = findViewById(R.id.final_result_2);
        final_result_3 = findViewById(R.id.final_result_3);


        textViewList[0] = goal_result_title;
        textViewList[1] = goal_result_1;
        textViewList[2] = goal_result_2;
        textViewList[3] = goal_result_3;

        textViewList[4] = final_result_title;
        textViewList[5] = final_result_1;
        textViewList[6] = final_result_2;
        textViewList[7] = final_result_3;


    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Builds GoalBet from both B values and asks it about the summed C values, e.g. 2 and 1 give
     * 3. It then builds the final result from all six inputs. A null result reveals only its
     * title, which is changed to an out-of-range message.
     */
    private void BetCalculation() {
        textViewList[0].setVisibility(View.VISIBLE);


        goal_result_title.setText("Total Goals");

        GoalResult goalResult = new GoalBet(homeB, awayB).getResult(homeC + awayC);

        if (goalResult != null) {
            for (int i = 1; i <= 3; i++) {
                textViewList[i].setVisibility(View.VISIBLE);
            }

            goal_result_1.setText(goalResult.getLongDescription());
            goal_result_2.setText(goalResult.getValue() + "");
            goal_result_3.setText(goalResult.getColorDescription());
            // The value from getColor is used here as a drawable resource id.
            goal_result_3.setBackgroundDrawable(getResources().getDrawable(goalResult.getColor()));

        } else {
            goal_result_title.setText("Total Goals: Out of range");
        }

        textViewList[4].setVisibility(View.VISIBLE);

        final_result_title.setText("Final Result");

        // Percent inputs are passed as fractions
        FinalResult finalResult = new FinalResultBet(homeA / 100.0, awayA / 100.0, homeB, awayB, homeC, awayC).getResult();

        if (finalResult != null) {
            for (int i = 5; i <= 7; i++) {
                textViewList[i].setVisibility(View.VISIBLE);
            }

            final_result_1.setText(finalResult.getLongDescription());
            final_result_2.setText(finalResult.getTeam());
            final_result_3.setText(finalResult.getColorDescription());
            final_result_3.setBackgroundDrawable(getResources().getDrawable(finalResult.getColor()));


        } else {
            final_result_title.setText("Final Result: Out of range");
        }
    }

    @Override
    public void onClick(View v) {

        if(v == Button_calculate) {


            // Stops at the first empty field, so only one error shows at a time; fields after it
            // keep whatever error they had before.
            for (EditText editText : editTextList) {
                editText.setError(null);

                if (editText.length() == 0) {
                    editText.setError("Please fill!");
                    return;
                }
            }

            MyApp.hideSoftKeyboard(this);

            homeA = Integer.parseInt(editText_homeA.getText().toString());
            homeB = Integer.parseInt(editText_homeB.getText().toString());
            homeC = Integer.parseInt(editText_homeC.getText().toString());

            awayA = Integer.parseInt(editText_awayA.getText().toString());
            awayB = Integer.parseInt(editText_awayB.getText().toString());
            awayC = Integer.parseInt(editText_awayC.getText().toString());


            // Each B field alone accepts 0, so this check rejects the pair 0 and 0 that the
            // filters let through.
            if (homeB + awayB <= 0) {
                editTextList[1].setError("Not both zero!");
                editTextList[4].setError("Not both zero!");

                return;

            }

            // Each C field alone allows 5, so 3 and 3 pass the filters but total 6 and are refused
            // here.
            if (homeC + awayC > 5) {


                editTextList[2].setError("Total 5 goals!");
                editTextList[5].setError("Total 5 goals!");

                return;

            }


            // Hides the results and shows the spinner. BetCalculation runs three seconds later and
            // reads the fields at that moment, so a second click within that time queues another
            // run, and both runs use the newest values.
            rotateloading.start();
            for (TextView textView : textViewList) {
                textView.setVisibility(View.GONE);
            }

            rotateloading.setVisibility(View.VISIBLE);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BetCalculation();
                    rotateloading.stop();
                    rotateloading.setVisibility(View.GONE);
                }
            },3000);



        }else if(v == btn_setting) {
            startActivity(new Intent(SoccerCalculationActivity.this, SubscriptionActivity.class));
        }
    }
}
