package model;

/** The model bound to a list screen's layout; the screen reads nothing from it yet. */
public class ListModel {
}
