/*
 * Holds a live category's name, image and locked flag, all fixed at construction, plus a hidden
 * flag that starts false.
 */
package com.britetro.eliaapro.data.model;

/**
 * A category of live channels.
 */
public class LiveCategory {
    private final String name;
    private final String image;
    /**
     * Fixed at construction; unlike hidden, it has no setter.
     */
    private final boolean locked;
    private boolean hidden;

    public LiveCategory(String name, String image, boolean locked) {
        this.name = name;
        this.image = image;
        this.locked = locked;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
