package com.zaldalor.shipping.android.refactor.auth;

/**
 * Authenticates the device against the ARL server at the given API path.
 */
public class AuthenticationService {

    private final String url;
    private final AuthenticationRepository repository;

    /**
     * Both are kept as given; url is the module's server API path.
     */
    public AuthenticationService(String url, AuthenticationRepository repository) {
        this.url = url;
        this.repository = repository;
    }
}
