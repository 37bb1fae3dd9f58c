/*
 * Takes live match figures and checks them. It then scores both teams with Calculator and picks a
 * band from a FinalResultBoard sized by the goal difference. It returns null on invalid input.
 */
package com.drareDex.soccerLiveTips2;

public class FinalResultBet {

    private int homeShots;
    private int awayShots;

    private double homeBall;
    private double awayBall;

    private int homeGoals;
    private int awayGoals;

    public FinalResultBet(double homeBP, double awayBP, int homeS, int awayS, int homeG, int awayG){
        setHomeBall(homeBP);
        setAwayBall(awayBP);
        setHomeShots(homeS);
        setAwayShots(awayS);
        setHomeGoals(homeG);
        setAwayGoals(awayG);
    }

    public void setHomeShots(int homeShots) {
        this.homeShots = homeShots;
    }

    public void setAwayShots(int awayShots) {
        this.awayShots = awayShots;
    }

    public void setHomeBall(double homeBall) {
        this.homeBall = homeBall;
    }

    public void setAwayBall(double awayBall) {
        this.awayBall = awayBall;
    }

    public void setHomeGoals(int homeGoals) {
        this.homeGoals = homeGoals;
    }

    public void setAwayGoals(int awayGoals) {
        this.awayGoals = awayGoals;
    }


    public FinalResult getResult(){

        // The Calculator constructor only stores values and sums the shots, so building it before
        // the checks below does no work that depends on valid input.
        Calculator calc =  new Calculator(homeBall, awayBall, homeShots, awayShots, homeGoals, awayGoals);
        // Absolute goal difference: a 1-3 scoreline gives 2.
        int score = calc.getScore();

        //possession validation check
        if((homeBall < 0) || (homeBall > 1)){
            return null;//invalid possession
        }else if((awayBall < 0) || (awayBall > 1)){
            return null;//invalid possession
        }
        //shots validation check
        if((homeShots <= 0) && (awayShots <= 0)){
            return null;//no shots so far
        }
        //invalid score
        if(score > 3){
            return null;
        }
        FinalResultBoard board = new FinalResultBoard(score);
        // This can still be null when the chosen percentage lies outside every band.
        return board.getResult(homeGoals, awayGoals, calc.getHomeFinalResult(), calc.getAwayFinalResult());
    }
}
