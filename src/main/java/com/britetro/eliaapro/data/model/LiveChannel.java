/*
 * Holds a channel's name and image plus three int flags. The favourite and lock flags can change
 * after construction, while archive is fixed.
 */
package com.britetro.eliaapro.data.model;

/**
 * A live TV channel. The favourite, lock and archive flags are 1 when set and 0 when not.
 */
public class LiveChannel {
    private final String name;
    private final String image;
    /**
     * These are plain ints: the setters store any value given, so keeping them to 0 or 1 is up to
     * callers.
     */
    private int favorite;
    private int locked;
    /**
     * Final, so a channel's archive flag can change only by building a new object.
     */
    private final int archive;

    public LiveChannel(String name, String image, int favorite, int locked, int archive) {
        this.name = name;
        this.image = image;
        this.favorite = favorite;
        this.locked = locked;
        this.archive = archive;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getFavorite() {
        return favorite;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public int getLocked() {
        return locked;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }

    public int getArchive() {
        return archive;
    }
}
