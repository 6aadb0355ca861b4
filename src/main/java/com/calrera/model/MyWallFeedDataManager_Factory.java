/*
 * Dagger factory for MyWallFeedDataManager. It holds one Provider for each constructor argument
 * plus a MembersInjector. Each get() pulls values from the providers, constructs the manager and
 * then runs member injection on it. Nothing here caches the result, so any single-instance
 * behaviour depends on how the factory is wired.
 */
package com.calrera.model;

import com.calrera.CalreraApplication;
import com.calrera.model.repository.FeedRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyWallFeedDataManager_Factory  implements Factory<MyWallFeedDataManager> {

  private final MembersInjector<MyWallFeedDataManager> membersInjector;
  private final Provider<FeedRepository> feedRepositoryProvider;
  private final Provider<NewCalreraPreferencesManager> preferencesManagerProvider;
  private final Provider<CalreraApplication> calreraApplicationProvider;

  public MyWallFeedDataManager_Factory(
      MembersInjector<MyWallFeedDataManager> membersInjector,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<NewCalreraPreferencesManager> preferencesManagerProvider,
      Provider<CalreraApplication> calreraApplicationProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert feedRepositoryProvider != null;
    this.feedRepositoryProvider = feedRepositoryProvider;
    assert preferencesManagerProvider != null;
    this.preferencesManagerProvider = preferencesManagerProvider;
    assert calreraApplicationProvider != null;
    this.calreraApplicationProvider = calreraApplicationProvider;
  }

  @Override
  public MyWallFeedDataManager get() {    
    MyWallFeedDataManager instance = new MyWallFeedDataManager(feedRepositoryProvider.get(), preferencesManagerProvider.get(), calreraApplicationProvider.get());
    // Member injection runs after the constructor, so injected fields and methods see a fully
    // built object; skipping it would leave them unset.
    membersInjector.injectMembers(instance);
    return instance;
  }

  @SuppressWarnings("unchecked") 
  public static Factory<MyWallFeedDataManager> create(
      MembersInjector<MyWallFeedDataManager> membersInjector,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<NewCalreraPreferencesManager> preferencesManagerProvider,
      Provider<CalreraApplication> calreraApplicationProvider) {    
    // Static entry point that only wraps the constructor.
    return new MyWallFeedDataManager_Factory(membersInjector, feedRepositoryProvider, preferencesManagerProvider, calreraApplicationProvider);
  }
	
}
