/*
 * Wires the asset pack object graph by hand. Each factory is built from the providers it depends
 * on, wrapped in a CachedProvider unless it already is one, and then stored in a public field or
 * passed straight to the next factory. Construction order follows the dependencies, so every
 * provider exists before a later factory takes it. The pack updater, extraction coordinator, pack
 * manager and connection form a cycle, so packManagerProvider and packUpdaterProvider start as
 * empty DelegateProviders, are handed to their dependents, and are bound only near the end. The
 * constructor never calls get, so nothing is resolved while a delegate is still empty.
 */
package app.assetpack;

import android.content.Context;

import checkers.IntegrityCheckerProvider;
import checks.IntegrityChecker;
import core.CachedProvider;
import core.DelegateProvider;
import core.Provider;
import defaults.DefaultProviders;
import executors.ExecutorProvider;
import listeners.ListenerProvider;
import managers.PackManagerProvider;
import merging.SliceMergerProvider;
import naming.PackageNameProvider;
import patching.PatchApplierProvider;
import simple.InstanceProvider;
import state.StateProviders;

import java.util.concurrent.Executor;

public final class AssetPackComponent {

    public final AssetPackModule module;

    public Provider<Context> contextProvider;

    public Provider<StorageLocation> storageLocationProvider;

    public Provider<AssetPackStorage> storageProvider;

    public Provider<PackStateStore> stateStoreProvider;

    public Provider<AdDismissCallback> serviceClientProvider;

    public Provider<String> packageNameProvider;

    /**
     * Starts as an unbound DelegateProvider and is bound to the cached PackManagerProvider near
     * the end of the constructor. Factories built earlier hold this delegate, not the final
     * provider.
     */
    public Provider<PackManager> packManagerProvider;

    public Provider<Executor> executorProvider;

    public Provider<SessionTracker> sessionTrackerProvider;

    /**
     * Uses the same late-binding scheme as packManagerProvider: the delegate is stored here first
     * and is bound to the cached PackUpdaterProvider once the extraction coordinator it needs
     * exists.
     */
    public Provider<PackUpdater> packUpdaterProvider;

    public Provider<PackExtractor> packExtractorProvider;

    public Provider<SliceMerger> sliceMergerProvider;

    public Provider<PatchApplier> patchApplierProvider;

    public Provider<MetadataWriter> metadataWriterProvider;

    public Provider<IntegrityChecker> integrityCheckerProvider;

    public Provider<PackFinalizer> packFinalizerProvider;

    public Provider<ExtractionCoordinator> extractionCoordinatorProvider;

    public Provider<PackStatusNotifier> statusNotifierProvider;

    public Provider<AssetPackFacade> facadeProvider;

    public AssetPackComponent(AssetPackModule module) {
        this.module = module;
        ModuleContextProvider moduleContext = new ModuleContextProvider(module);
        this.contextProvider = moduleContext;
        // The integer argument selects what ContextDependentProvider yields; the same class with 1
        // builds the locator further down.
        Provider storageLocation = new ContextDependentProvider(moduleContext, 0);
        Object unset = CachedProvider.UNSET;
        if (!(storageLocation instanceof CachedProvider)) {
            storageLocation = new CachedProvider<>(storageLocation);
        }
        this.storageLocationProvider = storageLocation;
        Provider storage = new AssetPackStorageProvider(this.contextProvider, storageLocation);
        this.storageProvider = !(storage instanceof CachedProvider) ? new CachedProvider<>(storage) : storage;
        Provider stateStore = StateProviders.STORE;
        if (!(stateStore instanceof CachedProvider)) {
            stateStore = new CachedProvider<>(stateStore);
        }
        this.stateStoreProvider = stateStore;
        Provider serviceClient = new ServiceClientProvider(this.contextProvider, stateStore);
        this.serviceClientProvider = !(serviceClient instanceof CachedProvider) ? new CachedProvider<>(serviceClient) : serviceClient;
        Provider packageName = new PackageNameProvider(this.contextProvider);
        this.packageNameProvider = !(packageName instanceof CachedProvider) ? new CachedProvider<>(packageName) : packageName;
        // Left empty here because the pack manager needs the connection, and the connection needs
        // the pack updater, which needs factories that take this provider. It is bound after those
        // factories exist.
        this.packManagerProvider = new DelegateProvider<>();
        Provider executor = ExecutorProvider.INSTANCE;
        if (!(executor instanceof CachedProvider)) {
            executor = new CachedProvider<>(executor);
        }
        this.executorProvider = executor;
        // Receives the pack manager delegate before it is bound, along with the local executor,
        // which is the same object as executorProvider.
        Provider sessionTracker = new SessionTrackerProvider(this.storageProvider, this.packManagerProvider, this.stateStoreProvider, executor);
        this.sessionTrackerProvider = !(sessionTracker instanceof CachedProvider) ? new CachedProvider<>(sessionTracker) : sessionTracker;
        DelegateProvider<PackUpdater> packUpdater = new DelegateProvider<>();
        this.packUpdaterProvider = packUpdater;
        // Takes both the unbound pack updater delegate and the pack manager delegate, so the
        // extractor sits on both sides of the cycle.
        Provider packExtractor = new PackExtractorProvider(this.storageProvider, this.packManagerProvider, packUpdater, this.stateStoreProvider);
        this.packExtractorProvider = !(packExtractor instanceof CachedProvider) ? new CachedProvider<>(packExtractor) : packExtractor;
        Provider sliceMerger = new SliceMergerProvider(this.storageProvider);
        this.sliceMergerProvider = !(sliceMerger instanceof CachedProvider) ? new CachedProvider<>(sliceMerger) : sliceMerger;
        Provider patchApplier = new PatchApplierProvider(this.storageProvider);
        this.patchApplierProvider = !(patchApplier instanceof CachedProvider) ? new CachedProvider<>(patchApplier) : patchApplier;
        Provider metadataWriter = new MetadataWriterProvider(this.storageProvider, this.packManagerProvider, this.sessionTrackerProvider, this.executorProvider, this.stateStoreProvider);
        this.metadataWriterProvider = !(metadataWriter instanceof CachedProvider) ? new CachedProvider<>(metadataWriter) : metadataWriter;
        Provider integrityChecker = IntegrityCheckerProvider.INSTANCE;
        if (!(integrityChecker instanceof CachedProvider)) {
            integrityChecker = new CachedProvider<>(integrityChecker);
        }
        this.integrityCheckerProvider = integrityChecker;
        Provider packFinalizer = new PackFinalizerProvider(this.storageProvider, this.packManagerProvider, integrityChecker);
        this.packFinalizerProvider = !(packFinalizer instanceof CachedProvider) ? new CachedProvider<>(packFinalizer) : packFinalizer;
        // The listener and dispatch step are kept only in locals and reach the rest of the graph
        // solely through the extraction coordinator.
        Provider listener = new ListenerProvider(this.packManagerProvider);
        Provider cachedListener = !(listener instanceof CachedProvider) ? new CachedProvider<>(listener) : listener;
        DispatchStepProvider dispatchStep = new DispatchStepProvider(this.sessionTrackerProvider, this.storageProvider, cachedListener);
        Provider cachedDispatchStep = (Object) dispatchStep instanceof CachedProvider ? dispatchStep : new CachedProvider<>(dispatchStep);
        // Combines eight providers: the pack manager is still the unbound delegate, and every
        // other argument is already cached.
        Provider coordinator = new ExtractionCoordinatorProvider(this.sessionTrackerProvider, this.packManagerProvider, this.packExtractorProvider, this.sliceMergerProvider, this.patchApplierProvider, this.metadataWriterProvider, this.packFinalizerProvider, cachedDispatchStep);
        this.extractionCoordinatorProvider = !(coordinator instanceof CachedProvider) ? new CachedProvider<>(coordinator) : coordinator;
        Provider statusNotifier = com.facebook.internal.f_2.e;
        this.statusNotifierProvider = !(statusNotifier instanceof CachedProvider) ? new CachedProvider<>(statusNotifier) : statusNotifier;
        InstanceProvider instanceProvider = DefaultProviders.INSTANCE_PROVIDER;
        Provider cachedInstance = (Object) instanceProvider instanceof CachedProvider ? instanceProvider : new CachedProvider<>(instanceProvider);
        // This is the real updater factory. It depends on the coordinator, so it can be built only
        // after that point and then bound into the delegate.
        Provider packUpdaterImpl = new PackUpdaterProvider(this.contextProvider, this.sessionTrackerProvider, this.extractionCoordinatorProvider, this.packManagerProvider, this.stateStoreProvider, this.statusNotifierProvider, this.integrityCheckerProvider, this.executorProvider, cachedInstance);
        if (!(packUpdaterImpl instanceof CachedProvider)) {
            packUpdaterImpl = new CachedProvider<>(packUpdaterImpl);
        }
        // a delegate may only be bound once
        DelegateProvider updaterDelegate = (DelegateProvider) this.packUpdaterProvider;
        if (updaterDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        // Binding closes the updater side of the cycle: the extractor and every later holder of
        // packUpdaterProvider now reach this cached factory.
        updaterDelegate.delegate = packUpdaterImpl;
        // Needs packUpdaterProvider, which is the link from the connection back to the updater and
        // so on round to the pack manager.
        Provider connection = new ConnectionProvider(this.packageNameProvider, this.packUpdaterProvider, this.stateStoreProvider, this.contextProvider, this.storageLocationProvider, this.executorProvider);
        Provider cachedConnection = !(connection instanceof CachedProvider) ? new CachedProvider<>(connection) : connection;
        DelegateProvider managerDelegate = (DelegateProvider) this.packManagerProvider;
        Provider packManager = new PackManagerProvider(this.contextProvider, this.serviceClientProvider, cachedConnection);
        if (!(packManager instanceof CachedProvider)) {
            packManager = new CachedProvider<>(packManager);
        }
        // Applies the same once-only guard as the updater delegate.
        if (managerDelegate.delegate != null) {
            throw new IllegalStateException();
        }
        // From here both delegates are bound. Any get through the session tracker, extractor,
        // metadata writer, finalizer, listener or coordinator reaches the cached pack manager
        // factory.
        managerDelegate.delegate = packManager;
        ContextDependentProvider locatorSource = new ContextDependentProvider(this.contextProvider, 1);
        Provider locator = (Object) locatorSource instanceof CachedProvider ? locatorSource : new CachedProvider<>(locatorSource);
        // The facade factory is the last stage and receives already-cached providers in this
        // order: storage, manager, updater, locator, tracker, state store, notifier, executor.
        Provider facade = new ProviderFactory(this.storageProvider, this.packManagerProvider, this.packUpdaterProvider, locator, this.sessionTrackerProvider, this.stateStoreProvider, this.statusNotifierProvider, this.executorProvider);
        if (!(facade instanceof CachedProvider)) {
            facade = new CachedProvider<>(facade);
        }
        this.facadeProvider = facade;
        if ((Object) new FacadeEntryProvider(facade, this.contextProvider) instanceof CachedProvider) {
        }
    }

}
