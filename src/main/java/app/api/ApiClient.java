/*
 * Declares the calls a client exposes: readiness, state, account name, scopes, authorization with
 * a callback, and disconnect.
 */
package app.api;

import com.google.android.gms.common.internal.IAccountAccessor;

import java.util.Set;

public interface ApiClient {
    boolean isReady();

    void setAccountName(String accountName);

    int getState();

    Set getScopes();

    void authorize(IAccountAccessor callback, Set scopes);

    void disconnect();
}
