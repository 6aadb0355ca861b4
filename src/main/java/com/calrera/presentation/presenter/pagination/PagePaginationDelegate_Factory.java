/*
 * Dagger factory that builds a new PagePaginationDelegate on each get call and runs member
 * injection on it before returning it.
 */
package com.calrera.presentation.presenter.pagination;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PagePaginationDelegate_Factory<T> implements Factory<PagePaginationDelegate<T>> {
  private final MembersInjector<PagePaginationDelegate<T>> membersInjector;

  public PagePaginationDelegate_Factory(
      MembersInjector<PagePaginationDelegate<T>> membersInjector) {
    // The null check runs only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PagePaginationDelegate<T> get() {
    PagePaginationDelegate<T> instance = new PagePaginationDelegate();
    // Injection happens after construction, so injected members are set only once the constructor
    // has returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static <T> Factory<PagePaginationDelegate<T>> create(
      MembersInjector<PagePaginationDelegate<T>> membersInjector) {
    return new PagePaginationDelegate_Factory<T>(membersInjector);
  }
}
