package callback;

/** What a searchable list's view model tells its screen. */
public interface ListCallback {
    /** Whether taps on the list's items are taken. */
    void setItemClickEnabled(boolean enabled);

    /** Whether the search found anything: the list shows only when it did. */
    void setResultsFound(boolean found);

    /** The view model's data is a new list: observe it again. */
    void onDataChanged();
}
