/*
 * Builds an ArlComponent from an ArlServiceModule. The builder must receive the module, and the
 * component asks it for the server path and a new repository each time a service is requested.
 */
package com.zaldalor.shipping.android.ioc;

import com.zaldalor.shipping.android.refactor.auth.AuthenticationService;
import com.zaldalor.shipping.android.refactor.auth.AuthenticationService_Factory;

import dagger.internal.Preconditions;

/**
 * Dagger component: a new AuthenticationService from the module's server path and repository on
 * every request.
 */
public final class DaggerArlComponent {
  private DaggerArlComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ArlServiceModule arlServiceModule;

    private Builder() {
    }

    public Builder arlServiceModule(ArlServiceModule arlServiceModule) {
      // A null module throws at once.
      this.arlServiceModule = Preconditions.checkNotNull(arlServiceModule);
      return this;
    }

    public ArlComponent build() {
      // Throws if arlServiceModule was never called on the builder.
      Preconditions.checkBuilderRequirement(arlServiceModule, ArlServiceModule.class);
      return new ArlComponentImpl(arlServiceModule);
    }
  }

  private static final class ArlComponentImpl implements ArlComponent {
    private final ArlServiceModule arlServiceModule;

    private ArlComponentImpl(ArlServiceModule arlServiceModuleParam) {
      this.arlServiceModule = arlServiceModuleParam;
    }

    @Override
    public AuthenticationService getAuthenticationService() {
      // Nothing is cached: each call makes a new service and, through the module, a new
      // repository. A null from either provider method throws a NullPointerException.
      return AuthenticationService_Factory.newInstance(
          Preconditions.checkNotNullFromProvides(arlServiceModule.provideServerApiPath()),
          Preconditions.checkNotNullFromProvides(arlServiceModule.provideAuthenticationRepository()));
    }
  }
}
