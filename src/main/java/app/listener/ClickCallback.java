/*
 * Both calls take no arguments; an implementer keeps any state it needs itself.
 */
package app.listener;

/** Told when a click animation starts and when it ends. */
public interface ClickCallback {
    void onAnimationStart();

    void onAnimationEnd();
}
