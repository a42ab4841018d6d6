/*
 * Builds a new AssetPackFacade on every get call from eight providers supplied by the component.
 * Six of them are resolved at once, while the pack manager and executor providers are wrapped with
 * CachedProvider.lazy and handed over unresolved. Field names don't match their types; the
 * declared generic type shows what each field holds.
 */
package app.assetpack;

import core.CachedProvider;
import core.Provider;
import locator.PackLocator;

import java.util.concurrent.Executor;

public final class ProviderFactory implements Provider {

  public final Provider<PackManager> handlerSupplier;

  public final Provider<SessionTracker> managerSupplier;

  public final Provider<PackUpdater> taskSupplier;

  public final Provider<PackLocator> tokenSupplier;

  public final Provider<PackStateStore> configSupplier;

  public final Provider<PackStatusNotifier> fileSupplier;

  public final Provider<Executor> executorSupplier;

  public final Provider<AssetPackStorage> serviceSupplier;

  /**
   * The storage provider comes first and the pack manager delegate second, matching the call in
   * AssetPackComponent; the facade constructor takes a different order.
   */
  public ProviderFactory(Provider<AssetPackStorage> serviceSupplier, Provider<PackManager> handlerSupplier, Provider<PackUpdater> taskSupplier, Provider<PackLocator> tokenSupplier, Provider<SessionTracker> managerSupplier, Provider<PackStateStore> configSupplier, Provider<PackStatusNotifier> fileSupplier, Provider<Executor> executorSupplier) {

    this.serviceSupplier = serviceSupplier;
    this.handlerSupplier = handlerSupplier;
    this.taskSupplier = taskSupplier;
    this.tokenSupplier = tokenSupplier;
    this.managerSupplier = managerSupplier;
    this.configSupplier = configSupplier;
    this.fileSupplier = fileSupplier;
    this.executorSupplier = executorSupplier;
  }


  @Override
  public final Object get() {
    // Each call yields a distinct facade, so sharing one instance depends on the CachedProvider
    // that the component wraps this factory in.
    return new AssetPackFacade((AssetPackStorage) this.serviceSupplier.get(), CachedProvider.lazy(this.handlerSupplier), (PackUpdater) this.taskSupplier.get(), (PackLocator) this.tokenSupplier.get(), (SessionTracker) this.managerSupplier.get(), (PackStateStore) this.configSupplier.get(), (PackStatusNotifier) this.fileSupplier.get(), CachedProvider.lazy(this.executorSupplier));
  }
}
