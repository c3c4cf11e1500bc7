/*
 * Builds AuthenticationService instances for Dagger: get() pulls a URL string and a repository
 * from the two providers on every call and hands them to the constructor through newInstance.
 * create() only stores the providers, so nothing is resolved until get() runs, and each get() call
 * builds a separate service.
 */
package com.zaldalor.shipping.android.refactor.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticationService_Factory implements Factory<AuthenticationService> {
  private final Provider<String> urlProvider;

  private final Provider<AuthenticationRepository> repositoryProvider;

  public AuthenticationService_Factory(Provider<String> urlProvider,
      Provider<AuthenticationRepository> repositoryProvider) {
    this.urlProvider = urlProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthenticationService get() {
    return newInstance(urlProvider.get(), repositoryProvider.get());
  }

  public static AuthenticationService_Factory create(Provider<String> urlProvider,
      Provider<AuthenticationRepository> repositoryProvider) {
    return new AuthenticationService_Factory(urlProvider, repositoryProvider);
  }

  public static AuthenticationService newInstance(String url,
      AuthenticationRepository repository) {
    return new AuthenticationService(url, repository);
  }
}
