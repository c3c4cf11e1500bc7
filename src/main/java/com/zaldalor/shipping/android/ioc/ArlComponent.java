package com.zaldalor.shipping.android.ioc;

import com.zaldalor.shipping.android.refactor.auth.AuthenticationService;

import dagger.Component;

/**
 * The services an ARL application gets from its dependency component.
 */
@Component(modules = ArlServiceModule.class)
public interface ArlComponent {

    /**
     * Each call returns a new service; nothing is scoped.
     */
    AuthenticationService getAuthenticationService();
}
