/*
 * Fills the calculator screen's six inputs and presses Calculate. It then checks either the
 * validation errors or, after a three-second loading delay, the goal and final-result tips. The
 * inputs keep their text between calls on one activity, so a later call overwrites only the fields
 * it is given.
 */
package com.drareDex.soccerLiveTips2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SoccerCalculationActivityTest {

    /**
     * calculate fills these in this order, and a shorter argument list leaves the remaining fields
     * as they were.
     */
    private static final int[] INPUTS = {R.id.homeA, R.id.awayA, R.id.homeB, R.id.awayB, R.id.homeC, R.id.awayC};

    private SoccerCalculationActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SoccerCalculationActivity.class).setup().get();
    }

    /** possession %, shots and goals, home then away for each, then Calculate */
    private void calculate(String... values) {
        for (int i = 0; i < values.length; i++) {
            input(INPUTS[i]).setText(values[i]);
        }
        activity.findViewById(R.id.calculate).performClick();
    }

    private EditText input(int id) {
        return activity.findViewById(id);
    }

    /**
     * Fails unless every result view is visible. It returns the goal title, tip, line and rating,
     * then the same four for the final result, with the team in place of the line.
     */
    private String[] shown() {
        int[] ids = {R.id.goal_result_title, R.id.goal_result_1, R.id.goal_result_2, R.id.goal_result_3,
                R.id.final_result_title, R.id.final_result_1, R.id.final_result_2, R.id.final_result_3};
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = SubscriptionActivityTest.text(activity, ids[i]);
            assertEquals(View.VISIBLE, activity.findViewById(ids[i]).getVisibility());
        }
        return texts;
    }

    @Test
    public void goodInputShowsItsTipsAfterThreeSeconds() {
        InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(input(R.id.homeA), 0);
        // Possession is entered in percent: 35 and 65 give the same DRAW NO BET tip that the rules
        // test gets from 0.35 and 0.65.
        calculate("35", "65", "5", "5", "2", "0");

        // Calculate hides the keyboard and shows the spinner, and it holds back the results until
        // the delay has run.
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rotateloading).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.goal_result_title).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.findViewById(R.id.rotateloading).getVisibility());
        assertArrayEquals(new String[]{"Total Goals", "OVER", "3.5", "RISKY",
                "Final Result", "DRAW NO BET", "away team draw no bet", "RISKY"}, shown());

        calculate("60", "40", "3", "2", "0", "1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertArrayEquals(new String[]{"Total Goals", "OVER", "1.5", "RISKY",
                "Final Result", "DOUBLE CHANCE", "home team or draw", "VALUE"}, shown());
    }

    @Test
    public void badInputIsMarkedAndNothingIsCalculated() {
        // Five values on a fresh activity leave the away goals empty.
        calculate("50", "50", "4", "4", "1");
        assertEquals("Please fill!", input(R.id.awayC).getError());

        calculate("50", "50", "0", "0", "1", "1");
        assertEquals("Not both zero!", input(R.id.homeB).getError());
        assertEquals("Not both zero!", input(R.id.awayB).getError());

        calculate("50", "50", "4", "4", "3", "3");
        // 3 and 3 exceed the five-goal total. The earlier shots error is gone, so each press
        // clears the old errors first.
        assertEquals("Total 5 goals!", input(R.id.homeC).getError());
        assertEquals("Total 5 goals!", input(R.id.awayC).getError());
        assertNull(input(R.id.homeB).getError());

        // Invalid input leaves no result pending, so nothing shows even after three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.findViewById(R.id.goal_result_title).getVisibility());
    }
}
