/*
 * Dagger factory for WallFeedDataManager. Each get() reads a FeedRepository and a
 * NewCalreraPreferencesManager from their providers and builds the manager with them. It then
 * hands the new instance to the MembersInjector. No instance is cached here, so repeated get()
 * calls return separate objects.
 */
package com.calrera.model;

import com.calrera.model.repository.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WallFeedDataManager_Factory  implements Factory<WallFeedDataManager> {

  private final MembersInjector<WallFeedDataManager> membersInjector;
  private final Provider<FeedRepository> feedRepositoryProvider;
  private final Provider<NewCalreraPreferencesManager> preferencesManagerProvider;

  public WallFeedDataManager_Factory(
      MembersInjector<WallFeedDataManager> membersInjector,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<NewCalreraPreferencesManager> preferencesManagerProvider) {
    // These checks apply only when Java assertions are on; otherwise a null provider fails later
    // in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert preferencesManagerProvider != null;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public WallFeedDataManager get() {    
    WallFeedDataManager instance = new WallFeedDataManager(feedRepositoryProvider.get(), preferencesManagerProvider.get());
    // Runs after construction, so injected members are set on the finished object before it is
    // returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  @SuppressWarnings("unchecked") 
  public static Factory<WallFeedDataManager> create(
      MembersInjector<WallFeedDataManager> membersInjector,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<NewCalreraPreferencesManager> preferencesManagerProvider) {    
    // Static helper that only wraps the constructor.
    return new WallFeedDataManager_Factory(membersInjector, feedRepositoryProvider, preferencesManagerProvider);
  }

}
