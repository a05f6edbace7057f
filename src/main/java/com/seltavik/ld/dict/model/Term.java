/*
 * Holds a term's name, its parallel lists of section titles and descriptions, its image id and its
 * free status in final fields. TermRepository fills these, and screens read them through the
 * getters.
 */
package com.seltavik.ld.dict.model;

import java.util.ArrayList;

/** A term: its name, its sections (titles with their descriptions), its image and whether it is free. */
public class Term {
    private final String name;
    /**
     * titles and descriptions are parallel: index i of one belongs with index i of the other.
     */
    private final ArrayList<String> titles;
    private final ArrayList<String> descriptions;
    private final int imageId;
    private final int freeStatus;

    public Term(String name, ArrayList<String> titles, ArrayList<String> descriptions, int imageId, int freeStatus) {
        this.name = name;
        // The lists are stored as given, not copied, and the getters hand the same lists back, so
        // a caller's changes show through every holder of this Term.
        this.titles = titles;
        this.descriptions = descriptions;
        this.imageId = imageId;
        this.freeStatus = freeStatus;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getTitles() {
        return titles;
    }

    public ArrayList<String> getDescriptions() {
        return descriptions;
    }

    public int getImageId() {
        return imageId;
    }

    /** 1 for a free term. */
    public int getFreeStatus() {
        return freeStatus;
    }
}
