// Stand-in for a library type that cannot be had (firebase-iid-interop): compile-only, named by a
// FirebaseMessaging constructor that FcmStandIn has to name and never runs.
package com.google.firebase.iid.internal;

public interface FirebaseInstanceIdInternal {
}
