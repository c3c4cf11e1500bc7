package com.zaldalor.shipping.android.refactor.auth;

import android.content.Context;

/**
 * Keeps the authentication state of the device in the application's storage.
 */
public class AuthenticationRepository {

    private final Context context;

    /**
     * The context is kept as long as the repository lives.
     */
    public AuthenticationRepository(Context context) {
        this.context = context;
    }
}
