/*
 * Stores from and to values, a description and an int color, read back through getters, and leaves
 * the long and color descriptions to subclasses.
 */
package com.drareDex.soccerLiveTips2;

public abstract class Result {
    protected double from;
    protected double to;
    protected String description;
    protected int color;

    public double getFrom() {
        return from;
    }

    public double getTo() {
        return to;
    }

    public String getDescription() {
        return description;
    }

    public int getColor() {
        return color;
    }
    public abstract String getLongDescription();
    public abstract String getColorDescription();
}
