// Stand-in for com.auth0.android.Auth0 of the Auth0 Android SDK 1.x (com.auth0.android:auth0 1.x, not served;
// the served 2.x lacks setOIDCConformant). Written from its caller LoginActivity: it only carries the account
// to the Lock stand-in, which signs no one in by itself.
package com.auth0.android;

public class Auth0 {
    private final String clientId;
    private final String domain;
    private boolean oidcConformant;

    public Auth0(String clientId, String domain) {
        this.clientId = clientId;
        this.domain = domain;
    }

    public void setOIDCConformant(boolean enabled) {
        this.oidcConformant = enabled;
    }

    @Override
    public String toString() {
        return "Auth0{" + clientId + "@" + domain + (oidcConformant ? ", OIDC" : "") + "}";
    }
}
