package app.api;

import q3.j_2;

import java.util.Set;

/**
 * Connection state, account and scopes of an API client, plus authorize and disconnect.
 */
public interface ApiClient {
    boolean isReady();

    void setAccountName(String accountName);

    int getState();

    Set getScopes();

    void authorize(j_2 callback, Set scopes);

    void disconnect();
}
