/*
 * Declares the dependency-injection component tree that Dagger and Hilt assemble for this app: a
 * singleton root with activity-retained and service children, activity and view-model children
 * under the activity-retained level, fragment and view children under activities, and a
 * view-with-fragment child under fragments. Each child is linked to its parent by a small builder
 * module, installed in the parent, that names the child in its subcomponents list and binds the
 * child's Builder to the matching framework builder interface. The Hilt component managers then
 * request those builders through the entry-point interfaces each parent implements. The app's own
 * modules are installed only at the singleton root, so their bindings are inherited by every
 * descendant, while injection into activities and fragments goes through the per-class injector
 * interfaces their component extends.
 */
package ke.co.safeguard.biometrics;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import ke.co.safeguard.biometrics.activities.ScanUserActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.clocking.ClockingActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.clocking.clock.ClockActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.clocking.clock.DeleteClockDataWorker_HiltModule;
import ke.co.safeguard.biometrics.clocking.clock.PendingSyncDataActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.clocking.clock.SelectClockingActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.clocking.clock.SyncClockDataWorker_HiltModule;
import ke.co.safeguard.biometrics.clocking.enroll.DischargeActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.clocking.enroll.PhotoIDEnrollActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.clocking.enroll.ProfilePickerFragment_GeneratedInjector;
import ke.co.safeguard.biometrics.clocking.enroll.ScanBiometricsActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.clocking.enroll.SelectProfileActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.clocking.leave.LeaveActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.clocking.leave.LeaveModule;
import ke.co.safeguard.biometrics.clocking.leave.LeaveViewModel_HiltModules;
import ke.co.safeguard.biometrics.clocking.leave.SelectLeaveActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.common.MainActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.common.auth.AuthModule;
import ke.co.safeguard.biometrics.common.auth.SiteLoginActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.common.auth.SupervisorLoginActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.common.dashboard.DashboardActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.common.dashboard.DialogSettings_GeneratedInjector;
import ke.co.safeguard.biometrics.common.http.DebugHttpBindModule;
import ke.co.safeguard.biometrics.common.http.HttpModule;
import ke.co.safeguard.biometrics.common.profile.ProfileLoginActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.common.profile.ProfileModule;
import ke.co.safeguard.biometrics.common.profile.ProfileSyncWorker_HiltModule;
import ke.co.safeguard.biometrics.common.profile.ProfileViewModel_HiltModules;
import ke.co.safeguard.biometrics.common.profile.SyncViewModel_HiltModules;
import ke.co.safeguard.biometrics.common.register.InstanceRegistrationActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.common.register.RegisterModule;
import ke.co.safeguard.biometrics.common.shift.ShiftModule;
import ke.co.safeguard.biometrics.common.shift.ShiftViewModel_HiltModules;
import ke.co.safeguard.biometrics.common.store.StoreModule;
import ke.co.safeguard.biometrics.common.vehicles.VehiclesDBModule;
import ke.co.safeguard.biometrics.gatebook.GatebookActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.gatebook.RegisterActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.gatebook.SearchActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.gatebook.SelectEnrollActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.GatekeeperActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.common.GateModule;
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateDischargeActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.enroll.GateEnrollActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.enroll.SelectUserActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.record.AddGateRecordActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.record.DeleteRecordWorker_HiltModule;
import ke.co.safeguard.biometrics.gatekeeper.record.DialogGateRecordDetails_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.record.GateLoginActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.record.SyncRecordWorker_HiltModule;
import ke.co.safeguard.biometrics.gatekeeper.record.verify.VerifyAdultFragment_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.record.verify.VerifyMinorFragment_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.record.verify.VerifyVehicleFragment_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.register.adult.CompleteAdultProfileActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.register.adult.FragmentAdultDetails_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.register.adult.RegisterAdultActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.register.minor.FragmentMinorDetails_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.register.minor.RegisterMinorActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.users.EditUserActivity_GeneratedInjector;
import ke.co.safeguard.biometrics.gatekeeper.users.UsersActivity_GeneratedInjector;

/**
 * Serves only as a namespace for the nested component and module types, and the private
 * constructor keeps it from being instantiated.
 */
public final class SafeguardApp_HiltComponents {
  private SafeguardApp_HiltComponents() {
  }

  /**
   * Lowest level of the tree: it adds no modules or injector interfaces of its own, so it exposes
   * only bindings inherited from FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Fragment-level component. Implementing ViewWithFragmentComponentBuilderEntryPoint lets the
   * view component manager fetch the child builder from a fragment's component. The injector
   * interfaces supply the injection methods for the fragment and dialog classes they name, so a
   * fragment class gets injected at this level only if its injector appears in this list.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent,
      ProfilePickerFragment_GeneratedInjector, DialogSettings_GeneratedInjector,
      DialogGateRecordDetails_GeneratedInjector, VerifyAdultFragment_GeneratedInjector,
      VerifyMinorFragment_GeneratedInjector, VerifyVehicleFragment_GeneratedInjector,
      FragmentAdultDetails_GeneratedInjector, FragmentMinorDetails_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * ActivityC installs this module, which makes FragmentC its child and answers requests for the
   * framework FragmentComponentBuilder with FragmentC.Builder.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * View-level child of ActivityC with no modules or injectors of its own, so it sees only
   * inherited bindings. It differs from ViewWithFragmentC only in its parent, which is the
   * activity rather than a fragment.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * ActivityC installs this module to make ViewC its child and to expose ViewC.Builder as the
   * framework ViewComponentBuilder.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * View-model component. Its BindsModules hold the bindings for the leave, profile, shift and
   * sync view models, while the matching KeyModules sit one level up in ActivityRetainedC. The
   * Hilt view-model factory reads the keys at that level to decide which view models it handles,
   * then builds a ViewModelC through its builder to create the instance.
   */
  @Subcomponent(
      modules =  {
          LeaveViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          ShiftViewModel_HiltModules.BindsModule.class,
          SyncViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, so each view-model component is a child of the
   * activity-retained level rather than of an individual activity component.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Activity-level component. Its entry-point interfaces let Hilt fetch the fragment builder, the
   * view builder and the default view-model factories from an activity's component. Each injector
   * interface in the long list gives the activity it names an injection method.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent,
      ScanUserActivity_GeneratedInjector, ClockingActivity_GeneratedInjector,
      ClockActivity_GeneratedInjector, PendingSyncDataActivity_GeneratedInjector,
      SelectClockingActivity_GeneratedInjector, DischargeActivity_GeneratedInjector,
      PhotoIDEnrollActivity_GeneratedInjector, ScanBiometricsActivity_GeneratedInjector,
      SelectProfileActivity_GeneratedInjector, LeaveActivity_GeneratedInjector,
      SelectLeaveActivity_GeneratedInjector, MainActivity_GeneratedInjector,
      SiteLoginActivity_GeneratedInjector, SupervisorLoginActivity_GeneratedInjector,
      DashboardActivity_GeneratedInjector, ProfileLoginActivity_GeneratedInjector,
      InstanceRegistrationActivity_GeneratedInjector, GatebookActivity_GeneratedInjector,
      RegisterActivity_GeneratedInjector, SearchActivity_GeneratedInjector,
      SelectEnrollActivity_GeneratedInjector, GatekeeperActivity_GeneratedInjector,
      GateDischargeActivity_GeneratedInjector, GateEnrollActivity_GeneratedInjector,
      SelectUserActivity_GeneratedInjector, AddGateRecordActivity_GeneratedInjector,
      GateLoginActivity_GeneratedInjector, CompleteAdultProfileActivity_GeneratedInjector,
      RegisterAdultActivity_GeneratedInjector, RegisterMinorActivity_GeneratedInjector,
      EditUserActivity_GeneratedInjector, UsersActivity_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed in ActivityRetainedC, which makes each activity component a child of the
   * activity-retained component and lets it see the bindings that survive configuration changes.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Activity-retained component, the level that outlives configuration changes and parents both
   * ActivityC and ViewModelC. Besides the two builder modules, it holds the view-model key modules
   * used by the factory lookup and the lifecycle module, and the lifecycle entry point lets the
   * retained-component manager reach that lifecycle.
   */
  @Subcomponent(
      modules =  {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          LeaveViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          ShiftViewModel_HiltModules.KeyModule.class,
          SyncViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installed in the singleton root, so the activity-retained component manager obtains
   * ActivityRetainedC.Builder through the root's builder entry point and this binding.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Service-level child of the root with no modules or injectors of its own, so it exposes only
   * bindings inherited from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Installed in the root so that the service component manager can build ServiceC through the
   * ServiceComponentBuilder entry point.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Component(
      modules =  {
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ApplicationContextModule.class,
          AppModule.class,
          AuthModule.class,
          DebugHttpBindModule.class,
          GateModule.class,
          HttpModule.class,
          LeaveModule.class,
          ProfileModule.class,
          RegisterModule.class,
          ShiftModule.class,
          StoreModule.class,
          VehiclesDBModule.class,
          DeleteClockDataWorker_HiltModule.class,
          DeleteRecordWorker_HiltModule.class,
          ProfileSyncWorker_HiltModule.class,
          SyncClockDataWorker_HiltModule.class,
          SyncRecordWorker_HiltModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements SafeguardApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }
}
