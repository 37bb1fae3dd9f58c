/*
 * Checks the current goal count and shots, then looks up an under/over tip from the weighted shot
 * total.
 */
package com.drareDex.soccerLiveTips2;

public class GoalBet {

    private int homeShots;
    private int awayShots;

    public GoalBet(int homeShots, int awayShots){
        setHomeShots(homeShots);
        setAwayShots(awayShots);
    }

    public void setHomeShots(int homeShots) {
        this.homeShots = homeShots;
    }

    public void setAwayShots(int awayShots) {
        this.awayShots = awayShots;
    }

    public GoalResult getResult(int goals){
        // Only 0 to 5 goals are accepted.
        if(goals < 0 || goals > 5){
            return null;//invalid number of goals
        }
        if(homeShots <= 0 && awayShots <= 0){
            return null;//no shots so far
        }
        GoalBetBoard board = new GoalBetBoard(goals);
        Calculator calc = new Calculator(homeShots, awayShots);
        // The weighted total is 1.4 × home + 1.2 × away. For 5 and 3 shots that is 7.0 + 3.6 =
        // 10.6, which falls in the 10.1–13 band.
        return board.getResult(calc.getCalculatedShots());
    }
}
