/*
 * Holds a season's number as an int, fixed at construction.
 */
package com.britetro.eliaapro.data.model;

/**
 * A season of a series.
 */
public class Season {
    private final int number;

    public Season(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
