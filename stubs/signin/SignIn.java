package signin;

import android.app.Activity;

/** Stand-in for the sign-in service, which does not run in this build: it never signs in. */
public class SignIn {

    /** Asks the user to sign in; true when signed in, which never happens here. */
    public static boolean signIn(Activity activity) {
        return false;
    }
}
