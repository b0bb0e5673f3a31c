/*
 * Builds and wires the application's object graph: a root component creates shared services once
 * (preferences, a local store and its DAOs, an HTTP client, a JSON converter, six API clients) and
 * hands them, with repositories built fresh per request, to activities, fragments, workers and
 * view models. Child components for retained state, activities, fragments, views, view models and
 * services keep a reference to the root and read its provider fields. Each cached root binding
 * wraps a SwitchingProvider whose integer id picks what to construct, resolving dependencies
 * through other fields only when get() runs. The root is made through its Builder, and its
 * constructor sets every provider field before any lookup.
 */
package ke.co.safeguard.biometrics;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.inject.Provider;

import ke.co.safeguard.biometrics.activities.ScanUserActivity;
import ke.co.safeguard.biometrics.activities.ScanUserActivity_MembersInjector;
import ke.co.safeguard.biometrics.clocking.ClockingActivity;
import ke.co.safeguard.biometrics.clocking.clock.ClockActivity;
import ke.co.safeguard.biometrics.clocking.clock.ClockActivity_MembersInjector;
import ke.co.safeguard.biometrics.clocking.clock.DeleteClockDataWorker;
import ke.co.safeguard.biometrics.clocking.clock.DeleteClockDataWorker_AssistedFactory;
import ke.co.safeguard.biometrics.clocking.clock.PendingSyncDataActivity;
import ke.co.safeguard.biometrics.clocking.clock.PendingSyncDataActivity_MembersInjector;
import ke.co.safeguard.biometrics.clocking.clock.SelectClockingActivity;
import ke.co.safeguard.biometrics.clocking.clock.SyncClockDataWorker;
import ke.co.safeguard.biometrics.clocking.clock.SyncClockDataWorker_AssistedFactory;
import ke.co.safeguard.biometrics.clocking.enroll.DischargeActivity;
import ke.co.safeguard.biometrics.clocking.enroll.DischargeActivity_MembersInjector;
import ke.co.safeguard.biometrics.clocking.enroll.PhotoIDEnrollActivity;
import ke.co.safeguard.biometrics.clocking.enroll.PhotoIDEnrollActivity_MembersInjector;
import ke.co.safeguard.biometrics.clocking.enroll.ProfilePickerFragment;
import ke.co.safeguard.biometrics.clocking.enroll.ScanBiometricsActivity;
import ke.co.safeguard.biometrics.clocking.enroll.ScanBiometricsActivity_MembersInjector;
import ke.co.safeguard.biometrics.clocking.enroll.SelectProfileActivity;
import ke.co.safeguard.biometrics.clocking.leave.LeaveActivity;
import ke.co.safeguard.biometrics.clocking.leave.LeaveActivity_MembersInjector;
import ke.co.safeguard.biometrics.clocking.leave.LeaveClient;
import ke.co.safeguard.biometrics.clocking.leave.LeaveModule;
import ke.co.safeguard.biometrics.clocking.leave.LeaveModule_ProvidesLeaveClientFactory;
import ke.co.safeguard.biometrics.clocking.leave.LeaveRepository;
import ke.co.safeguard.biometrics.clocking.leave.LeaveViewModel;
import ke.co.safeguard.biometrics.clocking.leave.LeaveViewModel_HiltModules_KeyModule_ProvideFactory;
import ke.co.safeguard.biometrics.clocking.leave.SelectLeaveActivity;
import ke.co.safeguard.biometrics.common.MainActivity;
import ke.co.safeguard.biometrics.common.MainActivity_MembersInjector;
import ke.co.safeguard.biometrics.common.auth.AuthClient;
import ke.co.safeguard.biometrics.common.auth.AuthModule;
import ke.co.safeguard.biometrics.common.auth.AuthModule_ProvideLoginClientFactory;
import ke.co.safeguard.biometrics.common.auth.SiteLoginActivity;
import ke.co.safeguard.biometrics.common.auth.SiteLoginActivity_MembersInjector;
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity;
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity_MembersInjector;
import ke.co.safeguard.biometrics.common.dashboard.DashboardActivity;
import ke.co.safeguard.biometrics.common.dashboard.DashboardActivity_MembersInjector;
import ke.co.safeguard.biometrics.common.dashboard.DialogSettings;
import ke.co.safeguard.biometrics.common.dashboard.DialogSettings_MembersInjector;
import ke.co.safeguard.biometrics.common.http.HttpModule;
import ke.co.safeguard.biometrics.common.http.HttpModule_ProvideMoshiConverterFactoryFactory;
import ke.co.safeguard.biometrics.common.http.HttpModule_ProvideMoshiFactory;
import ke.co.safeguard.biometrics.common.http.HttpModule_ProvideOkHttpClientFactory;
import ke.co.safeguard.biometrics.common.profile.ProfileClient;
import ke.co.safeguard.biometrics.common.profile.ProfileDao;
import ke.co.safeguard.biometrics.common.profile.ProfileLoginActivity;
import ke.co.safeguard.biometrics.common.profile.ProfileLoginActivity_MembersInjector;
import ke.co.safeguard.biometrics.common.profile.ProfileModule;
import ke.co.safeguard.biometrics.common.profile.ProfileModule_ProvideProfileClientFactory;
import ke.co.safeguard.biometrics.common.profile.ProfileRepository;
import ke.co.safeguard.biometrics.common.profile.ProfileSyncWorker;
import ke.co.safeguard.biometrics.common.profile.ProfileSyncWorker_AssistedFactory;
import ke.co.safeguard.biometrics.common.profile.ProfileViewModel;
import ke.co.safeguard.biometrics.common.profile.ProfileViewModel_HiltModules_KeyModule_ProvideFactory;
import ke.co.safeguard.biometrics.common.profile.SyncDataDao;
import ke.co.safeguard.biometrics.common.profile.SyncRepository;
import ke.co.safeguard.biometrics.common.profile.SyncViewModel;
import ke.co.safeguard.biometrics.common.profile.SyncViewModel_HiltModules_KeyModule_ProvideFactory;
import ke.co.safeguard.biometrics.common.register.InstanceRegistrationActivity;
import ke.co.safeguard.biometrics.common.register.InstanceRegistrationActivity_MembersInjector;
import ke.co.safeguard.biometrics.common.register.RegisterClient;
import ke.co.safeguard.biometrics.common.register.RegisterModule;
import ke.co.safeguard.biometrics.common.register.RegisterModule_ProvideRegisterClientFactory;
import ke.co.safeguard.biometrics.common.shift.ShiftClient;
import ke.co.safeguard.biometrics.common.shift.ShiftDao;
import ke.co.safeguard.biometrics.common.shift.ShiftModule;
import ke.co.safeguard.biometrics.common.shift.ShiftModule_ProvideShiftClientFactory;
import ke.co.safeguard.biometrics.common.shift.ShiftRepository;
import ke.co.safeguard.biometrics.common.shift.ShiftViewModel;
import ke.co.safeguard.biometrics.common.shift.ShiftViewModel_HiltModules_KeyModule_ProvideFactory;
import ke.co.safeguard.biometrics.common.store.SafeStore;
import ke.co.safeguard.biometrics.common.store.StoreModule;
import ke.co.safeguard.biometrics.common.store.StoreModule_ProvideProfileDaoFactory;
import ke.co.safeguard.biometrics.common.store.StoreModule_ProvideSafeStoreFactory;
import ke.co.safeguard.biometrics.common.store.StoreModule_ProvideShiftDaoFactory;
import ke.co.safeguard.biometrics.common.store.StoreModule_ProvideSyncDataDaoFactory;
import ke.co.safeguard.biometrics.common.vehicles.VehiclesDBModule;
import ke.co.safeguard.biometrics.gatebook.GatebookActivity;
import ke.co.safeguard.biometrics.gatebook.GatebookActivity_MembersInjector;
import ke.co.safeguard.biometrics.gatebook.RegisterActivity;
import ke.co.safeguard.biometrics.gatebook.RegisterActivity_MembersInjector;
import ke.co.safeguard.biometrics.gatebook.SearchActivity;
import ke.co.safeguard.biometrics.gatebook.SearchActivity_MembersInjector;
import ke.co.safeguard.biometrics.gatebook.SelectEnrollActivity;
import ke.co.safeguard.biometrics.gatebook.SelectEnrollActivity_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.GatekeeperActivity;
import ke.co.safeguard.biometrics.gatekeeper.common.GateClient;
import ke.co.safeguard.biometrics.gatekeeper.common.GateModule;
import ke.co.safeguard.biometrics.gatekeeper.common.GateModule_ProvideGateClientFactory;
import ke.co.safeguard.biometrics.gatekeeper.common.GateModule_ProvideGateRecordDaoFactory;
import ke.co.safeguard.biometrics.gatekeeper.common.GateRepository;
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateDischargeActivity;
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateDischargeActivity_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateEnrollActivity;
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateEnrollActivity_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.enroll.SelectUserActivity;
import ke.co.safeguard.biometrics.gatekeeper.enroll.SelectUserActivity_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.record.AddGateRecordActivity;
import ke.co.safeguard.biometrics.gatekeeper.record.AddGateRecordActivity_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.record.DeleteRecordWorker;
import ke.co.safeguard.biometrics.gatekeeper.record.DeleteRecordWorker_AssistedFactory;
import ke.co.safeguard.biometrics.gatekeeper.record.DialogGateRecordDetails;
import ke.co.safeguard.biometrics.gatekeeper.record.DialogGateRecordDetails_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.record.GateLoginActivity;
import ke.co.safeguard.biometrics.gatekeeper.record.GateLoginActivity_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.record.GateRecordDao;
import ke.co.safeguard.biometrics.gatekeeper.record.GateRecordRepository;
import ke.co.safeguard.biometrics.gatekeeper.record.SyncRecordWorker;
import ke.co.safeguard.biometrics.gatekeeper.record.SyncRecordWorker_AssistedFactory;
import ke.co.safeguard.biometrics.gatekeeper.record.verify.VerifyAdultFragment;
import ke.co.safeguard.biometrics.gatekeeper.record.verify.VerifyAdultFragment_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.record.verify.VerifyMinorFragment;
import ke.co.safeguard.biometrics.gatekeeper.record.verify.VerifyMinorFragment_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.record.verify.VerifyVehicleFragment;
import ke.co.safeguard.biometrics.gatekeeper.record.verify.VerifyVehicleFragment_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.register.adult.CompleteAdultProfileActivity;
import ke.co.safeguard.biometrics.gatekeeper.register.adult.CompleteAdultProfileActivity_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.register.adult.FragmentAdultDetails;
import ke.co.safeguard.biometrics.gatekeeper.register.adult.FragmentAdultDetails_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.register.adult.RegisterAdultActivity;
import ke.co.safeguard.biometrics.gatekeeper.register.adult.RegisterAdultActivity_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.register.minor.FragmentMinorDetails;
import ke.co.safeguard.biometrics.gatekeeper.register.minor.FragmentMinorDetails_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.register.minor.RegisterMinorActivity;
import ke.co.safeguard.biometrics.gatekeeper.register.minor.RegisterMinorActivity_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.users.EditUserActivity;
import ke.co.safeguard.biometrics.gatekeeper.users.EditUserActivity_MembersInjector;
import ke.co.safeguard.biometrics.gatekeeper.users.UsersActivity;
import ke.co.safeguard.biometrics.gatekeeper.users.UsersActivity_MembersInjector;

import okhttp3.OkHttpClient;

import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Root component of the graph. It owns the application-wide cached providers and the unscoped
 * repository factory methods, and it starts the retained-activity and service child components.
 * The nested classes below are those child components and their builders, and each one is handed
 * this instance so it can reach the private fields and methods declared here.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSafeguardApp_HiltComponents_SingletonC extends SafeguardApp_HiltComponents.SingletonC {
  // Only source of the application Context and Application object in this graph. Provider ids 1
  // and 3 and the activity view-model factory read it, so the Builder refuses to build without it.
  private final ApplicationContextModule applicationContextModule;

  // Self-reference handed to every SwitchingProvider and child builder; they reach the root's
  // private provider fields and repository methods through it instead of holding copies.
  private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC = this;

  // Cached with DoubleCheck, so every injection site in every component gets the same
  // SharedPreferences object; it is the dependency injected into the largest number of classes in
  // this graph.
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  // One store instance shared by the four DAO providers (ids 2, 10, 12 and 17), so every DAO
  // handed out here is built from the same SafeStore.
  private Provider<SafeStore> provideSafeStoreProvider;

  private Provider<SyncDataDao> provideSyncDataDaoProvider;

  // A single cached HTTP client reused by all six API client providers (ids 4, 8, 15, 16, 18, 19),
  // so they share its settings and connection handling.
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Moshi> provideMoshiProvider;

  // Built from the cached Moshi instance, and like the HTTP client it is passed to each of the six
  // API client providers.
  private Provider<MoshiConverterFactory> provideMoshiConverterFactoryProvider;

  private Provider<ProfileClient> provideProfileClientProvider;

  private Provider<ShiftClient> provideShiftClientProvider;

  // The five worker factory providers use SingleCheck rather than DoubleCheck: the first factory
  // built is kept, but without locking, so two threads asking at once could each build one before
  // one is kept.
  private Provider<DeleteClockDataWorker_AssistedFactory> deleteClockDataWorker_AssistedFactoryProvider;

  private Provider<GateRecordDao> provideGateRecordDaoProvider;

  private Provider<DeleteRecordWorker_AssistedFactory> deleteRecordWorker_AssistedFactoryProvider;

  private Provider<ProfileDao> provideProfileDaoProvider;

  private Provider<ProfileSyncWorker_AssistedFactory> profileSyncWorker_AssistedFactoryProvider;

  private Provider<SyncClockDataWorker_AssistedFactory> syncClockDataWorker_AssistedFactoryProvider;

  private Provider<GateClient> provideGateClientProvider;

  private Provider<SyncRecordWorker_AssistedFactory> syncRecordWorker_AssistedFactoryProvider;

  private Provider<AuthClient> provideLoginClientProvider;

  private Provider<ShiftDao> provideShiftDaoProvider;

  private Provider<RegisterClient> provideRegisterClientProvider;

  private Provider<LeaveClient> providesLeaveClientProvider;

  // Private; the only way in is Builder.build(), which has already rejected a missing
  // ApplicationContextModule.
  private DaggerSafeguardApp_HiltComponents_SingletonC(
      ApplicationContextModule applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    // Must run before the constructor returns, because every SwitchingProvider dereferences the
    // fields assigned in initialize the moment its get() is called; a lookup on a half-built
    // component would hit a null field.
    initialize(applicationContextModuleParam);

  }

  // Entry point for creating the root; callers set applicationContextModule on the returned
  // Builder and then call build().
  public static Builder builder() {
    return new Builder();
  }

  // Not scoped: each call builds a new SyncRepository, though all five arguments (Context,
  // preferences, SyncDataDao, ProfileClient, ShiftClient) are the shared cached instances. Two
  // workers created back to back therefore get distinct repositories over the same DAO and
  // clients.
  private SyncRepository syncRepository() {
    return new SyncRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideSharedPreferencesProvider.get(), provideSyncDataDaoProvider.get(), provideProfileClientProvider.get(), provideShiftClientProvider.get());
  }

  // Unscoped like the other repository methods; every activity, fragment, worker or view model
  // that asks receives its own ProfileRepository, wrapping the shared preferences, ProfileDao and
  // ProfileClient.
  private ProfileRepository profileRepository() {
    return new ProfileRepository(provideSharedPreferencesProvider.get(), provideProfileDaoProvider.get(), provideProfileClientProvider.get());
  }

  // Fresh GateRecordRepository per call, combining the cached preferences, GateRecordDao and
  // GateClient; used by the sync-record worker factory and AddGateRecordActivity.
  private GateRecordRepository gateRecordRepository() {
    return new GateRecordRepository(provideSharedPreferencesProvider.get(), provideGateRecordDaoProvider.get(), provideGateClientProvider.get());
  }

  // Maps a worker's fully qualified class name to the provider of its assisted factory. The worker
  // factory looks entries up by that name, so a key that does not match the worker's real class
  // name leaves that worker without an entry here.
  private Map<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
      ) {
    // Five entries, matching the capacity passed to newMapBuilder. The raw Provider casts are
    // needed because each field is typed to a concrete factory while the map value type is the
    // wildcard WorkerAssistedFactory provider.
    return MapBuilder.<String, Provider<WorkerAssistedFactory<? extends ListenableWorker>>>newMapBuilder(5).put("ke.co.safeguard.biometrics.clocking.clock.DeleteClockDataWorker", (Provider) deleteClockDataWorker_AssistedFactoryProvider).put("ke.co.safeguard.biometrics.gatekeeper.record.DeleteRecordWorker", (Provider) deleteRecordWorker_AssistedFactoryProvider).put("ke.co.safeguard.biometrics.common.profile.ProfileSyncWorker", (Provider) profileSyncWorker_AssistedFactoryProvider).put("ke.co.safeguard.biometrics.clocking.clock.SyncClockDataWorker", (Provider) syncClockDataWorker_AssistedFactoryProvider).put("ke.co.safeguard.biometrics.gatekeeper.record.SyncRecordWorker", (Provider) syncRecordWorker_AssistedFactoryProvider).build();
  }

  // A new HiltWorkerFactory over a new map on every call; in the code shown it is only called
  // while injecting SafeguardApp, so the application holds a single instance.
  private HiltWorkerFactory hiltWorkerFactory() {
    return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
  }

  // Assigns every root provider field. Each SwitchingProvider only records its id, and the fields
  // it depends on are read later in get(), so the assignment order here does not have to follow
  // the dependency order.
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule applicationContextModuleParam) {
    this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(singletonC, 1));
    this.provideSafeStoreProvider = DoubleCheck.provider(new SwitchingProvider<SafeStore>(singletonC, 3));
    // Example of the lazy lookup: id 2 builds SyncDataDao by calling
    // provideSafeStoreProvider.get() inside SwitchingProvider, so it works because the SafeStore
    // field was assigned before any get() happens, not because it sits on the line above.
    this.provideSyncDataDaoProvider = DoubleCheck.provider(new SwitchingProvider<SyncDataDao>(singletonC, 2));
    this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonC, 5));
    this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonC, 7));
    // Id 6 reads the Moshi provider (id 7), which is assigned just before; either order would
    // work, for the reason given on initialize.
    this.provideMoshiConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<MoshiConverterFactory>(singletonC, 6));
    this.provideProfileClientProvider = DoubleCheck.provider(new SwitchingProvider<ProfileClient>(singletonC, 4));
    this.provideShiftClientProvider = DoubleCheck.provider(new SwitchingProvider<ShiftClient>(singletonC, 8));
    // Worker factory ids 0, 9, 11, 13 and 14 are the ones wrapped in SingleCheck; every other root
    // binding uses DoubleCheck.
    this.deleteClockDataWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DeleteClockDataWorker_AssistedFactory>(singletonC, 0));
    this.provideGateRecordDaoProvider = DoubleCheck.provider(new SwitchingProvider<GateRecordDao>(singletonC, 10));
    this.deleteRecordWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DeleteRecordWorker_AssistedFactory>(singletonC, 9));
    this.provideProfileDaoProvider = DoubleCheck.provider(new SwitchingProvider<ProfileDao>(singletonC, 12));
    this.profileSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ProfileSyncWorker_AssistedFactory>(singletonC, 11));
    this.syncClockDataWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SyncClockDataWorker_AssistedFactory>(singletonC, 13));
    this.provideGateClientProvider = DoubleCheck.provider(new SwitchingProvider<GateClient>(singletonC, 15));
    this.syncRecordWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SyncRecordWorker_AssistedFactory>(singletonC, 14));
    this.provideLoginClientProvider = DoubleCheck.provider(new SwitchingProvider<AuthClient>(singletonC, 16));
    this.provideShiftDaoProvider = DoubleCheck.provider(new SwitchingProvider<ShiftDao>(singletonC, 17));
    this.provideRegisterClientProvider = DoubleCheck.provider(new SwitchingProvider<RegisterClient>(singletonC, 18));
    this.providesLeaveClientProvider = DoubleCheck.provider(new SwitchingProvider<LeaveClient>(singletonC, 19));
  }

  // No bindings contribute to this set, so it is always empty and the fragment get-context flag
  // stays unset.
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.<Boolean>emptySet();
  }

  // A new retained component per call; each one gets its own cached ActivityRetainedLifecycle.
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedCBuilder(singletonC);
  }

  // Returns a builder that still needs a Service before build() will succeed.
  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceCBuilder(singletonC);
  }

  // Called by the application class to fill its injected members; delegates to the private helper
  // that does the work.
  @Override
  public void injectSafeguardApp(SafeguardApp safeguardApp) {
    injectSafeguardApp2(safeguardApp);
  }

  @CanIgnoreReturnValue
  private SafeguardApp injectSafeguardApp2(SafeguardApp instance) {
    // Gives the application a worker factory backed by the five assisted factories, which is how
    // workers get their repositories and DAOs from this graph.
    SafeguardApp_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
    return instance;
  }

  // Collects the one required module before the root is built. The setters for every other module
  // only null-check their argument and discard it, because those modules' providers are called
  // without a module instance.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Accepts and ignores the module; passing null still throws, but a non-null module has no
     * effect on the graph.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The only setter that stores its argument; build() fails if it was never called.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    @Deprecated
    public Builder authModule(AuthModule authModule) {
      Preconditions.checkNotNull(authModule);
      return this;
    }

    @Deprecated
    public Builder gateModule(GateModule gateModule) {
      Preconditions.checkNotNull(gateModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_WorkerFactoryModule(
        HiltWrapper_WorkerFactoryModule hiltWrapper_WorkerFactoryModule) {
      Preconditions.checkNotNull(hiltWrapper_WorkerFactoryModule);
      return this;
    }

    @Deprecated
    public Builder httpModule(HttpModule httpModule) {
      Preconditions.checkNotNull(httpModule);
      return this;
    }

    @Deprecated
    public Builder leaveModule(LeaveModule leaveModule) {
      Preconditions.checkNotNull(leaveModule);
      return this;
    }

    @Deprecated
    public Builder profileModule(ProfileModule profileModule) {
      Preconditions.checkNotNull(profileModule);
      return this;
    }

    @Deprecated
    public Builder registerModule(RegisterModule registerModule) {
      Preconditions.checkNotNull(registerModule);
      return this;
    }

    @Deprecated
    public Builder shiftModule(ShiftModule shiftModule) {
      Preconditions.checkNotNull(shiftModule);
      return this;
    }

    @Deprecated
    public Builder storeModule(StoreModule storeModule) {
      Preconditions.checkNotNull(storeModule);
      return this;
    }

    @Deprecated
    public Builder vehiclesDBModule(VehiclesDBModule vehiclesDBModule) {
      Preconditions.checkNotNull(vehiclesDBModule);
      return this;
    }

    /**
     * Throws if applicationContextModule is still null, then constructs the root, whose
     * constructor immediately sets all provider fields.
     */
    public SafeguardApp_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new DaggerSafeguardApp_HiltComponents_SingletonC(applicationContextModule);
    }
  }

  // One provider class serves every root binding; the id chosen in initialize selects which
  // construction branch get() runs. Wrapping it in DoubleCheck or SingleCheck at the field is what
  // makes a binding cached.
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

    /**
     * Fixed at construction and only compared in get(); an id with no case reaches the default
     * branch and throws AssertionError.
     */
    private final int id;

    SwitchingProvider(DaggerSafeguardApp_HiltComponents_SingletonC singletonC, int id) {
      this.singletonC = singletonC;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Each branch builds one binding and casts it to T; the cast is unchecked, so the id must
      // match the type parameter used when the provider was created in initialize.
      switch (id) {
        case 0: // ke.co.safeguard.biometrics.clocking.clock.DeleteClockDataWorker_AssistedFactory 
        // Returns a factory rather than a worker: WorkManager supplies the Context and
        // WorkerParameters later, and the factory adds a fresh SyncRepository for each worker it
        // creates.
        return (T) new DeleteClockDataWorker_AssistedFactory() {
          @Override
          public DeleteClockDataWorker create(Context arg0, WorkerParameters arg1) {
            return new DeleteClockDataWorker(arg0, arg1, singletonC.syncRepository());
          }
        };

        case 1: // javax.inject.Provider<android.content.SharedPreferences> 
        // SharedPreferences come from the application Context supplied by
        // ApplicationContextModule; caching at the field keeps one instance.
        return (T) AppModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 2: // javax.inject.Provider<ke.co.safeguard.biometrics.common.profile.SyncDataDao> 
        // Every DAO branch casts the store provider's result to SafeStore and passes it to the
        // module method, so all DAOs share the single cached store.
        return (T) StoreModule_ProvideSyncDataDaoFactory.provideSyncDataDao((SafeStore) singletonC.provideSafeStoreProvider.get());

        case 3: // javax.inject.Provider<ke.co.safeguard.biometrics.common.store.SafeStore> 
        // The store is built from the application Context; ids 2, 10, 12 and 17 all depend on this
        // branch.
        return (T) StoreModule_ProvideSafeStoreFactory.provideSafeStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonC.applicationContextModule));

        case 4: // javax.inject.Provider<ke.co.safeguard.biometrics.common.profile.ProfileClient> 
        // Pattern shared by ids 4, 8, 15, 16, 18 and 19: each API client takes the cached
        // OkHttpClient and MoshiConverterFactory, so building any client first builds (or reuses)
        // those two.
        return (T) ProfileModule_ProvideProfileClientFactory.provideProfileClient(singletonC.provideOkHttpClientProvider.get(), singletonC.provideMoshiConverterFactoryProvider.get());

        case 5: // javax.inject.Provider<okhttp3.OkHttpClient> 
        // The HTTP client's optional dependency has nothing bound to it, so the module method
        // always receives Optional.empty().
        return (T) HttpModule_ProvideOkHttpClientFactory.provideOkHttpClient(Optional.empty());

        case 6: // javax.inject.Provider<retrofit2.converter.moshi.MoshiConverterFactory> 
        // Depends on id 7; the first converter request therefore also creates and caches the Moshi
        // instance.
        return (T) HttpModule_ProvideMoshiConverterFactoryFactory.provideMoshiConverterFactory(singletonC.provideMoshiProvider.get());

        case 7: // javax.inject.Provider<com.squareup.moshi.Moshi> 
        // Needs no arguments, which is why no module instance is required for it.
        return (T) HttpModule_ProvideMoshiFactory.provideMoshi();

        case 8: // javax.inject.Provider<ke.co.safeguard.biometrics.common.shift.ShiftClient> 
        return (T) ShiftModule_ProvideShiftClientFactory.provideShiftClient(singletonC.provideOkHttpClientProvider.get(), singletonC.provideMoshiConverterFactoryProvider.get());

        case 9: // ke.co.safeguard.biometrics.gatekeeper.record.DeleteRecordWorker_AssistedFactory 
        // This worker is built with the GateRecordDao itself rather than a repository, fetched
        // from the cached provider each time a worker is created.
        return (T) new DeleteRecordWorker_AssistedFactory() {
          @Override
          public DeleteRecordWorker create(Context arg0, WorkerParameters arg1) {
            // The DAO lookup happens inside create, so the DAO is first built when the first such
            // worker is made, not when the factory is.
            return new DeleteRecordWorker(arg0, arg1, singletonC.provideGateRecordDaoProvider.get());
          }
        };

        case 10: // javax.inject.Provider<ke.co.safeguard.biometrics.gatekeeper.record.GateRecordDao> 
        // Same store-backed pattern as the other DAOs: cached GateRecordDao built over the shared
        // SafeStore.
        return (T) GateModule_ProvideGateRecordDaoFactory.provideGateRecordDao((SafeStore) singletonC.provideSafeStoreProvider.get());

        case 11: // ke.co.safeguard.biometrics.common.profile.ProfileSyncWorker_AssistedFactory 
        // Each ProfileSyncWorker gets a new ProfileRepository from the root, sharing preferences,
        // ProfileDao and ProfileClient with every other user.
        return (T) new ProfileSyncWorker_AssistedFactory() {
          @Override
          public ProfileSyncWorker create(Context arg0, WorkerParameters arg1) {
            return new ProfileSyncWorker(arg0, arg1, singletonC.profileRepository());
          }
        };

        case 12: // javax.inject.Provider<ke.co.safeguard.biometrics.common.profile.ProfileDao> 
        // ProfileDao is read both by ProfileRepository and directly by PendingSyncDataActivity and
        // GateRepository, all receiving this one cached instance.
        return (T) StoreModule_ProvideProfileDaoFactory.provideProfileDao((SafeStore) singletonC.provideSafeStoreProvider.get());

        case 13: // ke.co.safeguard.biometrics.clocking.clock.SyncClockDataWorker_AssistedFactory 
        // Built like id 0: the clock-data sync worker also gets a new SyncRepository per create
        // call.
        return (T) new SyncClockDataWorker_AssistedFactory() {
          @Override
          public SyncClockDataWorker create(Context arg0, WorkerParameters arg1) {
            return new SyncClockDataWorker(arg0, arg1, singletonC.syncRepository());
          }
        };

        case 14: // ke.co.safeguard.biometrics.gatekeeper.record.SyncRecordWorker_AssistedFactory 
        // The gate-record sync worker gets a fresh GateRecordRepository, so it shares the cached
        // DAO and GateClient but not repository state.
        return (T) new SyncRecordWorker_AssistedFactory() {
          @Override
          public SyncRecordWorker create(Context arg0, WorkerParameters arg1) {
            return new SyncRecordWorker(arg0, arg1, singletonC.gateRecordRepository());
          }
        };

        case 15: // javax.inject.Provider<ke.co.safeguard.biometrics.gatekeeper.common.GateClient> 
        // GateClient feeds both GateRecordRepository and the activity-level GateRepository.
        return (T) GateModule_ProvideGateClientFactory.provideGateClient(singletonC.provideOkHttpClientProvider.get(), singletonC.provideMoshiConverterFactoryProvider.get());

        case 16: // javax.inject.Provider<ke.co.safeguard.biometrics.common.auth.AuthClient> 
        // AuthClient is injected straight into ClockActivity, SiteLoginActivity and
        // SupervisorLoginActivity rather than through a repository.
        return (T) AuthModule_ProvideLoginClientFactory.provideLoginClient(singletonC.provideOkHttpClientProvider.get(), singletonC.provideMoshiConverterFactoryProvider.get());

        case 17: // javax.inject.Provider<ke.co.safeguard.biometrics.common.shift.ShiftDao> 
        // ShiftDao is used only by ShiftRepository, which the activity and view-model components
        // build themselves.
        return (T) StoreModule_ProvideShiftDaoFactory.provideShiftDao((SafeStore) singletonC.provideSafeStoreProvider.get());

        case 18: // javax.inject.Provider<ke.co.safeguard.biometrics.common.register.RegisterClient> 
        // RegisterClient has a single consumer, InstanceRegistrationActivity.
        return (T) RegisterModule_ProvideRegisterClientFactory.provideRegisterClient(singletonC.provideOkHttpClientProvider.get(), singletonC.provideMoshiConverterFactoryProvider.get());

        case 19: // javax.inject.Provider<ke.co.safeguard.biometrics.clocking.leave.LeaveClient> 
        // LeaveClient is only read by LeaveRepository in the view-model component.
        return (T) LeaveModule_ProvidesLeaveClientFactory.providesLeaveClient(singletonC.provideOkHttpClientProvider.get(), singletonC.provideMoshiConverterFactoryProvider.get());

        // Reached only if an id was assigned without a matching branch; it fails loudly rather
        // than returning null.
        default: throw new AssertionError(id);
      }
    }
  }

  // Builds a retained component bound to this root; it takes no seed values, so build() cannot
  // fail.
  private static final class ActivityRetainedCBuilder implements SafeguardApp_HiltComponents.ActivityRetainedC.Builder {
    private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

    private ActivityRetainedCBuilder(DaggerSafeguardApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public SafeguardApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonC);
    }
  }

  // Requires a Service before build(); Preconditions.checkNotNull in the setter rejects null
  // immediately.
  private static final class ServiceCBuilder implements SafeguardApp_HiltComponents.ServiceC.Builder {
    private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

    private Service service;

    private ServiceCBuilder(DaggerSafeguardApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public SafeguardApp_HiltComponents.ServiceC build() {
      // Throws if service() was never called on this builder.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  // Child component that lasts across configuration changes; it owns the cached lifecycle and
  // creates activity components that all point back to it.
  private static final class ActivityRetainedCImpl extends SafeguardApp_HiltComponents.ActivityRetainedC {
    private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Raw type because the binding is produced through a SwitchingProvider of Object and cast on
     * read in getActivityRetainedLifecycle.
     */
    private Provider lifecycleProvider;

    private ActivityRetainedCImpl(DaggerSafeguardApp_HiltComponents_SingletonC singletonC) {
      this.singletonC = singletonC;
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck caches the lifecycle, so every call to getActivityRetainedLifecycle on this
      // component returns the same object.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonC, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is safe only because id 0 of the nested provider builds the lifecycle type.
      return ((ActivityRetainedLifecycle) lifecycleProvider.get());
    }

    /**
     * Same id-switch scheme as the root provider, but with one binding; it keeps references to
     * both the root and this retained component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(DaggerSafeguardApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Creates the lifecycle object; caching is applied at the field, not here.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service-level component with no bindings of its own beyond its link to the root.
  private static final class ServiceCImpl extends SafeguardApp_HiltComponents.ServiceC {
    private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(DaggerSafeguardApp_HiltComponents_SingletonC singletonC, Service service) {
      this.singletonC = singletonC;


    }
  }

  // Needs the Activity before build(); the resulting activity component is tied to both the root
  // and the retained component that created this builder.
  private static final class ActivityCBuilder implements SafeguardApp_HiltComponents.ActivityC.Builder {
    private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerSafeguardApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SafeguardApp_HiltComponents.ActivityC build() {
      // Throws if activity() was not called; otherwise every ActivityCImpl shares the retained
      // component passed in.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedCImpl, activity);
    }
  }

  // Carries the root, retained and activity components down so a fragment component can reach all
  // three scopes.
  private static final class FragmentCBuilder implements SafeguardApp_HiltComponents.FragmentC.Builder {
    private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(DaggerSafeguardApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public SafeguardApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Adds a View on top of a fragment component; build() rejects a missing view.
  private static final class ViewWithFragmentCBuilder implements SafeguardApp_HiltComponents.ViewWithFragmentC.Builder {
    private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(DaggerSafeguardApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SafeguardApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // View component builder for views attached directly to an activity, without a fragment level.
  private static final class ViewCBuilder implements SafeguardApp_HiltComponents.ViewC.Builder {
    private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(DaggerSafeguardApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SafeguardApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonC, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // The SavedStateHandle is mandatory: build() throws without it, and LeaveViewModel receives it
  // as a constructor argument.
  private static final class ViewModelCBuilder implements SafeguardApp_HiltComponents.ViewModelC.Builder {
    private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(DaggerSafeguardApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public SafeguardApp_HiltComponents.ViewModelC build() {
      // Produces a new view-model component per build, so each gets its own providers and handle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonC, activityRetainedCImpl, savedStateHandle);
    }
  }

  // Holds only parent links; no view-level bindings are declared.
  private static final class ViewCImpl extends SafeguardApp_HiltComponents.ViewC {
    private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(DaggerSafeguardApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Component in which view models are created; it keeps the SavedStateHandle for the view models
  // that need it and builds its own leave and shift repositories.
  private static final class ViewModelCImpl extends SafeguardApp_HiltComponents.ViewModelC {
    /**
     * Passed only to LeaveViewModel in the code shown; the other three view models do not take it.
     */
    private final SavedStateHandle savedStateHandle;

    private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These four providers are not wrapped in DoubleCheck, so each get() constructs a brand-new
     * view model with fresh repositories.
     */
    private Provider<LeaveViewModel> leaveViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<ShiftViewModel> shiftViewModelProvider;

    private Provider<SyncViewModel> syncViewModelProvider;

    /**
     * Fresh LeaveRepository per call over the shared preferences and LeaveClient.
     */
    private LeaveRepository leaveRepository() {
      return new LeaveRepository(singletonC.provideSharedPreferencesProvider.get(), singletonC.providesLeaveClientProvider.get());
    }

    /**
     * Identical in construction to the activity component's shiftRepository: new repository,
     * shared preferences, ShiftDao and ShiftClient.
     */
    private ShiftRepository shiftRepository() {
      return new ShiftRepository(singletonC.provideSharedPreferencesProvider.get(), singletonC.provideShiftDaoProvider.get(), singletonC.provideShiftClientProvider.get());
    }

    private ViewModelCImpl(DaggerSafeguardApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // Runs after savedStateHandle is assigned, so providers created here can read it when get()
      // is called.
      initialize(savedStateHandleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Ids 0 to 3 select LeaveViewModel, ProfileViewModel, ShiftViewModel and SyncViewModel in
      // the nested provider's switch.
      this.leaveViewModelProvider = new SwitchingProvider<LeaveViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 0);
      this.profileViewModelProvider = new SwitchingProvider<ProfileViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 1);
      this.shiftViewModelProvider = new SwitchingProvider<ShiftViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 2);
      this.syncViewModelProvider = new SwitchingProvider<SyncViewModel>(singletonC, activityRetainedCImpl, viewModelCImpl, 3);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are the view models' fully qualified class names and values are the four uncached
      // providers; four entries, matching the map capacity.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(4).put("ke.co.safeguard.biometrics.clocking.leave.LeaveViewModel", ((Provider) leaveViewModelProvider)).put("ke.co.safeguard.biometrics.common.profile.ProfileViewModel", ((Provider) profileViewModelProvider)).put("ke.co.safeguard.biometrics.common.shift.ShiftViewModel", ((Provider) shiftViewModelProvider)).put("ke.co.safeguard.biometrics.common.profile.SyncViewModel", ((Provider) syncViewModelProvider)).build();
    }

    /**
     * Switches on id to build one view model per call; it reaches root bindings through singletonC
     * and per-component repositories through viewModelCImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerSafeguardApp_HiltComponents_SingletonC singletonC,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonC = singletonC;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // ke.co.safeguard.biometrics.clocking.leave.LeaveViewModel 
          // Takes three arguments in this order: shared preferences, a new LeaveRepository and
          // this component's SavedStateHandle.
          return (T) new LeaveViewModel(singletonC.provideSharedPreferencesProvider.get(), viewModelCImpl.leaveRepository(), viewModelCImpl.savedStateHandle);

          case 1: // ke.co.safeguard.biometrics.common.profile.ProfileViewModel 
          // ProfileViewModel receives a new ProfileRepository from the root, not from this
          // component.
          return (T) new ProfileViewModel(singletonC.profileRepository());

          case 2: // ke.co.safeguard.biometrics.common.shift.ShiftViewModel 
          // Gets both the shared preferences and a new ShiftRepository built in this component.
          return (T) new ShiftViewModel(singletonC.provideSharedPreferencesProvider.get(), viewModelCImpl.shiftRepository());

          case 3: // ke.co.safeguard.biometrics.common.profile.SyncViewModel 
          // Wraps a fresh SyncRepository, the same construction the sync workers use.
          return (T) new SyncViewModel(singletonC.syncRepository());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Fragment component: it injects dialog and fragment classes, drawing shared bindings from the
  // root and GateRepository from its activity component.
  private static final class FragmentCImpl extends SafeguardApp_HiltComponents.FragmentC {
    private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(DaggerSafeguardApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so a fragment uses the same view-model keys and
      // builder as its host activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes all four levels so a view inside a fragment can reach the fragment, activity,
      // retained and root components.
      return new ViewWithFragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectDialogSettings(DialogSettings dialogSettings) {
      injectDialogSettings2(dialogSettings);
    }

    /**
     * Nothing is injected, so the call leaves the fragment unchanged.
     */
    @Override
    public void injectProfilePickerFragment(ProfilePickerFragment profilePickerFragment) {
    }

    @Override
    public void injectDialogGateRecordDetails(DialogGateRecordDetails dialogGateRecordDetails) {
      injectDialogGateRecordDetails2(dialogGateRecordDetails);
    }

    @Override
    public void injectVerifyAdultFragment(VerifyAdultFragment verifyAdultFragment) {
      injectVerifyAdultFragment2(verifyAdultFragment);
    }

    @Override
    public void injectVerifyMinorFragment(VerifyMinorFragment verifyMinorFragment) {
      injectVerifyMinorFragment2(verifyMinorFragment);
    }

    @Override
    public void injectVerifyVehicleFragment(VerifyVehicleFragment verifyVehicleFragment) {
      injectVerifyVehicleFragment2(verifyVehicleFragment);
    }

    @Override
    public void injectFragmentAdultDetails(FragmentAdultDetails fragmentAdultDetails) {
      injectFragmentAdultDetails2(fragmentAdultDetails);
    }

    @Override
    public void injectFragmentMinorDetails(FragmentMinorDetails fragmentMinorDetails) {
      injectFragmentMinorDetails2(fragmentMinorDetails);
    }

    @CanIgnoreReturnValue
    private DialogSettings injectDialogSettings2(DialogSettings instance) {
      // DialogSettings only needs the shared preferences.
      DialogSettings_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DialogGateRecordDetails injectDialogGateRecordDetails2(
        DialogGateRecordDetails instance) {
      // Repository is injected before preferences; each call makes a new ProfileRepository for
      // this dialog.
      DialogGateRecordDetails_MembersInjector.injectRepository(instance, singletonC.profileRepository());
      DialogGateRecordDetails_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VerifyAdultFragment injectVerifyAdultFragment2(VerifyAdultFragment instance) {
      VerifyAdultFragment_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VerifyMinorFragment injectVerifyMinorFragment2(VerifyMinorFragment instance) {
      VerifyMinorFragment_MembersInjector.injectRepository(instance, singletonC.profileRepository());
      VerifyMinorFragment_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private VerifyVehicleFragment injectVerifyVehicleFragment2(VerifyVehicleFragment instance) {
      VerifyVehicleFragment_MembersInjector.injectRepository(instance, singletonC.profileRepository());
      VerifyVehicleFragment_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentAdultDetails injectFragmentAdultDetails2(FragmentAdultDetails instance) {
      // Uses both a new ProfileRepository from the root and a new GateRepository built by the
      // activity component.
      FragmentAdultDetails_MembersInjector.injectRepository(instance, singletonC.profileRepository());
      FragmentAdultDetails_MembersInjector.injectGateRepository(instance, activityCImpl.gateRepository());
      FragmentAdultDetails_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      // Moshi comes from the root's cached provider, the same instance the converter factory
      // wraps.
      FragmentAdultDetails_MembersInjector.injectMoshi(instance, singletonC.provideMoshiProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FragmentMinorDetails injectFragmentMinorDetails2(FragmentMinorDetails instance) {
      FragmentMinorDetails_MembersInjector.injectRepository(instance, singletonC.profileRepository());
      FragmentMinorDetails_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }
  }

  // Component for views inside fragments; it keeps parent links but declares no bindings.
  private static final class ViewWithFragmentCImpl extends SafeguardApp_HiltComponents.ViewWithFragmentC {
    private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(DaggerSafeguardApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Activity component: it injects each activity's fields, creates fragment, view and view-model
  // builders, and builds its own ShiftRepository and GateRepository instances.
  private static final class ActivityCImpl extends SafeguardApp_HiltComponents.ActivityC {
    private final DaggerSafeguardApp_HiltComponents_SingletonC singletonC;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(DaggerSafeguardApp_HiltComponents_SingletonC singletonC,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonC = singletonC;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Built the same way as the view-model component's version: new repository, shared
     * preferences, ShiftDao and ShiftClient.
     */
    private ShiftRepository shiftRepository() {
      return new ShiftRepository(singletonC.provideSharedPreferencesProvider.get(), singletonC.provideShiftDaoProvider.get(), singletonC.provideShiftClientProvider.get());
    }

    private GateRepository gateRepository() {
      // Argument order differs from the other repositories: ProfileDao, GateClient, then
      // SharedPreferences, matching GateRepository's constructor; a new instance is made per call.
      return new GateRepository(singletonC.provideProfileDaoProvider.get(), singletonC.provideGateClientProvider.get(), singletonC.provideSharedPreferencesProvider.get());
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Combines the Application, the view-model key set and a new ViewModelCBuilder; each call
      // produces a new factory object.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonC.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Four keys, one from each view model's key module, matching the four entries in the
      // view-model component's map.
      return SetBuilder.<String>newSetBuilder(4).add(LeaveViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ProfileViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ShiftViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SyncViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // New builder per call, bound to this activity's retained component so view models share its
      // scope.
      return new ViewModelCBuilder(singletonC, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragments hosted by this activity get components that point back to this exact
      // ActivityCImpl.
      return new FragmentCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonC, activityRetainedCImpl, activityCImpl);
    }

    /**
     * ClockingActivity and GatekeeperActivity receive nothing here; their inject methods return
     * without touching the instance.
     */
    @Override
    public void injectClockingActivity(ClockingActivity clockingActivity) {
    }

    @Override
    public void injectGatekeeperActivity(GatekeeperActivity gatekeeperActivity) {
    }

    /**
     * Each public inject method forwards to a private helper that sets the members and returns the
     * instance; callers ignore that return value.
     */
    @Override
    public void injectScanUserActivity(ScanUserActivity scanUserActivity) {
      injectScanUserActivity2(scanUserActivity);
    }

    @Override
    public void injectClockActivity(ClockActivity clockActivity) {
      injectClockActivity2(clockActivity);
    }

    @Override
    public void injectPendingSyncDataActivity(PendingSyncDataActivity pendingSyncDataActivity) {
      injectPendingSyncDataActivity2(pendingSyncDataActivity);
    }

    @Override
    public void injectDischargeActivity(DischargeActivity dischargeActivity) {
      injectDischargeActivity2(dischargeActivity);
    }

    @Override
    public void injectPhotoIDEnrollActivity(PhotoIDEnrollActivity photoIDEnrollActivity) {
      injectPhotoIDEnrollActivity2(photoIDEnrollActivity);
    }

    @Override
    public void injectScanBiometricsActivity(ScanBiometricsActivity scanBiometricsActivity) {
      injectScanBiometricsActivity2(scanBiometricsActivity);
    }

    @Override
    public void injectSelectProfileActivity(SelectProfileActivity selectProfileActivity) {
    }

    @Override
    public void injectSelectClockingActivity(SelectClockingActivity selectClockingActivity) {
    }

    @Override
    public void injectLeaveActivity(LeaveActivity leaveActivity) {
      injectLeaveActivity2(leaveActivity);
    }

    @Override
    public void injectSelectLeaveActivity(SelectLeaveActivity selectLeaveActivity) {
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectSiteLoginActivity(SiteLoginActivity siteLoginActivity) {
      injectSiteLoginActivity2(siteLoginActivity);
    }

    @Override
    public void injectSupervisorLoginActivity(SupervisorLoginActivity supervisorLoginActivity) {
      injectSupervisorLoginActivity2(supervisorLoginActivity);
    }

    @Override
    public void injectDashboardActivity(DashboardActivity dashboardActivity) {
      injectDashboardActivity2(dashboardActivity);
    }

    @Override
    public void injectProfileLoginActivity(ProfileLoginActivity profileLoginActivity) {
      injectProfileLoginActivity2(profileLoginActivity);
    }

    @Override
    public void injectInstanceRegistrationActivity(
        InstanceRegistrationActivity instanceRegistrationActivity) {
      injectInstanceRegistrationActivity2(instanceRegistrationActivity);
    }

    @Override
    public void injectGatebookActivity(GatebookActivity gatebookActivity) {
      injectGatebookActivity2(gatebookActivity);
    }

    @Override
    public void injectRegisterActivity(RegisterActivity registerActivity) {
      injectRegisterActivity2(registerActivity);
    }

    @Override
    public void injectSearchActivity(SearchActivity searchActivity) {
      injectSearchActivity2(searchActivity);
    }

    @Override
    public void injectSelectEnrollActivity(SelectEnrollActivity selectEnrollActivity) {
      injectSelectEnrollActivity2(selectEnrollActivity);
    }

    @Override
    public void injectGateDischargeActivity(GateDischargeActivity gateDischargeActivity) {
      injectGateDischargeActivity2(gateDischargeActivity);
    }

    @Override
    public void injectGateEnrollActivity(GateEnrollActivity gateEnrollActivity) {
      injectGateEnrollActivity2(gateEnrollActivity);
    }

    @Override
    public void injectSelectUserActivity(SelectUserActivity selectUserActivity) {
      injectSelectUserActivity2(selectUserActivity);
    }

    @Override
    public void injectAddGateRecordActivity(AddGateRecordActivity addGateRecordActivity) {
      injectAddGateRecordActivity2(addGateRecordActivity);
    }

    @Override
    public void injectGateLoginActivity(GateLoginActivity gateLoginActivity) {
      injectGateLoginActivity2(gateLoginActivity);
    }

    @Override
    public void injectCompleteAdultProfileActivity(
        CompleteAdultProfileActivity completeAdultProfileActivity) {
      injectCompleteAdultProfileActivity2(completeAdultProfileActivity);
    }

    @Override
    public void injectRegisterAdultActivity(RegisterAdultActivity registerAdultActivity) {
      injectRegisterAdultActivity2(registerAdultActivity);
    }

    @Override
    public void injectRegisterMinorActivity(RegisterMinorActivity registerMinorActivity) {
      injectRegisterMinorActivity2(registerMinorActivity);
    }

    @Override
    public void injectEditUserActivity(EditUserActivity editUserActivity) {
      injectEditUserActivity2(editUserActivity);
    }

    @Override
    public void injectUsersActivity(UsersActivity usersActivity) {
      injectUsersActivity2(usersActivity);
    }

    @CanIgnoreReturnValue
    private ScanUserActivity injectScanUserActivity2(ScanUserActivity instance) {
      // ScanUserActivity only needs a new ProfileRepository.
      ScanUserActivity_MembersInjector.injectRepository(instance, singletonC.profileRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private ClockActivity injectClockActivity2(ClockActivity instance) {
      // ClockActivity gets five members: a new ProfileRepository plus the cached AuthClient,
      // ShiftClient, SyncDataDao and SharedPreferences.
      ClockActivity_MembersInjector.injectProfileRepository(instance, singletonC.profileRepository());
      ClockActivity_MembersInjector.injectAuthClient(instance, singletonC.provideLoginClientProvider.get());
      ClockActivity_MembersInjector.injectShiftClient(instance, singletonC.provideShiftClientProvider.get());
      ClockActivity_MembersInjector.injectSyncDataDao(instance, singletonC.provideSyncDataDaoProvider.get());
      ClockActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private PendingSyncDataActivity injectPendingSyncDataActivity2(
        PendingSyncDataActivity instance) {
      // Besides a new ProfileRepository, this activity gets the cached ProfileDao and SyncDataDao
      // directly, so it sees the same DAO instances the repositories use.
      PendingSyncDataActivity_MembersInjector.injectProfileRepository(instance, singletonC.profileRepository());
      PendingSyncDataActivity_MembersInjector.injectProfileDao(instance, singletonC.provideProfileDaoProvider.get());
      PendingSyncDataActivity_MembersInjector.injectSyncDataDao(instance, singletonC.provideSyncDataDaoProvider.get());
      PendingSyncDataActivity_MembersInjector.injectShiftClient(instance, singletonC.provideShiftClientProvider.get());
      PendingSyncDataActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DischargeActivity injectDischargeActivity2(DischargeActivity instance) {
      DischargeActivity_MembersInjector.injectRepository(instance, singletonC.profileRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private PhotoIDEnrollActivity injectPhotoIDEnrollActivity2(PhotoIDEnrollActivity instance) {
      PhotoIDEnrollActivity_MembersInjector.injectProfileRepository(instance, singletonC.profileRepository());
      PhotoIDEnrollActivity_MembersInjector.injectShiftClient(instance, singletonC.provideShiftClientProvider.get());
      PhotoIDEnrollActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ScanBiometricsActivity injectScanBiometricsActivity2(ScanBiometricsActivity instance) {
      ScanBiometricsActivity_MembersInjector.injectProfileRepository(instance, singletonC.profileRepository());
      ScanBiometricsActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private LeaveActivity injectLeaveActivity2(LeaveActivity instance) {
      LeaveActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SiteLoginActivity injectSiteLoginActivity2(SiteLoginActivity instance) {
      // SiteLoginActivity is the only activity given a ShiftRepository, built by this component's
      // shiftRepository method.
      SiteLoginActivity_MembersInjector.injectShiftRepository(instance, shiftRepository());
      SiteLoginActivity_MembersInjector.injectProfileRepository(instance, singletonC.profileRepository());
      SiteLoginActivity_MembersInjector.injectAuthClient(instance, singletonC.provideLoginClientProvider.get());
      SiteLoginActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SupervisorLoginActivity injectSupervisorLoginActivity2(SupervisorLoginActivity instance) {
      SupervisorLoginActivity_MembersInjector.injectAuthClient(instance, singletonC.provideLoginClientProvider.get());
      SupervisorLoginActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DashboardActivity injectDashboardActivity2(DashboardActivity instance) {
      DashboardActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      DashboardActivity_MembersInjector.injectProfileRepository(instance, singletonC.profileRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private ProfileLoginActivity injectProfileLoginActivity2(ProfileLoginActivity instance) {
      ProfileLoginActivity_MembersInjector.injectProfileRepository(instance, singletonC.profileRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private InstanceRegistrationActivity injectInstanceRegistrationActivity2(
        InstanceRegistrationActivity instance) {
      // Receives the cached RegisterClient, its only consumer in the graph.
      InstanceRegistrationActivity_MembersInjector.injectClient(instance, singletonC.provideRegisterClientProvider.get());
      InstanceRegistrationActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private GatebookActivity injectGatebookActivity2(GatebookActivity instance) {
      GatebookActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      GatebookActivity_MembersInjector.injectRepository(instance, singletonC.profileRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private RegisterActivity injectRegisterActivity2(RegisterActivity instance) {
      RegisterActivity_MembersInjector.injectProfileRepository(instance, singletonC.profileRepository());
      // Gets a new GateRepository and a new ProfileRepository, both backed by the shared
      // ProfileDao.
      RegisterActivity_MembersInjector.injectGateRepository(instance, gateRepository());
      RegisterActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SearchActivity injectSearchActivity2(SearchActivity instance) {
      SearchActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      SearchActivity_MembersInjector.injectRepository(instance, singletonC.profileRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private SelectEnrollActivity injectSelectEnrollActivity2(SelectEnrollActivity instance) {
      SelectEnrollActivity_MembersInjector.injectRepository(instance, singletonC.profileRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private GateDischargeActivity injectGateDischargeActivity2(GateDischargeActivity instance) {
      // Gate repository is set first, then the profile repository; both are fresh instances for
      // this activity.
      GateDischargeActivity_MembersInjector.injectGateRepository(instance, gateRepository());
      GateDischargeActivity_MembersInjector.injectProfileRepository(instance, singletonC.profileRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private GateEnrollActivity injectGateEnrollActivity2(GateEnrollActivity instance) {
      // GateEnrollActivity's repository field takes a GateRepository, not a ProfileRepository.
      GateEnrollActivity_MembersInjector.injectRepository(instance, gateRepository());
      GateEnrollActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SelectUserActivity injectSelectUserActivity2(SelectUserActivity instance) {
      SelectUserActivity_MembersInjector.injectRepository(instance, singletonC.profileRepository());
      SelectUserActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private AddGateRecordActivity injectAddGateRecordActivity2(AddGateRecordActivity instance) {
      // Gets a new GateRecordRepository, the same construction the gate-record sync worker uses.
      AddGateRecordActivity_MembersInjector.injectGateRecordRepository(instance, singletonC.gateRecordRepository());
      AddGateRecordActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private GateLoginActivity injectGateLoginActivity2(GateLoginActivity instance) {
      GateLoginActivity_MembersInjector.injectRepository(instance, singletonC.profileRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private CompleteAdultProfileActivity injectCompleteAdultProfileActivity2(
        CompleteAdultProfileActivity instance) {
      CompleteAdultProfileActivity_MembersInjector.injectRepository(instance, gateRepository());
      CompleteAdultProfileActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RegisterAdultActivity injectRegisterAdultActivity2(RegisterAdultActivity instance) {
      RegisterAdultActivity_MembersInjector.injectGateRepository(instance, gateRepository());
      RegisterAdultActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private RegisterMinorActivity injectRegisterMinorActivity2(RegisterMinorActivity instance) {
      RegisterMinorActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      RegisterMinorActivity_MembersInjector.injectGateRepository(instance, gateRepository());
      return instance;
    }

    @CanIgnoreReturnValue
    private EditUserActivity injectEditUserActivity2(EditUserActivity instance) {
      // EditUserActivity receives three members: new gate and profile repositories plus the shared
      // preferences.
      EditUserActivity_MembersInjector.injectGateRepository(instance, gateRepository());
      EditUserActivity_MembersInjector.injectProfileRepository(instance, singletonC.profileRepository());
      EditUserActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private UsersActivity injectUsersActivity2(UsersActivity instance) {
      // UsersActivity ends the list with a new ProfileRepository and the shared SharedPreferences
      // instance.
      UsersActivity_MembersInjector.injectRepository(instance, singletonC.profileRepository());
      UsersActivity_MembersInjector.injectSharedPreferences(instance, singletonC.provideSharedPreferencesProvider.get());
      return instance;
    }
  }
}
