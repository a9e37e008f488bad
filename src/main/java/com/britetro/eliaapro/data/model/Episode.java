/*
 * Holds an episode's number, kept as text rather than as an int, and its name; the constructor
 * sets both once.
 */
package com.britetro.eliaapro.data.model;

/**
 * An episode of a series season.
 */
public class Episode {
    private final String number;
    private final String name;

    public Episode(String number, String name) {
        this.number = number;
        this.name = name;
    }

    /** The number as text, as a list row shows it. */
    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
