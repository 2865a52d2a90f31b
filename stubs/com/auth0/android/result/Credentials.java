// Stand-in for com.auth0.android.result.Credentials of the Auth0 Android SDK 1.x (not served). Written from its
// caller LoginActivity (getIdToken, getType); built by the Lock stand-in from what a test hands it.
package com.auth0.android.result;

public class Credentials {
    private final String idToken;
    private final String accessToken;
    private final String type;
    private final String refreshToken;

    public Credentials(String idToken, String accessToken, String type, String refreshToken) {
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.type = type;
        this.refreshToken = refreshToken;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "Credentials{type=" + type + ", idToken set=" + (idToken != null) + ", accessToken set="
                + (accessToken != null) + ", refreshToken set=" + (refreshToken != null) + "}";
    }
}
