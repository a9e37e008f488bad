/*
 * Holds a movie's title, image and rating, all set once at construction. The rating stays text, so
 * any formatting or parsing is done by callers.
 */
package com.britetro.eliaapro.data.model;

/**
 * A movie. The rating is the text the server sends, out of 10.
 */
public class Movie {
    private final String title;
    private final String image;
    private final String rating;

    public Movie(String title, String image, String rating) {
        this.title = title;
        this.image = image;
        this.rating = rating;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getRating() {
        return rating;
    }
}
