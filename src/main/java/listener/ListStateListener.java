/*
 * Lets a list screen be told whether to close, through the flag passed to onCloseRequested.
 */
package listener;

/** A list screen that can be asked to close. */
public interface ListStateListener {
    void onCloseRequested(boolean close);
}
