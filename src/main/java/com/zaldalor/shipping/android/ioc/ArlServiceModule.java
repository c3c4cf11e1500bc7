/*
 * Supplies the ARL component's dependencies from a server API path and a context given when the
 * module is constructed.
 */
package com.zaldalor.shipping.android.ioc;

import android.content.Context;

import com.zaldalor.shipping.android.refactor.auth.AuthenticationRepository;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the server API path and the context-bound repositories of the ARL services.
 */
@Module
public class ArlServiceModule {

    private final String serverApiPath;
    private final Context context;

    public ArlServiceModule(String serverApiPath, Context context) {
        this.serverApiPath = serverApiPath;
        this.context = context;
    }

    @Provides
    String provideServerApiPath() {
        return serverApiPath;
    }

    @Provides
    AuthenticationRepository provideAuthenticationRepository() {
        // A new repository on every call, bound to the module's context.
        return new AuthenticationRepository(context);
    }
}
