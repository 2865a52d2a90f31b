/*
 * Holds the sign-up email and password with the client id and connection read from
 * PrefsDebugModeManager when the object is built.
 */
package com.ap.philly.Networking;

import com.ap.philly.Global.PrefsDebugModeManager;

class SignUpPost {
    private String email;
    private String password;
    private String client_id;
    private String connection;

    SignUpPost(String email, String password) {
        this.email = email;
        this.password = password;
        this.client_id = PrefsDebugModeManager.getInstance().getAuth0ClientIdPreference();
        this.connection = PrefsDebugModeManager.getInstance().getAuth0ConnectionPreference();
    }
}
