/*
 * Request body for a password change: the given email, an empty password, and the Auth0 client id
 * and connection read from the debug-mode preferences at construction.
 */
package com.ap.philly.Networking;

import com.ap.philly.Global.PrefsDebugModeManager;

public class ChangePasswordPost {
    private String email;
    private String password;
    private String client_id;
    private String connection;

    ChangePasswordPost(String email) {
        this.email = email;
        password = "";
        final PrefsDebugModeManager prefsDebugModeManager = PrefsDebugModeManager.getInstance();
        client_id = prefsDebugModeManager.getAuth0ClientIdPreference();
        connection = prefsDebugModeManager.getAuth0ConnectionPreference();
    }
}
