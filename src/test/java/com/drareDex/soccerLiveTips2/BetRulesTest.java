/*
 * Checks the betting rules without any screen: the Calculator's shares and means, which goal and
 * final-result inputs give a tip, the board ranges behind each tip, and the numeric input filter.
 * A null from a bet or a board means no tip, whether the input is out of range or matches no rule.
 */
package com.drareDex.soccerLiveTips2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** the rules that the calculator's tips rest on */
@RunWith(RobolectricTestRunner.class)
public class BetRulesTest {

    @Test
    public void calculatorShares() {
        // With 6 and 4 shots the shot shares are 0.6 and 0.4, and the expected weighted shots are
        // 8.4 and 4.8, or 13.2 together. Each final result is the mean of a possession, the other
        // side's shot share and the side's own weighted share.
        Calculator calc = new Calculator(0.5, 0.5, 6, 4, 0, 2);
        assertEquals(0.6, calc.getHomeC9(), 1e-9);
        assertEquals(0.4, calc.getAwayD9(), 1e-9);
        assertEquals(13.2, calc.getCalculatedShots(), 1e-9);
        assertEquals(8.4 / 13.2, calc.getHomeC11(), 1e-9);
        assertEquals(4.8 / 13.2, calc.getAwayD11(), 1e-9);
        assertEquals((0.5 + 0.4 + 8.4 / 13.2) / 3, calc.getHomeFinalResult(), 1e-9);
        assertEquals((0.5 + 0.6 + 4.8 / 13.2) / 3, calc.getAwayFinalResult(), 1e-9);
        // The score is the goal total, so 0 and 2 give 2, as do 2 and 0.
        assertEquals(2, calc.getScore());
        assertEquals(2, new Calculator(0, 0, 1, 1, 2, 0).getScore());

        // With no shots the shares must be exactly 0.0, because a NaN from dividing 0 by 0 would
        // fail these zero-delta checks.
        Calculator noShots = new Calculator(0, 0);
        assertEquals(0.0, noShots.getHomeC9(), 0);
        assertEquals(0.0, noShots.getAwayD11(), 0);
    }

    @Test
    public void goalBetRejectsBadGoalsShotsAndShotsOffTheBoard() {
        // Negative goals and 6 goals give null, and so do 0 shots or 20 shots a side.
        assertNull(new GoalBet(5, 5).getResult(-1));
        assertNull(new GoalBet(5, 5).getResult(6));
        assertNull(new GoalBet(0, 0).getResult(1));
        assertNull(new GoalBet(20, 20).getResult(1));

        GoalResult result = new GoalBet(5, 5).getResult(5);
        assertEquals("OVER", result.getLongDescription());
        assertEquals(6.5, result.getValue(), 0);
    }

    @Test
    public void goalBoardBoundsAreClosedWithGaps() {
        // Board 1's ranges are closed at both ends but leave gaps: 2 and 2.1 each fall in a range,
        // 2.05 falls between them, and 31 is the top end.
        GoalBetBoard board = new GoalBetBoard(1);
        assertEquals(2.5, board.getResult(0).getValue(), 0);
        assertEquals("VALUE", board.getResult(2).getColorDescription());
        assertNull(board.getResult(2.05));
        assertEquals("RISKY", board.getResult(2.1).getColorDescription());
        assertEquals("OVER", board.getResult(31).getLongDescription());
        assertNull(board.getResult(31.01));
    }

    @Test
    public void finalResultBetRejectsBadPossessionShotsAndScore() {
        // Possession outside 0 to 1, zero shots and a 4-0 score give null, and so does a 6-to-4
        // shot split at 0-0.
        assertNull(new FinalResultBet(-0.1, 0.5, 5, 5, 0, 0).getResult());
        assertNull(new FinalResultBet(0.5, 1.1, 5, 5, 0, 0).getResult());
        assertNull(new FinalResultBet(0.5, 0.5, 0, 0, 0, 0).getResult());
        assertNull(new FinalResultBet(0.5, 0.5, 5, 5, 4, 0).getResult());
        assertNull(new FinalResultBet(0.5, 0.5, 6, 4, 0, 0).getResult());
    }

    @Test
    public void leadOfTwoOrThreeGivesDrawNoBetForTheTrailingTeam() {
        FinalResult result = new FinalResultBet(0.35, 0.65, 5, 5, 2, 0).getResult();
        assertEquals("DRAW NO BET", result.getLongDescription());
        assertEquals("away team draw no bet", result.getTeam());
        assertEquals("RISKY", result.getColorDescription());
    }

    @Test
    public void finalBoardPicksTheTeamAndItsClosedRange() {
        FinalResultBoard level = new FinalResultBoard(0);
        FinalResult straight = level.getResult(1, 1, 0.575, 0.4);
        assertEquals("STRAIGHT WIN", straight.getLongDescription());
        assertEquals("home team", straight.getTeam());
        assertEquals("GOLD", straight.getColorDescription());
        // 0.575 is the range's closed top: 0.576, just past it, gives no tip, and neither does
        // 0.5555.
        assertNull(new FinalResultBoard(0).getResult(1, 1, 0.5555, 0.4));
        assertNull(new FinalResultBoard(0).getResult(1, 1, 0.576, 0.4));
        assertEquals("away team", new FinalResultBoard(0).getResult(0, 0, 0.5, 0.55).getTeam());

        FinalResult chance = new FinalResultBoard(1).getResult(0, 1, 0.515, 0.6);
        assertEquals("DOUBLE CHANCE", chance.getLongDescription());
        assertEquals("home team or draw", chance.getTeam());
    }

    @Test
    public void inputFilterKeepsOnlyNumbersInItsRange() {
        InputFilterMinMax goals = new InputFilterMinMax("0", "5");
        // Under Android's InputFilter contract, null keeps the typed text and "" drops it.
        assertNull(goals.filter("5", 0, 1, new SpannedString(""), 0, 0));
        assertEquals("", goals.filter("6", 0, 1, new SpannedString(""), 0, 0));
        assertEquals("", goals.filter("-", 0, 1, new SpannedString(""), 0, 0));

        // Built with 100 before 0, the filter still accepts "10" plus "0" as 100, but it drops the
        // 1001 that one more "1" would make.
        InputFilterMinMax possession = new InputFilterMinMax(100, 0);
        assertNull(possession.filter("0", 0, 1, new SpannedString("10"), 2, 2));
        assertEquals("", possession.filter("1", 0, 1, new SpannedString("100"), 3, 3));
    }
}
