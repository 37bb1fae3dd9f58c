/*
 * One band of the goal table: an inclusive shot-total range, a U/O code, the goal line and a color
 * grade.
 */
package com.drareDex.soccerLiveTips2;

public class GoalResult extends Result{

    private double value;

    public GoalResult(double from, double to, String description, double value, int color){
        this.from = from;
        this.to = to;
        this.description = description;
        this.value = value;
        this.color = color;
    }


   @Override
   public String getLongDescription(){
       // The code is upper-cased before it is compared, and any code other than U or O is returned
       // as is.
       String desc = getDescription().toUpperCase();

       if(desc.equals("U")){
           return "UNDER";
       }else if(desc.equals("O")){
           return "OVER";
       }
       return desc;
   }

    public double getValue(){
        return this.value;
    }

    /**
     * gets the color description
     */
    @Override
    public String getColorDescription(){
        // Only the risky and value colors are recognized. Any other color gives an empty string.
        String desc = "";

        if(getColor() == R.color.riskycolor){
            desc = "RISKY";
        }else if(getColor() == R.color.valuecolor){
            desc = "VALUE";
        }

        return desc;
    }

    @Override
    public String toString(){
        // The code is joined directly to the line value: with 1 goal, the 10.1–13 band shows
        // "(O2.5)".
        return getFrom() + " - " + getTo() + " (" + getDescription() + getValue() + ") " +
                getColorDescription();
    }
}
