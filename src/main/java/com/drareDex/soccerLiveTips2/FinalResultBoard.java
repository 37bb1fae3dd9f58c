package com.drareDex.soccerLiveTips2;

import java.util.ArrayList;

/**
 * contains all the possible final bets
 */
public class FinalResultBoard {
    private int score;
    private ArrayList<FinalResult> board;
    private String teamDescription;

    public FinalResultBoard(int score){
        this.score = score;
        board = new ArrayList<FinalResult>();
        populateBoard();
    }

    /**
     * Straight Winner String A/B ONLY
     * DC A/B or X - Double Chance
     * DNB A/B - Draw No Bet
     */
    private void populateBoard(){
        // Ranges are closed and checked in order, and values in the gaps between them, such as
        // 0.5555, match no entry.
        if(score == 0){//Straight Winner String A/B ONLY
            board.add(new FinalResult(0.535, 0.555, "STR W", R.color.riskycolor));
            board.add(new FinalResult(0.556, 0.565, "STR W", R.color.valuecolor));
            board.add(new FinalResult(0.566, 0.575, "STR W", R.color.goldcolor));
            teamDescription = "";
        }else if(score == 1){//DC A/B or X - Double Chance
            board.add(new FinalResult(0.515, 0.535, "DC", R.color.riskycolor));
            board.add(new FinalResult(0.536, 0.555, "DC", R.color.valuecolor));
            board.add(new FinalResult(0.556, 0.565, "DC", R.color.goldcolor));
            teamDescription = " or draw";
        }else{//DNB A/B - Draw No Bet
            board.add(new FinalResult(0.535, 0.555, "DNB", R.color.riskycolor));
            board.add(new FinalResult(0.556, 0.565, "DNB", R.color.valuecolor));
            board.add(new FinalResult(0.566, 0.575, "DNB", R.color.goldcolor));
            teamDescription = " draw no bet";
        }
    }

    /**
     * get the result based on the team percentages
     */
    public FinalResult getResult(int homeGoals, int awayGoals, double homeResult, double awayResult){

        // The chosen value is one of the two team results, and the team label is decided by
        // comparing it back to homeResult.
        double percentage = chooseTeamPercentage(homeGoals, awayGoals, homeResult, awayResult);

        for(FinalResult result : board){

            if(percentage >= result.getFrom() && percentage <= result.getTo()){
                // When homeResult equals awayResult, the label is always "home team".
                if(percentage == homeResult){
                    result.setTeam("home team" + teamDescription);
                }else{
                    result.setTeam("away team" + teamDescription);
                }
                // The board entry itself is returned and its team is overwritten, so each board
                // should serve a single call.
                return result;
            }
        }

        return null;
    }

    /**
     * based on the number of goals choose the percentage
     */
    private double chooseTeamPercentage(int homeGoals, int awayGoals, double homeResult, double awayResult){

        // On a level score the higher result is chosen, and a tie picks the away value.
        if(homeGoals == awayGoals){
            if(homeResult > awayResult){
                return homeResult;
            }else{
                return awayResult;
            }
        }else if(homeGoals < awayGoals){
            return homeResult;
        }else{
            return awayResult;
        }
    }
}
