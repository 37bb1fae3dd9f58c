/*
 * Holds one band of a final-result tip: a probability range, a short bet code that is expanded to
 * a long label, a color resource id that is mapped to a grade word, and a team text.
 * FinalResultBoard fills in the team text when a team's percentage falls inside the band.
 */
package com.drareDex.soccerLiveTips2;

public class FinalResult extends Result{

    private String team;

    public FinalResult(double from, double to, String description, int color){
        this.from = from;
        this.to = to;
        this.description = description;
        this.color = color;
    }

    @Override
    public String getLongDescription(){
        // The code is upper-cased before it is compared, so "dc" also gives "DOUBLE CHANCE". Any
        // other code is returned upper-cased.
        String desc = getDescription().toUpperCase();
        if(desc.equals("DC")){
            return "DOUBLE CHANCE";
        }else if(desc.equals("DNB")){
            return "DRAW NO BET";
        }else if(desc.equals("STR W")){
            return "STRAIGHT WIN";
        }
        return desc;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    /**
     * gets the color description
     */
    @Override
    public String getColorDescription(){
        // Stays empty when the color matches none of the three grades.
        String desc = "";

        if(getColor() == R.color.goldcolor){
            desc = "GOLD";
        }else if(getColor() == R.color.riskycolor){
            desc = "RISKY";
        }else if(getColor() == R.color.valuecolor){
            desc = "VALUE";
        }

        return desc;
    }

    @Override
    public String toString(){
        // The bounds are fractions, multiplied by 100 to print as percents. The team prints as
        // "null" until setTeam has been called.
        return getLongDescription() + " " + getTeam() + " " + (getFrom() * 100) + "% - " + (getTo() * 100) + "% " +
                getColorDescription();
    }
}
