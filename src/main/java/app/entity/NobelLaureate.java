/*
 * An immutable record: all four values are set in the constructor and only read after that.
 * NobelAdapter shows the name and passes the image name to NobelDataStore.loadPhoto to get the
 * photo.
 */
package app.entity;

/** A Nobel laureate: the term id names the laureate on the list and the detail screen. */
public class NobelLaureate {
    private final int id;
    private final String name;
    private final String imageName;
    private final int termId;

    public NobelLaureate(int id, String name, String imageName, int termId) {
        this.id = id;
        this.name = name;
        this.imageName = imageName;
        this.termId = termId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageName() {
        return imageName;
    }

    public int getTermId() {
        return termId;
    }
}
