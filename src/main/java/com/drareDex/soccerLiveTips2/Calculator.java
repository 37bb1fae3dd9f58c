package com.drareDex.soccerLiveTips2;

/**
 * this is the class used for making calculations
 * on shots, ball possession and goals
 */
public class Calculator {

    private double totalShots;

    private double homeShots;
    private double awayShots;

    private double homeBallPossession;
    private double awayBallPossession;

    private int homeGoals;
    private int awayGoals;

    public Calculator(int homeShots, int awayShots){
        this(0, 0, homeShots, awayShots, 0, 0);
    }

    public Calculator(double homeBallP, double awayBallP, int homeShots, int awayShots, int homeGoals, int awayGoals){
        this.homeBallPossession = homeBallP;
        this.awayBallPossession = awayBallP;
        // Shots are stored as doubles so the share getters below divide in floating point;
        // totalShots is summed from the int parameters first.
        this.homeShots = homeShots;
        this.awayShots = awayShots;
        this.homeGoals = homeGoals;
        this.awayGoals = awayGoals;
        totalShots = homeShots + awayShots;
    }

    /*
        % shots per team
    */
    public double getHomeC9(){
        // Guards against 0/0 when neither team has shot; negative totals also return 0.
        if(totalShots <= 0){
            return 0.0;
        }
        return homeShots / totalShots;
    }

    public double getAwayD9(){
        if(totalShots <= 0){
            return 0.0;
        }
        return awayShots / totalShots;
    }

    /*
        Adjusted Team Shots
     */
    public double getHomeB11(){
        // Home shots are weighted 1.4 and away shots 1.2, so 6 home and 4 away shots give 8.4 and
        // 4.8.
        return 1.4 * homeShots;
    }

    public double getAwayE11(){
        return 1.2 * awayShots;
    }

    /*
        % adjusted shots per team
     */
    public double getHomeC11(){
        // With 6 and 4 shots this is 13.2, giving a home share of about 0.636 and an away share of
        // about 0.364.
        double calculatedShots = getCalculatedShots();
        if(calculatedShots <= 0.0){
            return 0.0;
        }
        return getHomeB11() / calculatedShots;
    }

    public double getAwayD11(){
        double calculatedShots = getCalculatedShots();
        if(calculatedShots <= 0.0){
            return 0.0;
        }
        return getAwayE11() / calculatedShots;
    }

    /*
    Calculated Team Shots
    */
    public double getCalculatedShots(){
        return getHomeB11() + getAwayE11();
    }

    /*
        final result per team
        home team: average of home possession, away shot share and home adjusted shot share
    */
    public double getHomeFinalResult(){
        // Possession is expected as a fraction from 0 to 1, so the average stays in the same range
        // as the shot shares.
        return (homeBallPossession + getAwayD9() + getHomeC11()) / 3;
    }
    /*
        away team: average of away possession, home shot share and away adjusted shot share
    */
    public double getAwayFinalResult(){
        return (awayBallPossession + getHomeC9() + getAwayD11()) / 3;
    }

    /*
    the absolute goal difference between the teams
     */
    public int getScore(){
        // The sign is dropped, so a 0-2 and a 2-0 both give 2.
        int dif = homeGoals - awayGoals;
        if(dif < 0){
            return -dif;
        }
        return dif;
    }
}
