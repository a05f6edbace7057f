/*
 * A feature's name and its term ids. The list is mutable and returned as is, so a reader fills it
 * after construction.
 */
package model;

import java.util.ArrayList;

/** A feature of the app: a named group of terms, in their order. */
public class Feature {
    private final String name;
    private final ArrayList<Integer> wordIds = new ArrayList<>();

    public Feature(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Integer> getWordIds() {
        return wordIds;
    }
}
