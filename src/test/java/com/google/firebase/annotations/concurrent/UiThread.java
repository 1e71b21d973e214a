// Stand-in for a library type that cannot be had (firebase-annotations): FirebaseApp names its
// executors by these qualifiers, so without them no FirebaseApp starts in tests.
package com.google.firebase.annotations.concurrent;

public @interface UiThread {
}
