/*
 * Plain holder for one achievement's id, state and step count, which JSONHelper writes out as
 * JSON.
 */
package com.valvolia.achievement;

public class HualeAchievement {
    public static final String HIDDEN = "hidden";
    public static final String REVEALED = "revealed";
    public static final String UNLOCKED = "unlocked";

    public final String id;
    /**
     * Holds one of the three constants above; a new achievement starts hidden.
     */
    public String state = HIDDEN;
    /**
     * Progress added by increments; two increments of 2 give 4.
     */
    public int steps;

    public HualeAchievement(String id) {
        this.id = id;
    }
}
