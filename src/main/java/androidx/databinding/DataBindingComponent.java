package androidx.databinding;

/**
 * Written by hand: the data-binding compiler normally generates this interface, and no such
 * compiler runs in this build. The app has no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
