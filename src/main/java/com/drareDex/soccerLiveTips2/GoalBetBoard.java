/*
 * Builds a fixed table of sixteen bands over weighted shot totals. Each band suggests under or
 * over a line set relative to the goals already scored.
 */
package com.drareDex.soccerLiveTips2;

import java.util.ArrayList;

public class GoalBetBoard {
    private int goals;
    private ArrayList<GoalResult> board;

    /**
     * The goals value is fixed here and the lines are computed once, so a different goal count
     * needs a new board.
     */
    public GoalBetBoard(int goals){
        this.goals = goals;
        board = new ArrayList<GoalResult>();
        populateBoard();
    }

    // shot ranges mapped to an under/over line relative to the current goals
    private void populateBoard(){
        // Each line is the current goals plus a half step: with 2 goals, this band suggests under
        // 3.5.
        board.add(new GoalResult(0, 2, "U", goals + 1.5, R.color.valuecolor));
        board.add(new GoalResult(2.1, 5, "U", goals + 0.5, R.color.riskycolor));
        board.add(new GoalResult(5.1, 6, "U", goals + 0.5, R.color.valuecolor));
        board.add(new GoalResult(6.1, 8, "O", goals + 0.5, R.color.riskycolor));
        board.add(new GoalResult(8.1, 10, "U", goals + 1.5, R.color.valuecolor));
        board.add(new GoalResult(10.1, 13, "O", goals + 1.5, R.color.riskycolor));
        board.add(new GoalResult(13.1, 14, "U", goals + 2.5, R.color.valuecolor));
        board.add(new GoalResult(14.1, 16, "U", goals + 1.5, R.color.riskycolor));
        board.add(new GoalResult(16.1, 18, "U", goals + 2.5, R.color.valuecolor));
        board.add(new GoalResult(18.1, 21, "U", goals + 2.5, R.color.riskycolor));
        board.add(new GoalResult(21.1, 22, "O", goals + 1.5, R.color.valuecolor));
        board.add(new GoalResult(22.1, 24, "O", goals + 2.5, R.color.riskycolor));
        board.add(new GoalResult(24.1, 26, "O", goals + 0.5, R.color.riskycolor));
        board.add(new GoalResult(26.1, 29, "U", goals + 2.5, R.color.riskycolor));
        board.add(new GoalResult(29.1, 30, "U", goals + 3.5, R.color.valuecolor));
        board.add(new GoalResult(30.1, 31, "O", goals + 2.5, R.color.valuecolor));
    }

    /**
     * Bands are checked in insertion order with inclusive bounds, and the first match wins. A
     * total of 10.6 matches 10.1–13, giving over goals + 1.5.
     */
    public GoalResult getResult(double shots){
        for(GoalResult result : board){
            if(shots >= result.getFrom() && shots <= result.getTo()){
                return result;
            }
        }
        // Reached when the total lies in no band, for example above 31.
        return null;
    }
}
