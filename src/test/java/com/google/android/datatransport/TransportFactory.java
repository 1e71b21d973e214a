// Stand-in for a library type that cannot be had (transport-api): FirebaseMessaging names it in its
// static set-up, so without it the class does not load. Nothing is sent through it in tests.
package com.google.android.datatransport;

public interface TransportFactory {
}
