/*
 * Builds BucketFeedDataManager objects for Dagger. Each get() pulls a fresh repository and
 * preferences manager from the providers, calls the constructor, then runs member injection on the
 * result. The asserts check the constructor arguments only when Java assertions are enabled.
 */
package com.calrera.model;

import com.calrera.model.repository.BucketListRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BucketFeedDataManager_Factory implements Factory<BucketFeedDataManager> {
  private final MembersInjector<BucketFeedDataManager> membersInjector;
  private final Provider<BucketListRepository> bucketListRepositoryProvider;
  private final Provider<NewCalreraPreferencesManager> preferencesManagerProvider;

  public BucketFeedDataManager_Factory(MembersInjector<BucketFeedDataManager> membersInjector, Provider<BucketListRepository> bucketListRepositoryProvider, Provider<NewCalreraPreferencesManager> preferencesManagerProvider)  {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bucketListRepositoryProvider != null;
    this.bucketListRepositoryProvider = bucketListRepositoryProvider;
    assert preferencesManagerProvider != null;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public BucketFeedDataManager get() {
    // A new instance on each call, with constructor injection first and member injection after.
    BucketFeedDataManager instance = new BucketFeedDataManager(bucketListRepositoryProvider.get(), preferencesManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point, equivalent to calling the constructor.
   */
  public static Factory<BucketFeedDataManager> create(MembersInjector<BucketFeedDataManager> membersInjector, Provider<BucketListRepository> bucketListRepositoryProvider, Provider<NewCalreraPreferencesManager> preferencesManagerProvider) {  
    return new BucketFeedDataManager_Factory(membersInjector, bucketListRepositoryProvider, preferencesManagerProvider);
  }
}
