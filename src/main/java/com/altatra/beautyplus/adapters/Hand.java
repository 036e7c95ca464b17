package com.altatra.beautyplus.adapters;

/**
 * One item of HandApdater: the drawable it shows.
 */
public class Hand {
    private int resource;

    public Hand(int resource) {
        this.resource = resource;
    }

    public int getResource() {
        return resource;
    }
}
