/*
 * Wires the application's object graph as a tree of components. Builder collects modules and
 * creates SingletonCImpl, which owns lazily built, cached repositories, the scene service, the
 * scene database and an application coroutine scope. Each parent hands out builders for its
 * children, and each child keeps references to its parents instead of copying their bindings.
 * Activity and fragment components return a view model factory made from a key set and a
 * ViewModelCBuilder. Each ViewModelCImpl maps 39 view model classes to switching providers that
 * build a new view model, with new use cases, on every request, while repositories come from the
 * singleton.
 */
package com.jalrovan;

import android.app.Activity;
import android.app.Service;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.calverex.smart.device.offlinereminder.data.OfflineBusiness;
import com.calverex.smart.device.offlinereminder.data.provider.RepositoryProvider;
import com.calverex.smart.device.offlinereminder.data.provider.RepositoryProvider_ProviderOfflineReminderRepositoryFactory;
import com.calverex.smart.device.offlinereminder.usecase.api.di.provider.DispatcherProvider;
import com.calverex.smart.device.offlinereminder.usecase.api.di.provider.DispatcherProvider_ProviderIoDispatcherFactory;
import com.calverex.smart.device.offlinereminder.usecase.api.repository.IOfflineReminderRepository;
import com.calverex.smart.device.offlinereminder.usecase.api.usecase.IDevOfflineReminderUsecase;
import com.calverex.smart.device.offlinereminder.usecase.provider.UsecaseProvider;
import com.calverex.smart.device.offlinereminder.usecase.provider.UsecaseProvider_ProviderOfflineReminderUsecaseFactory;
import com.calverex.smart.family.usecase.interf.IRoomTagUseCase;
import com.calverex.smart.scene.action.delay.DelayActivity;
import com.calverex.smart.scene.action.delay.DelayViewModel;
import com.calverex.smart.scene.action.delay.DelayViewModel_HiltModules;
import com.calverex.smart.scene.action.delay.DelayViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.action.delay.DelayViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.action.linkage.ChooseLinkageActivity;
import com.calverex.smart.scene.action.linkage.ChooseLinkageViewModel;
import com.calverex.smart.scene.action.linkage.ChooseLinkageViewModel_HiltModules;
import com.calverex.smart.scene.action.linkage.ChooseLinkageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.action.linkage.ChooseLinkageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.action.linkage.LinkageTypeListActivity;
import com.calverex.smart.scene.action.linkage.LinkageTypeViewModel;
import com.calverex.smart.scene.action.linkage.LinkageTypeViewModel_HiltModules;
import com.calverex.smart.scene.action.linkage.LinkageTypeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.action.linkage.LinkageTypeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.action.push.MessagePushActivity;
import com.calverex.smart.scene.action.push.MessagePushViewModel;
import com.calverex.smart.scene.action.push.MessagePushViewModel_HiltModules;
import com.calverex.smart.scene.action.push.MessagePushViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.action.push.MessagePushViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.action.push.ShoppingServiceFragment;
import com.calverex.smart.scene.api.ISceneService;
import com.calverex.smart.scene.business.interfaces.IRoomTagViewModelDelegate;
import com.calverex.smart.scene.business.roomtag.DefaultRoomTagViewModelDelegateModule;
import com.calverex.smart.scene.business.roomtag.DefaultRoomTagViewModelDelegateModule_ProvideRoomTagViewModelDelegateFactory;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeActivity;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeViewModel;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeViewModel_HiltModules;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.condition.geofencing.GeofencingModeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.condition.member.LockMemberActivity;
import com.calverex.smart.scene.condition.member.LockMemberViewModel;
import com.calverex.smart.scene.condition.member.LockMemberViewModel_HiltModules;
import com.calverex.smart.scene.condition.member.LockMemberViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.condition.member.LockMemberViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.condition.position.ChooseCityActivity;
import com.calverex.smart.scene.condition.position.ChooseCityViewModel;
import com.calverex.smart.scene.condition.position.ChooseCityViewModel_HiltModules;
import com.calverex.smart.scene.condition.position.ChooseCityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.condition.position.ChooseCityViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.condition.timer.TimerActivity;
import com.calverex.smart.scene.condition.timer.TimerOptionActivity;
import com.calverex.smart.scene.condition.timer.TimerViewModel;
import com.calverex.smart.scene.condition.timer.TimerViewModel_HiltModules;
import com.calverex.smart.scene.condition.timer.TimerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.condition.timer.TimerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.condition.weather.WeatherListActivity;
import com.calverex.smart.scene.condition.weather.WeatherListViewModel;
import com.calverex.smart.scene.condition.weather.WeatherListViewModel_HiltModules;
import com.calverex.smart.scene.condition.weather.WeatherListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.condition.weather.WeatherListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.condition.weather.detail.SunTimerDialogFragment;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailActivity;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailViewModel;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailViewModel_HiltModules;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.condition.weather.detail.WeatherEnumFragment;
import com.calverex.smart.scene.construct.detail.ActionDeviceDialogFragment;
import com.calverex.smart.scene.construct.detail.ActionDialogFragment;
import com.calverex.smart.scene.construct.detail.ConditionDeviceDialogFragment;
import com.calverex.smart.scene.construct.detail.ConditionDialogFragment;
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel;
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel_HiltModules;
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.construct.detail.SceneDetailActionFragment;
import com.calverex.smart.scene.construct.detail.SceneDetailActivity;
import com.calverex.smart.scene.construct.detail.SceneDetailConditionFragment;
import com.calverex.smart.scene.construct.detail.StatusConditionDialogFragment;
import com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel;
import com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel_HiltModules;
import com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.construct.effectscope.SceneEffectScopeSettingFragment;
import com.calverex.smart.scene.construct.extension.EffectivePeriodActivity;
import com.calverex.smart.scene.construct.extension.EffectivePeriodViewModel;
import com.calverex.smart.scene.construct.extension.EffectivePeriodViewModel_HiltModules;
import com.calverex.smart.scene.construct.extension.EffectivePeriodViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.construct.extension.EffectivePeriodViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.construct.extension.IconStyleActivity;
import com.calverex.smart.scene.construct.extension.IconStyleV2Activity;
import com.calverex.smart.scene.construct.extension.IconStyleViewModel;
import com.calverex.smart.scene.construct.extension.IconStyleViewModel_HiltModules;
import com.calverex.smart.scene.construct.extension.IconStyleViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.construct.extension.IconStyleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoFragment;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoViewModel;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoViewModel_HiltModules;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.construct.extension.SceneExtensionInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.construct.guide.ConstructActionFragment;
import com.calverex.smart.scene.construct.guide.ConstructConditionDeviceDialogFragment;
import com.calverex.smart.scene.construct.guide.ConstructConditionFragment;
import com.calverex.smart.scene.construct.guide.ConstructGuideActivity;
import com.calverex.smart.scene.construct.guide.ConstructGuideViewModel;
import com.calverex.smart.scene.construct.guide.ConstructGuideViewModel_HiltModules;
import com.calverex.smart.scene.construct.guide.ConstructGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.construct.guide.ConstructGuideViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.core.di.AppModule;
import com.calverex.smart.scene.core.di.AppModule_ProvidesApplicationScopeFactory;
import com.calverex.smart.scene.core.di.AppModule_ProvidesIoDispatcherFactory;
import com.calverex.smart.scene.core.domain.DeleteBatchSceneUseCase;
import com.calverex.smart.scene.core.domain.DeleteSceneUseCase;
import com.calverex.smart.scene.core.domain.action.LoadExtendActionItemUseCase;
import com.calverex.smart.scene.core.domain.action.LoadLinkLightSceneUseCase;
import com.calverex.smart.scene.core.domain.action.LoadMobilePushUseCase;
import com.calverex.smart.scene.core.domain.action.LoadMobileStatusUseCase;
import com.calverex.smart.scene.core.domain.action.LoadPushListUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSecuritySwitchFlowUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSecuritySwitchUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSmsPushUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSmsStatusUseCase;
import com.calverex.smart.scene.core.domain.action.LoadSupportAction;
import com.calverex.smart.scene.core.domain.action.RefreshExtendActionsUseCase;
import com.calverex.smart.scene.core.domain.action.RefreshSecuritySwitchUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadCityListUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadConditionAllUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadConditionItemUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadDeviceCondListUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadEditDeviceDetailUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadEditWeatherDetailUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadExtendConditionItemUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadGeofenceExplainShownConfig;
import com.calverex.smart.scene.core.domain.condition.LoadLockDeviceMemberListUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadSupportCondition;
import com.calverex.smart.scene.core.domain.condition.LoadSupportConditionType;
import com.calverex.smart.scene.core.domain.condition.LoadWeatherDetailUseCase;
import com.calverex.smart.scene.core.domain.condition.LoadWeatherListUseCase;
import com.calverex.smart.scene.core.domain.condition.LocateCityByCoordinateUseCase;
import com.calverex.smart.scene.core.domain.condition.WriteGeofenceExplainShownConfig;
import com.calverex.smart.scene.core.domain.device.InitDevGroupBuilderUseCase;
import com.calverex.smart.scene.core.domain.device.LoadActionDeviceListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadConditionDeviceDpListByGenreUseCase;
import com.calverex.smart.scene.core.domain.device.LoadConditionDeviceListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadDevOptionalListUnderGroupUseCase;
import com.calverex.smart.scene.core.domain.device.LoadFaceDeviceListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadLightActionDeviceDpListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadLightActionGroupDpListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadLockDeviceListUseCase;
import com.calverex.smart.scene.core.domain.device.LoadStatusConditionDeviceListUseCase;
import com.calverex.smart.scene.core.domain.device.ValidateSceneUseCase;
import com.calverex.smart.scene.core.domain.device.ValidateSceneWithoutGatewayUseCase;
import com.calverex.smart.scene.core.domain.edit.AppendEditConditionListUseCase;
import com.calverex.smart.scene.core.domain.edit.AppendEditStatusConditionListUseCase;
import com.calverex.smart.scene.core.domain.edit.ClearEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.FamilySettingUseCase;
import com.calverex.smart.scene.core.domain.edit.GetEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.InitializeSceneChangeUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadEditPreConditionsUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadEditStatusConditionsUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneChangeUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneCreateLimitUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailFromNetOnlyUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailFromNetUseCase;
import com.calverex.smart.scene.core.domain.edit.LoadSceneDetailUseCase;
import com.calverex.smart.scene.core.domain.edit.NameUpdateEventUserCase;
import com.calverex.smart.scene.core.domain.edit.RemoveActionUseCase;
import com.calverex.smart.scene.core.domain.edit.RemoveConditionUseCase;
import com.calverex.smart.scene.core.domain.edit.RemoveStatusConditionUseCase;
import com.calverex.smart.scene.core.domain.edit.ResetEditPreConditionsUseCase;
import com.calverex.smart.scene.core.domain.edit.ResetEditStatusConditionsUseCase;
import com.calverex.smart.scene.core.domain.edit.SaveEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.SortActionsUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditActionListUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditActionUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditConditionUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditPreConditionsUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditSceneUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateEditStatusConditionUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateSceneEffectScopeUseCase;
import com.calverex.smart.scene.core.domain.edit.UpdateSceneExtConditionUseCase;
import com.calverex.smart.scene.core.domain.execute.ExecuteManualUseCase;
import com.calverex.smart.scene.core.domain.execute.LoadExecuteResultUseCase;
import com.calverex.smart.scene.core.domain.execute.PreExecuteManualUseCase;
import com.calverex.smart.scene.core.domain.execute.ReleaseDeviceMonitorUseCase;
import com.calverex.smart.scene.core.domain.extension.GenerateIconStyleUseCase;
import com.calverex.smart.scene.core.domain.extension.LoadIconStyleUseCase;
import com.calverex.smart.scene.core.domain.extension.LocateCityByCityIdUseCase;
import com.calverex.smart.scene.core.domain.home.CheckHasNewSceneLogUseCase;
import com.calverex.smart.scene.core.domain.home.DeleteDbSceneUseCase;
import com.calverex.smart.scene.core.domain.home.LoadDashboardNormalManualListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadFamilyAllRoomTags;
import com.calverex.smart.scene.core.domain.home.LoadGuideBannerSceneUseCase;
import com.calverex.smart.scene.core.domain.home.LoadGuideShownConfig;
import com.calverex.smart.scene.core.domain.home.LoadInvalidAutomationListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadInvalidManualListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadIsSceneListEmpty;
import com.calverex.smart.scene.core.domain.home.LoadLastExecutionDelayTimeConfig;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationListUseCaseFromRemote;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationSelectListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalAutomationSelectV2ListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualListUseCaseFromRemote;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualSelectListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadNormalManualSelectV2ListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadOfflineDeviceUserCase;
import com.calverex.smart.scene.core.domain.home.LoadSceneAllFromLocalUseCase;
import com.calverex.smart.scene.core.domain.home.LoadSceneAllFromRemoteUseCase;
import com.calverex.smart.scene.core.domain.home.LoadSceneAllListUseCase;
import com.calverex.smart.scene.core.domain.home.LoadSceneTabIconMore;
import com.calverex.smart.scene.core.domain.home.LoadSceneTabUseCase;
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneFromLocalUseCase;
import com.calverex.smart.scene.core.domain.home.LoadSimpleSceneUseCase;
import com.calverex.smart.scene.core.domain.home.OperateDelayExecutionUseCase;
import com.calverex.smart.scene.core.domain.home.RefreshFamilyAllRoomTags;
import com.calverex.smart.scene.core.domain.home.RefreshNormalListByTypeUseCase;
import com.calverex.smart.scene.core.domain.home.RefreshNormalListUseCase;
import com.calverex.smart.scene.core.domain.home.SortSceneListUseCase;
import com.calverex.smart.scene.core.domain.home.SwitchAutomationUseCase;
import com.calverex.smart.scene.core.domain.home.SwitchDbAutomationUseCase;
import com.calverex.smart.scene.core.domain.home.WriteExecutionDelayTimeConfig;
import com.calverex.smart.scene.core.domain.home.WriteGuideShownConfig;
import com.calverex.smart.scene.core.domain.home.WriteSceneListIsEmpty;
import com.calverex.smart.scene.core.domain.homecard.RefreshFamilySchedulesUseCase;
import com.calverex.smart.scene.core.domain.log.SceneLogDetailListUseCase;
import com.calverex.smart.scene.core.domain.log.SceneLogDetailUseCase;
import com.calverex.smart.scene.core.domain.log.SceneLogDetailWithEventIdUseCase;
import com.calverex.smart.scene.core.domain.log.SceneLogsIncludeLocalListUseCase;
import com.calverex.smart.scene.core.domain.manage.ModifyRoomsBatchSceneUseCase;
import com.calverex.smart.scene.core.domain.recommend.AddAIGCDeviceRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.BatchAddAIGCDeviceRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.GetRecommendDiscoverAllListUseCase;
import com.calverex.smart.scene.core.domain.recommend.GetRecommendDiscoverListUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadDashboardRecommendConfig;
import com.calverex.smart.scene.core.domain.recommend.LoadDashboardRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadDeviceAIGCRecommendListUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadDeviceRecommendDetailUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadDeviceRecommendListUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadOemProductUrlUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadProductUrlUseCase;
import com.calverex.smart.scene.core.domain.recommend.LoadRecommendListUseCase;
import com.calverex.smart.scene.core.domain.recommend.RefreshRecommendListUseCase;
import com.calverex.smart.scene.core.domain.recommend.RefreshUnifiedRecommendListUseCase;
import com.calverex.smart.scene.core.domain.recommend.SaveRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.UnifiedDislikeRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.UnlikeRecommendUseCase;
import com.calverex.smart.scene.core.domain.recommend.WriteDashboardRecommendConfig;
import com.calverex.smart.scene.device.choose.DeviceChooseActivity;
import com.calverex.smart.scene.device.choose.DeviceChooseFragment;
import com.calverex.smart.scene.device.choose.DeviceChooseViewModel;
import com.calverex.smart.scene.device.choose.DeviceChooseViewModel_HiltModules;
import com.calverex.smart.scene.device.choose.DeviceChooseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.device.choose.DeviceChooseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListActivity;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListViewModel;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListViewModel_HiltModules;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.device.datapoint.ActionDatapointListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.device.datapoint.ActionDeviceLoadingFragment;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListActivity;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel_HiltModules;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.device.datapoint.EditActionDatapointListActivity;
import com.calverex.smart.scene.device.datapoint.detail.DeviceCalTypeActivity;
import com.calverex.smart.scene.device.datapoint.detail.DeviceConditionDetailActivity;
import com.calverex.smart.scene.device.datapoint.detail.DeviceOtherTypeFragment;
import com.calverex.smart.scene.device.datapoint.detail.DeviceStructTypePropertyListFragment;
import com.calverex.smart.scene.device.datapoint.detail.DeviceTempTypeFragment;
import com.calverex.smart.scene.device.datapoint.detail.DeviceValueTypeFragment;
import com.calverex.smart.scene.home.SceneOperateViewModelDelegate;
import com.calverex.smart.scene.home.SceneOperateViewModelDelegateModule;
import com.calverex.smart.scene.home.SceneOperateViewModelDelegateModule_ProvideSceneOperateViewModelDelegateFactory;
import com.calverex.smart.scene.home.automation.AutomationListViewModel;
import com.calverex.smart.scene.home.automation.AutomationListViewModel_HiltModules;
import com.calverex.smart.scene.home.automation.AutomationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.automation.AutomationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.dashboard.NoneUISceneFragment;
import com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel;
import com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel_HiltModules;
import com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.dashboard.SceneDashboardFragment;
import com.calverex.smart.scene.home.dashboard.SceneDashboardViewModel;
import com.calverex.smart.scene.home.dashboard.SceneDashboardViewModel_HiltModules;
import com.calverex.smart.scene.home.dashboard.SceneDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.dashboard.SceneDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.dashboard.SceneDashboardWholeHouseViewModel;
import com.calverex.smart.scene.home.dashboard.SceneDashboardWholeHouseViewModel_HiltModules;
import com.calverex.smart.scene.home.dashboard.SceneDashboardWholeHouseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.dashboard.SceneDashboardWholeHouseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.device.DeviceScenesActivity;
import com.calverex.smart.scene.home.device.DeviceScenesVieModel;
import com.calverex.smart.scene.home.device.DeviceScenesVieModel_HiltModules;
import com.calverex.smart.scene.home.device.DeviceScenesVieModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.device.DeviceScenesVieModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.execute.ExecuteResultFragment;
import com.calverex.smart.scene.home.execute.ExecuteResultViewModel;
import com.calverex.smart.scene.home.execute.ExecuteResultViewModel_HiltModules;
import com.calverex.smart.scene.home.execute.ExecuteResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.execute.ExecuteResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.invalid.InvalidSceneViewModel;
import com.calverex.smart.scene.home.invalid.InvalidSceneViewModel_HiltModules;
import com.calverex.smart.scene.home.invalid.InvalidSceneViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.invalid.InvalidSceneViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.invalid.SceneInvalidDialogActivity;
import com.calverex.smart.scene.home.invalid.SceneInvalidFragment;
import com.calverex.smart.scene.home.manual.DelayExecutionSettingDialogFragment;
import com.calverex.smart.scene.home.manual.DelayExecutionViewModel;
import com.calverex.smart.scene.home.manual.DelayExecutionViewModel_HiltModules;
import com.calverex.smart.scene.home.manual.DelayExecutionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.manual.DelayExecutionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.manual.ManualListViewModel;
import com.calverex.smart.scene.home.manual.ManualListViewModel_HiltModules;
import com.calverex.smart.scene.home.manual.ManualListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.manual.ManualListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.offline.OfflineDeviceListModel;
import com.calverex.smart.scene.home.offline.OfflineDeviceListModel_HiltModules;
import com.calverex.smart.scene.home.offline.OfflineDeviceListModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.offline.OfflineDeviceListModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.offline.SceneOfflineDeviceListDialogFragment;
import com.calverex.smart.scene.home.optimize.OptimizeAutomationListFragment;
import com.calverex.smart.scene.home.optimize.OptimizeHomeAutomationListFragment;
import com.calverex.smart.scene.home.optimize.OptimizeHomeManualListFragment;
import com.calverex.smart.scene.home.optimize.OptimizeManualListFragment;
import com.calverex.smart.scene.home.sort.SceneSortActivity;
import com.calverex.smart.scene.home.sort.SceneSortViewModel;
import com.calverex.smart.scene.home.sort.SceneSortViewModel_HiltModules;
import com.calverex.smart.scene.home.sort.SceneSortViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.sort.SceneSortViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel_Factory;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel_HiltModules;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.tab.SceneHomeViewModel_MembersInjector;
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment;
import com.calverex.smart.scene.home.tab.app.SceneAppTabFragment;
import com.calverex.smart.scene.home.tab.app.SceneAppViewModel;
import com.calverex.smart.scene.home.tab.app.SceneAppViewModel_HiltModules;
import com.calverex.smart.scene.home.tab.app.SceneAppViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.home.tab.app.SceneAppViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.home.tab.app.cache.SceneAppCacheStore;
import com.calverex.smart.scene.home.tab.app.module.SceneAppModule;
import com.calverex.smart.scene.home.tab.app.module.SceneAppModule_ProvideSceneAppDataSourceFactory;
import com.calverex.smart.scene.home.tab.app.module.SceneAppModule_ProvideSceneAppRepositoryFactory;
import com.calverex.smart.scene.home.tab.app.repository.SceneAppRepository;
import com.calverex.smart.scene.home.tab.app.source.ISceneAppDataSource;
import com.calverex.smart.scene.home.tab.app.usecase.DeleteSceneAppUseCase;
import com.calverex.smart.scene.home.tab.app.usecase.LoadAppTemplateListUseCase;
import com.calverex.smart.scene.home.tab.app.usecase.LoadSceneAppListUseCase;
import com.calverex.smart.scene.home.widget.GuideDialogFragment;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.SceneCondition;
import com.calverex.smart.scene.pedestal.repo.api.EditScenePedestalRepository;
import com.calverex.smart.scene.pedestal.repo.api.ScenePedestalRepository;
import com.calverex.smart.scene.recommend.aigc.DeviceRecommendDialogFragment;
import com.calverex.smart.scene.recommend.aigc.DeviceRecommendViewModel;
import com.calverex.smart.scene.recommend.aigc.DeviceRecommendViewModel_HiltModules;
import com.calverex.smart.scene.recommend.aigc.DeviceRecommendViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.recommend.aigc.DeviceRecommendViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.recommend.detail.RecommendDetailActivity;
import com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel;
import com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel_HiltModules;
import com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.recommend.list.RecommendListFragment;
import com.calverex.smart.scene.recommend.list.RecommendListViewModel;
import com.calverex.smart.scene.recommend.list.RecommendListViewModel_HiltModules;
import com.calverex.smart.scene.recommend.list.RecommendListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.recommend.list.RecommendListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.recommend.optimize.HomeRecommendDiscoverViewModel;
import com.calverex.smart.scene.recommend.optimize.HomeRecommendDiscoverViewModel_HiltModules;
import com.calverex.smart.scene.recommend.optimize.HomeRecommendDiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.recommend.optimize.HomeRecommendDiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.recommend.optimize.MoreRecommendDiscoverViewModel;
import com.calverex.smart.scene.recommend.optimize.MoreRecommendDiscoverViewModel_HiltModules;
import com.calverex.smart.scene.recommend.optimize.MoreRecommendDiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.recommend.optimize.MoreRecommendDiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.recommend.optimize.MoreRecommendV2ListActivity;
import com.calverex.smart.scene.recommend.optimize.OptimizeHomeRecommendV2ListFragment;
import com.calverex.smart.scene.record.detail.SceneLogDetailActivity;
import com.calverex.smart.scene.record.exception.ExceptionDetailActivity;
import com.calverex.smart.scene.record.exception.ExceptionDetailViewModel;
import com.calverex.smart.scene.record.exception.ExceptionDetailViewModel_HiltModules;
import com.calverex.smart.scene.record.exception.ExceptionDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.record.exception.ExceptionDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.record.list.SceneLogsActivity;
import com.calverex.smart.scene.record.list.SceneLogsViewModel;
import com.calverex.smart.scene.record.list.SceneLogsViewModel_HiltModules;
import com.calverex.smart.scene.record.list.SceneLogsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.calverex.smart.scene.record.list.SceneLogsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.calverex.smart.scene.repository.api.ActionRepository;
import com.calverex.smart.scene.repository.api.ConditionRepository;
import com.calverex.smart.scene.repository.api.DeviceRepository;
import com.calverex.smart.scene.repository.api.EditSceneRepository;
import com.calverex.smart.scene.repository.api.ExtRepository;
import com.calverex.smart.scene.repository.api.FamilySettingRepository;
import com.calverex.smart.scene.repository.api.LogRepository;
import com.calverex.smart.scene.repository.api.PreferenceStorage;
import com.calverex.smart.scene.repository.api.RecommendRepository;
import com.calverex.smart.scene.repository.api.RoomRepository;
import com.calverex.smart.scene.repository.api.SceneRepository;
import com.calverex.smart.scene.repository.db.SceneDataBase;
import com.calverex.smart.scene.repository.di.RepositoryModule;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideActionRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideConditionRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideDeviceDataSourceFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideDeviceRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideEditScenePedestalRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideEditSceneRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideExtRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideFamilyRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideLogRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideRecommendRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideRoomRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideRoomTagUsecaseFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideSceneDbFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideScenePedestalRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideSceneRepositoryFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProvideSceneServiceFactory;
import com.calverex.smart.scene.repository.di.RepositoryModule_ProviderPreferenceStorageFactory;
import com.calverex.smart.scene.source.DeviceDataSource;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Map;
import java.util.Set;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * Container for the application-wide dependency graph. The constructor is private so no instance
 * of this outer class is ever created; callers start from builder().
 *
 * Each method below builds a use case with the dependencies its constructor takes. Adding or
 * reordering a constructor parameter in a use case means updating the matching method here, or
 * this class stops compiling.
 *
 * Holds the app's component classes; the part here is the component that supplies view models and
 * the use cases they depend on.
 *
 * Holds the dependency graph for the application. Only the view-model level component is shown
 * here; it reaches the wider graph through the parent references it keeps.
 *
 * Dagger Hilt component for the application. Shared objects are built lazily and kept for the life
 * of this component, while use cases are built fresh on each call.
 *
 * Generated Dagger/Hilt singleton component of the application, with its
 * service and fragment subcomponents and their builders.
 *
 * Root of the component tree for the application. The nested classes implement the component
 * levels that Hilt declares in SmartPlugApp_HiltComponents.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSmartPlugApp_HiltComponents_SingletonC {
  private DaggerSmartPlugApp_HiltComponents_SingletonC() {
  }

  // Returns a new Builder on every call, and builders share no state. Two builds therefore give
  // two independent singleton graphs, each with its own cached repositories, database and service
  // providers.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the seven modules the singleton component needs. Each setter rejects null at once and
  // returns this for chaining. Only the application context module has no default, so setting it
  // is the one call a caller cannot skip before build.
  public static final class Builder {
    /**
     * Has no default in build, so leaving it unset makes build throw. SingletonCImpl reads it
     * whenever a binding needs the application Context, such as the scene database, the scene and
     * pedestal repositories, and the ChooseCity, ConstructGuide and Timer view models.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * This field and the other module fields below stay null unless their setter is called. build
     * then replaces each null one with a new instance from its no-argument constructor.
     */
    private DispatcherProvider dispatcherProvider;

    private UsecaseProvider usecaseProvider;

    private RepositoryProvider repositoryProvider;

    private AppModule appModule;

    private RepositoryModule repositoryModule;

    private SceneAppModule sceneAppModule;

    private Builder() {
    }

    /**
     * Replaces any module set earlier, so the last call wins. Preconditions.checkNotNull throws
     * NullPointerException on a null argument. A null therefore never reaches build, where it
     * would look the same as "not set" and be silently replaced by a default module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Passing null fails here with NullPointerException. Never calling this setter fails later, in
     * build, with the builder-requirement error instead.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder dispatcherProvider(DispatcherProvider dispatcherProvider) {
      this.dispatcherProvider = Preconditions.checkNotNull(dispatcherProvider);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder repositoryProvider(RepositoryProvider repositoryProvider) {
      this.repositoryProvider = Preconditions.checkNotNull(repositoryProvider);
      return this;
    }

    public Builder sceneAppModule(SceneAppModule sceneAppModule) {
      this.sceneAppModule = Preconditions.checkNotNull(sceneAppModule);
      return this;
    }

    public Builder usecaseProvider(UsecaseProvider usecaseProvider) {
      this.usecaseProvider = Preconditions.checkNotNull(usecaseProvider);
      return this;
    }

    /**
     * Fills defaults, checks the required module, then creates the singleton component. Example: a
     * caller that sets only applicationContextModule gets six default modules (appModule,
     * dispatcherProvider, repositoryModule, repositoryProvider, sceneAppModule, usecaseProvider).
     * Calling build twice on one builder reuses the same module objects, because the defaults were
     * stored in the fields the first time. It still creates two separate SingletonCImpl instances,
     * each with its own cached providers.
     */
    public SmartPlugApp_HiltComponents.SingletonC build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Preconditions.checkBuilderRequirement throws IllegalStateException when no application
      // context module was given. appModule is defaulted just above, before this check, so a
      // failed build still leaves that one default stored on the builder.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (dispatcherProvider == null) {
        this.dispatcherProvider = new DispatcherProvider();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (repositoryProvider == null) {
        this.repositoryProvider = new RepositoryProvider();
      }
      if (sceneAppModule == null) {
        this.sceneAppModule = new SceneAppModule();
      }
      if (usecaseProvider == null) {
        this.usecaseProvider = new UsecaseProvider();
      }
      // Every parameter has a distinct module type. Putting two of them in the wrong order fails
      // to compile rather than wiring the wrong module into a provider.
      return new SingletonCImpl(appModule, applicationContextModule, dispatcherProvider, repositoryModule, repositoryProvider, sceneAppModule, usecaseProvider);
    }

  }

  // Creates the activity-retained component for the singleton it was made from. It needs one value
  // from the caller, a SavedStateHandleHolder, and creates the two delegate modules itself in
  // build.
  private static final class ActivityRetainedCBuilder implements SmartPlugApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Stays null until savedStateHandleHolder is called. build refuses to run while it is null.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public SmartPlugApp_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // Each build creates fresh DefaultRoomTagViewModelDelegateModule and
      // SceneOperateViewModelDelegateModule objects, so two retained components never share module
      // instances. The singleton reference is passed on so the new component can reach the cached
      // repositories and application scope. The constructor takes the room-tag module before the
      // scene-operate module.
      return new ActivityRetainedCImpl(singletonCImpl, new DefaultRoomTagViewModelDelegateModule(), new SceneOperateViewModelDelegateModule(), savedStateHandleHolder);
    }
  }

  // Creates the per-activity component. It receives both parent components when
  // ActivityRetainedCImpl.activityComponentBuilder constructs it, and takes only the Activity from
  // the caller.
  private static final class ActivityCBuilder implements SmartPlugApp_HiltComponents.ActivityC.Builder {
    private Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SmartPlugApp_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity was never set, before any ActivityCImpl exists.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Creates a fragment component whose parents are the activity, retained and singleton components
  // of the activity that asked for it. ActivityCImpl.fragmentComponentBuilder is the one place in
  // this class that constructs it.
  private static final class FragmentCBuilder implements SmartPlugApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public SmartPlugApp_HiltComponents.FragmentC build() {
      // A missing fragment fails here with IllegalStateException, before FragmentCImpl is
      // constructed.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Builder for a view attached inside a fragment. It carries four parent references, one more
  // than ViewCBuilder, because the fragment component is also a parent.
  // FragmentCImpl.viewWithFragmentComponentBuilder supplies all four.
  private static final class ViewWithFragmentCBuilder implements SmartPlugApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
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
    public SmartPlugApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builder for a view whose parent is an activity rather than a fragment.
  // ActivityCImpl.viewComponentBuilder creates it with the three parent references.
  private static final class ViewCBuilder implements SmartPlugApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public SmartPlugApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builder for a view model component. Its two parents are the singleton and the
  // activity-retained component, not the activity. View models built from it therefore hold no
  // reference to the activity component, which is shorter-lived than the retained one.
  private static final class ViewModelCBuilder implements SmartPlugApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public SmartPlugApp_HiltComponents.ViewModelC build() {
      // Both values are required and checked in this order, so if neither was set the exception
      // names SavedStateHandle. No ViewModelCImpl, and none of its 39 providers, exists until both
      // checks pass.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builder for a service component. Its only parent is the singleton, and it is created through
  // SingletonCImpl.serviceComponentBuilder.
  private static final class ServiceCBuilder implements SmartPlugApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public SmartPlugApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Component for a view inside a fragment. It holds its four ancestors and declares no bindings
  // or inject methods of its own, so anything resolved at this level comes from those parents.
  private static final class ViewWithFragmentCImpl extends SmartPlugApp_HiltComponents.ViewWithFragmentC {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  // Fragment component. Fragments get no fields set from here. Their view models come from the
  // factory this component hands back, and that factory is the activity's.
  private static final class FragmentCImpl extends SmartPlugApp_HiltComponents.FragmentC {
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityCImpl activityCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Forwards to the activity component, so a fragment and its host activity build view models
     * from the same 39-entry key set. Each call still creates a new factory with a new
     * ViewModelCBuilder, exactly as ActivityCImpl does.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes this fragment component as the fourth parent. The self-reference field lets it be
      // handed on in the same way as the three parents it holds.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Empty, so nothing is injected into this fragment's fields. The same holds for each fragment
     * inject method that follows in this class.
     */
    @Override
    public void injectSceneDashboardFragment(SceneDashboardFragment arg0) {
    }

    @Override
    public void injectOptimizeManualListFragment(OptimizeManualListFragment arg0) {
    }

    @Override
    public void injectOptimizeHomeManualListFragment(OptimizeHomeManualListFragment arg0) {
    }

    @Override
    public void injectOptimizeHomeAutomationListFragment(
        OptimizeHomeAutomationListFragment arg0) {
    }

    @Override
    public void injectOptimizeHomeRecommendV2ListFragment(
        OptimizeHomeRecommendV2ListFragment arg0) {
    }

    @Override
    public void injectOptimizeAutomationListFragment(OptimizeAutomationListFragment arg0) {
    }

    @Override
    public void injectNoneUISceneFragment(NoneUISceneFragment arg0) {
    }

    @Override
    public void injectSunTimerDialogFragment(SunTimerDialogFragment arg0) {
    }

    @Override
    public void injectWeatherEnumFragment(WeatherEnumFragment arg0) {
    }

    @Override
    public void injectSceneViewPagerFragment(SceneViewPagerFragment arg0) {
    }

    @Override
    public void injectSceneAppTabFragment(SceneAppTabFragment arg0) {
    }

    @Override
    public void injectSceneExtensionInfoFragment(SceneExtensionInfoFragment arg0) {
    }

    @Override
    public void injectSceneEffectScopeSettingFragment(SceneEffectScopeSettingFragment arg0) {
    }

    @Override
    public void injectConstructActionFragment(ConstructActionFragment arg0) {
    }

    @Override
    public void injectConstructConditionFragment(ConstructConditionFragment arg0) {
    }

    @Override
    public void injectConstructConditionDeviceDialogFragment(
        ConstructConditionDeviceDialogFragment arg0) {
    }

    @Override
    public void injectRecommendListFragment(RecommendListFragment arg0) {
    }

    @Override
    public void injectDeviceRecommendDialogFragment(DeviceRecommendDialogFragment arg0) {
    }

    @Override
    public void injectDeviceChooseFragment(DeviceChooseFragment arg0) {
    }

    @Override
    public void injectGuideDialogFragment(GuideDialogFragment arg0) {
    }

    @Override
    public void injectSceneDetailActionFragment(SceneDetailActionFragment arg0) {
    }

    @Override
    public void injectSceneDetailConditionFragment(SceneDetailConditionFragment arg0) {
    }

    @Override
    public void injectActionDialogFragment(ActionDialogFragment arg0) {
    }

    @Override
    public void injectActionDeviceDialogFragment(ActionDeviceDialogFragment arg0) {
    }

    @Override
    public void injectStatusConditionDialogFragment(StatusConditionDialogFragment arg0) {
    }

    @Override
    public void injectConditionDeviceDialogFragment(ConditionDeviceDialogFragment arg0) {
    }

    @Override
    public void injectConditionDialogFragment(ConditionDialogFragment arg0) {
    }

    @Override
    public void injectActionDeviceLoadingFragment(ActionDeviceLoadingFragment arg0) {
    }

    @Override
    public void injectShoppingServiceFragment(ShoppingServiceFragment arg0) {
    }

    @Override
    public void injectDeviceTempTypeFragment(DeviceTempTypeFragment arg0) {
    }

    @Override
    public void injectDeviceStructTypePropertyListFragment(
        DeviceStructTypePropertyListFragment arg0) {
    }

    @Override
    public void injectDeviceValueTypeFragment(DeviceValueTypeFragment arg0) {
    }

    @Override
    public void injectDeviceOtherTypeFragment(DeviceOtherTypeFragment arg0) {
    }

    @Override
    public void injectExecuteResultFragment(ExecuteResultFragment arg0) {
    }

    @Override
    public void injectSceneInvalidFragment(SceneInvalidFragment arg0) {
    }

    @Override
    public void injectDelayExecutionSettingDialogFragment(DelayExecutionSettingDialogFragment arg0) {
    }

    @Override
    public void injectSceneOfflineDeviceListDialogFragment(
        SceneOfflineDeviceListDialogFragment arg0) {
    }
  }

  // Component for a view attached directly to an activity. It keeps three parents and adds no
  // bindings.
  private static final class ViewCImpl extends SmartPlugApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Component for a single activity. It does not create its parent components; it holds references
   * to them. The singleton component lives for the whole application, and the activity-retained
   * component lives across recreations of the same activity. The three fragment, view and view
   * model builders below pass these references on to child components, so every child resolves
   * bindings against the same parent instances.
   *
   * Activity-level component whose inject methods leave the activity untouched.
   */
  private static final class ActivityCImpl extends SmartPlugApp_HiltComponents.ActivityC {

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * This self-reference mirrors the one in the retained component, so nested code can reach this
     * activity component.
     *
     * Holds a reference to this instance so it can be passed to child builders as their parent, in
     * the same way as the two parent fields below.
     */
    private final ActivityCImpl activityCImpl = this;

     /**
      * Stores the two parents and nothing else. No method of this class reads the activity, so
      * every child created later resolves its needs through the singleton and retained parents.
      */
     ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds the view model factory for this activity from the key set of getViewModelKeys and a
      // new ViewModelCBuilder. Each call makes a new map and a new builder. A view model
      // component, with its 39 providers, only comes into being when that builder's build runs.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Lists the 39 view model classes this graph can build, keyed by class-name strings.
      // LazyClassKeyMap lets callers look an entry up with a Class, and the lookup goes through
      // the class's name. Entries follow the same class order as getHiltViewModelMap in
      // ViewModelCImpl. Adding a view model means adding an entry here as well as a field, an id
      // and a map entry there. ImmutableMap.build throws IllegalArgumentException if one key is
      // put twice.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(39).put(ActionDatapointListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ActionDatapointListViewModel_HiltModules.KeyModule.provide()).put(AutomationListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AutomationListViewModel_HiltModules.KeyModule.provide()).put(ChooseCityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChooseCityViewModel_HiltModules.KeyModule.provide()).put(ChooseLinkageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChooseLinkageViewModel_HiltModules.KeyModule.provide()).put(ConditionDatapointListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConditionDatapointListViewModel_HiltModules.KeyModule.provide()).put(ConstructGuideViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ConstructGuideViewModel_HiltModules.KeyModule.provide()).put(DelayExecutionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DelayExecutionViewModel_HiltModules.KeyModule.provide()).put(DelayViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DelayViewModel_HiltModules.KeyModule.provide()).put(DeviceChooseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeviceChooseViewModel_HiltModules.KeyModule.provide()).put(DeviceRecommendViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeviceRecommendViewModel_HiltModules.KeyModule.provide()).put(DeviceScenesVieModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeviceScenesVieModel_HiltModules.KeyModule.provide()).put(EffectivePeriodViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EffectivePeriodViewModel_HiltModules.KeyModule.provide()).put(ExceptionDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ExceptionDetailViewModel_HiltModules.KeyModule.provide()).put(ExecuteResultViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ExecuteResultViewModel_HiltModules.KeyModule.provide()).put(GeofencingModeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, GeofencingModeViewModel_HiltModules.KeyModule.provide()).put(HomeRecommendDiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeRecommendDiscoverViewModel_HiltModules.KeyModule.provide()).put(IconStyleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IconStyleViewModel_HiltModules.KeyModule.provide()).put(InvalidSceneViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, InvalidSceneViewModel_HiltModules.KeyModule.provide()).put(LinkageTypeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LinkageTypeViewModel_HiltModules.KeyModule.provide()).put(LockMemberViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LockMemberViewModel_HiltModules.KeyModule.provide()).put(ManualListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ManualListViewModel_HiltModules.KeyModule.provide()).put(MessagePushViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MessagePushViewModel_HiltModules.KeyModule.provide()).put(MoreRecommendDiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MoreRecommendDiscoverViewModel_HiltModules.KeyModule.provide()).put(NormalSceneDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NormalSceneDetailViewModel_HiltModules.KeyModule.provide()).put(OfflineDeviceListModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OfflineDeviceListModel_HiltModules.KeyModule.provide()).put(RecommendDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RecommendDetailViewModel_HiltModules.KeyModule.provide()).put(RecommendListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RecommendListViewModel_HiltModules.KeyModule.provide()).put(SceneAppViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneAppViewModel_HiltModules.KeyModule.provide()).put(SceneDashboardDPCViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneDashboardDPCViewModel_HiltModules.KeyModule.provide()).put(SceneDashboardViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneDashboardViewModel_HiltModules.KeyModule.provide()).put(SceneDashboardWholeHouseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneDashboardWholeHouseViewModel_HiltModules.KeyModule.provide()).put(SceneExtensionInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneExtensionInfoViewModel_HiltModules.KeyModule.provide()).put(SceneHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneHomeViewModel_HiltModules.KeyModule.provide()).put(SceneLogsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneLogsViewModel_HiltModules.KeyModule.provide()).put(SceneSortViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SceneSortViewModel_HiltModules.KeyModule.provide()).put(TimerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TimerViewModel_HiltModules.KeyModule.provide()).put(WeatherDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WeatherDetailViewModel_HiltModules.KeyModule.provide()).put(WeatherListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WeatherListViewModel_HiltModules.KeyModule.provide()).put(WithoutGatewaySceneDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, WithoutGatewaySceneDetailViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on each call, and nothing caches the built components. Each view
      // model component built from it therefore has its own set of providers.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes this activity component as the fragment's parent, together with the two parents it
      // already holds.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Same three parents as the fragment builder. Views built this way have no fragment parent.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Empty, so this activity gets no field injection from this component. The other activity
     * inject methods below are empty in the same way.
     */
    @Override
    public void injectActionDatapointListActivity(ActionDatapointListActivity activity) {
    }

    @Override
    public void injectChooseCityActivity(ChooseCityActivity activity) {
    }

    @Override
    public void injectChooseLinkageActivity(ChooseLinkageActivity activity) {
    }

    @Override
    public void injectConditionDatapointListActivity(ConditionDatapointListActivity activity) {
    }

    @Override
    public void injectConstructGuideActivity(ConstructGuideActivity activity) {
    }

    @Override
    public void injectDelayActivity(DelayActivity activity) {
    }

    @Override
    public void injectDeviceCalTypeActivity(DeviceCalTypeActivity activity) {
    }

    @Override
    public void injectDeviceChooseActivity(DeviceChooseActivity activity) {
    }

    @Override
    public void injectDeviceConditionDetailActivity(DeviceConditionDetailActivity activity) {
    }

    @Override
    public void injectDeviceScenesActivity(DeviceScenesActivity activity) {
    }

    @Override
    public void injectEditActionDatapointListActivity(EditActionDatapointListActivity activity) {
    }

    @Override
    public void injectEffectivePeriodActivity(EffectivePeriodActivity activity) {
    }

    @Override
    public void injectExceptionDetailActivity(ExceptionDetailActivity activity) {
    }

    @Override
    public void injectGeofencingModeActivity(GeofencingModeActivity activity) {
    }

    @Override
    public void injectIconStyleActivity(IconStyleActivity activity) {
    }

    @Override
    public void injectIconStyleV2Activity(IconStyleV2Activity activity) {
    }

    // The scene activities have nothing to inject at this level.
    @Override
    public void injectLinkageTypeListActivity(LinkageTypeListActivity linkageTypeListActivity) {
    }

    @Override
    public void injectLockMemberActivity(LockMemberActivity lockMemberActivity) {
    }

    @Override
    public void injectMessagePushActivity(MessagePushActivity messagePushActivity) {
    }

    @Override
    public void injectMoreRecommendV2ListActivity(
        MoreRecommendV2ListActivity moreRecommendV2ListActivity) {
    }

    @Override
    public void injectRecommendDetailActivity(
        RecommendDetailActivity recommendDetailActivity) {
    }

    @Override
    public void injectSceneDetailActivity(SceneDetailActivity sceneDetailActivity) {
    }

    @Override
    public void injectSceneInvalidDialogActivity(
        SceneInvalidDialogActivity sceneInvalidDialogActivity) {
    }

    @Override
    public void injectSceneLogDetailActivity(SceneLogDetailActivity sceneLogDetailActivity) {
    }

    @Override
    public void injectSceneLogsActivity(SceneLogsActivity sceneLogsActivity) {
    }

    @Override
    public void injectSceneSortActivity(SceneSortActivity sceneSortActivity) {
    }

    @Override
    public void injectTimerActivity(TimerActivity timerActivity) {
    }

    @Override
    public void injectTimerOptionActivity(TimerOptionActivity timerOptionActivity) {
    }

    @Override
    public void injectWeatherDetailActivity(WeatherDetailActivity weatherDetailActivity) {
    }

    @Override
    public void injectWeatherListActivity(WeatherListActivity weatherListActivity) {
    }

  }

  /**
   * Graph for view-model-level bindings. Each Provider field hands out one view model type.
   *
   * View-model component whose methods create use-case objects, each fed by repositories and
   * the shared IO dispatcher taken from the singleton component.
   *
   * View model scoped component. Each instance keeps its own set of providers, and takes
   * repositories and the app module from the singleton component it points to.
   *
   * Component created for a view model request. It keeps references to the singleton and
   * activity-retained components so its bindings can draw on dependencies owned by those
   * longer-lived parents.
   */
  private static final class ViewModelCImpl extends SmartPlugApp_HiltComponents.ViewModelC {

    /**
     * Passed to each SwitchingProvider along with the two parent components, so a provider can
     * reach the use case factory methods of this same component.
     *
     * Self reference, so `viewModelCImpl` can be passed along with the two parent references in
     * the same shape each time, as the SwitchingProvider constructor expects.
     *
     * This self-reference lets code that takes singletonCImpl, activityRetainedCImpl and
     * viewModelCImpl pass this component the same way as the other two.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Every factory method reads the repository providers and the app module through this
     * reference. It is final and set once in the constructor, so every use case from one
     * ViewModelCImpl draws on the same singleton component.
     *
     * Source of every repository provider and of appModule used by the factory methods below.
     *
     * This is the application-wide parent. Methods named getX on it supply bindings shared by
     * every view model built here.
     */
    private final SingletonCImpl singletonCImpl;

    /**
     * Only passed on to the providers; no method in this class reads it directly.
     *
     * This is the parent that survives configuration changes. Bindings taken from it outlive a
     * single view model.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Provider fields are not final because initialize and initialize2 assign them. Until those
     * methods have run, every provider field is null.
     *
     * One provider field per view model, 39 in all, each matching exactly one entry in
     * `getHiltViewModelMap`. These fields are not final and are read when the map is built, so
     * each must be assigned before that call. `ImmutableMap` rejects null values, so a field left
     * unset makes the map build fail with a `NullPointerException`. Adding a view model means
     * adding a field here, a `put` below, and raising the expected size.
     */
    Provider<ActionDatapointListViewModel> actionDatapointListViewModelProvider;

    Provider<AutomationListViewModel> automationListViewModelProvider;

    Provider<ChooseCityViewModel> chooseCityViewModelProvider;

    Provider<ChooseLinkageViewModel> chooseLinkageViewModelProvider;

    Provider<ConditionDatapointListViewModel> conditionDatapointListViewModelProvider;

    Provider<ConstructGuideViewModel> constructGuideViewModelProvider;

    Provider<DelayExecutionViewModel> delayExecutionViewModelProvider;

    Provider<DelayViewModel> delayViewModelProvider;

    Provider<DeviceChooseViewModel> deviceChooseViewModelProvider;

    Provider<DeviceRecommendViewModel> deviceRecommendViewModelProvider;

    Provider<DeviceScenesVieModel> deviceScenesVieModelProvider;

    Provider<EffectivePeriodViewModel> effectivePeriodViewModelProvider;

    Provider<ExceptionDetailViewModel> exceptionDetailViewModelProvider;

    Provider<ExecuteResultViewModel> executeResultViewModelProvider;

    Provider<GeofencingModeViewModel> geofencingModeViewModelProvider;

    Provider<HomeRecommendDiscoverViewModel> homeRecommendDiscoverViewModelProvider;

    Provider<IconStyleViewModel> iconStyleViewModelProvider;

    Provider<InvalidSceneViewModel> invalidSceneViewModelProvider;

    Provider<LinkageTypeViewModel> linkageTypeViewModelProvider;

    Provider<LockMemberViewModel> lockMemberViewModelProvider;

    Provider<ManualListViewModel> manualListViewModelProvider;

    Provider<MessagePushViewModel> messagePushViewModelProvider;

    Provider<MoreRecommendDiscoverViewModel> moreRecommendDiscoverViewModelProvider;

    Provider<NormalSceneDetailViewModel> normalSceneDetailViewModelProvider;

    /**
     * The type is named OfflineDeviceListModel rather than ending in ViewModel, yet it is handled
     * like the others: it has id 24 in initialize and one entry in each map.
     */
    Provider<OfflineDeviceListModel> offlineDeviceListModelProvider;

    Provider<RecommendDetailViewModel> recommendDetailViewModelProvider;

    Provider<RecommendListViewModel> recommendListViewModelProvider;

    Provider<SceneAppViewModel> sceneAppViewModelProvider;

    Provider<SceneDashboardDPCViewModel> sceneDashboardDPCViewModelProvider;

    Provider<SceneDashboardViewModel> sceneDashboardViewModelProvider;

    Provider<SceneDashboardWholeHouseViewModel> sceneDashboardWholeHouseViewModelProvider;

    Provider<SceneExtensionInfoViewModel> sceneExtensionInfoViewModelProvider;

    /**
     * Id 32. Unlike every other provider here, its result is finished by injectSceneHomeViewModel
     * after construction.
     */
    Provider<SceneHomeViewModel> sceneHomeViewModelProvider;

    Provider<SceneLogsViewModel> sceneLogsViewModelProvider;

    Provider<SceneSortViewModel> sceneSortViewModelProvider;

    Provider<TimerViewModel> timerViewModelProvider;

    Provider<WeatherDetailViewModel> weatherDetailViewModelProvider;

    Provider<WeatherListViewModel> weatherListViewModelProvider;

    Provider<WithoutGatewaySceneDetailViewModel> withoutGatewaySceneDetailViewModelProvider;

    /**
     * A view-model-scoped graph created with a SavedStateHandle and a ViewModelLifecycle. It keeps
     * the singleton and activity-retained graphs it was created from, so those stay reachable
     * while it is alive.
     *
     * A null argument is not rejected here. It would only surface as a NullPointerException on the
     * first factory method call.
     */
    ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      // Both parent fields must be assigned before initialize runs. Each SwitchingProvider copies
      // singletonCImpl and activityRetainedCImpl when it is constructed. Calling initialize first
      // would leave all 39 providers holding null parents, and each would fail on its first get.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Assigns ids 0 to 24. Nothing here builds a view model or a use case, because each provider
      // only records its id and parents. Creating this component stays cheap even though it offers
      // 39 view models.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      // Assigns ids 25 to 38. The two calls write disjoint fields, so their order between
      // themselves does not matter, but both must finish before getHiltViewModelMap reads the
      // fields.
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Each factory method from here down returns a new use case on every call and keeps nothing.
     * The repository comes from a DoubleCheck provider in the singleton, so all use cases of one
     * application share it. The dispatcher comes from a direct AppModule factory call, not a
     * cached provider. Example: case 0 calls this method and the next one, giving two use cases
     * that hold the same DeviceRepository.
     */
    LoadLightActionDeviceDpListUseCase loadLightActionDeviceDpListUseCase() {
      return new LoadLightActionDeviceDpListUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadLightActionGroupDpListUseCase loadLightActionGroupDpListUseCase() {
      return new LoadLightActionGroupDpListUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadEditSceneUseCase loadEditSceneUseCase() {
      // Seventeen view model cases call this method: 0, 3, 4, 5, 7, 8, 14, 18, 19, 21, 23, 25, 31,
      // 35, 36, 37 and 38. Each of those view models gets its own instance, but all of them hold
      // the one cached EditSceneRepository, so whatever they share goes through that repository
      // object.
      return new LoadEditSceneUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadNormalAutomationListUseCase loadNormalAutomationListUseCase() {
      return new LoadNormalAutomationListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadNormalAutomationSelectListUseCase loadNormalAutomationSelectListUseCase() {
      return new LoadNormalAutomationSelectListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadNormalAutomationSelectV2ListUseCase loadNormalAutomationSelectV2ListUseCase() {
      return new LoadNormalAutomationSelectV2ListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadNormalAutomationListUseCaseFromRemote loadNormalAutomationListUseCaseFromRemote() {
      return new LoadNormalAutomationListUseCaseFromRemote(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadNormalManualListUseCase loadNormalManualListUseCase() {
      // Requested by eight view model cases (1, 3, 13, 20, 23, 29, 34, 38). Each request builds
      // another instance over the same SceneRepository.
      return new LoadNormalManualListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadInvalidAutomationListUseCase loadInvalidAutomationListUseCase() {
      return new LoadInvalidAutomationListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadRecommendListUseCase loadRecommendListUseCase() {
      return new LoadRecommendListUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * A write use case built the same way as the readers around it. AutomationListViewModel and
     * ManualListViewModel each get their own instance, and both instances are backed by the shared
     * SceneRepository.
     */
    WriteSceneListIsEmpty writeSceneListIsEmpty() {
      return new WriteSceneListIsEmpty(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LocateCityByCoordinateUseCase locateCityByCoordinateUseCase() {
      return new LocateCityByCoordinateUseCase(singletonCImpl.provideConditionRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadCityListUseCase loadCityListUseCase() {
      return new LoadCityListUseCase(singletonCImpl.provideConditionRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * Backed by FamilySettingRepository, whose singleton provider (id 18) needs only the scene
     * database. On a cold graph the first call builds the database object (id 7) without building
     * the scene service.
     */
    FamilySettingUseCase familySettingUseCase() {
      return new FamilySettingUseCase(singletonCImpl.provideFamilyRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadNormalManualListUseCaseFromRemote loadNormalManualListUseCaseFromRemote() {
      return new LoadNormalManualListUseCaseFromRemote(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    UpdateEditActionListUseCase updateEditActionListUseCase() {
      return new UpdateEditActionListUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadConditionDeviceDpListByGenreUseCase loadConditionDeviceDpListByGenreUseCase() {
      return new LoadConditionDeviceDpListByGenreUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadEditStatusConditionsUseCase loadEditStatusConditionsUseCase() {
      return new LoadEditStatusConditionsUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadConditionItemUseCase loadConditionItemUseCase() {
      return new LoadConditionItemUseCase(singletonCImpl.provideConditionRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadExtendConditionItemUseCase loadExtendConditionItemUseCase() {
      return new LoadExtendConditionItemUseCase(singletonCImpl.provideConditionRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadConditionAllUseCase loadConditionAllUseCase() {
      return new LoadConditionAllUseCase(singletonCImpl.provideConditionRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    RefreshSecuritySwitchUseCase refreshSecuritySwitchUseCase() {
      return new RefreshSecuritySwitchUseCase(singletonCImpl.provideActionRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSceneCreateLimitUseCase loadSceneCreateLimitUseCase() {
      return new LoadSceneCreateLimitUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * Takes only the dispatcher and no repository, so calling it never forces a singleton
     * repository to be built. LoadSupportAction, LoadSupportCondition, LoadExecuteResultUseCase
     * and ReleaseDeviceMonitorUseCase are made the same way.
     */
    LoadSupportConditionType loadSupportConditionType() {
      return new LoadSupportConditionType(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    InitializeSceneChangeUseCase initializeSceneChangeUseCase() {
      return new InitializeSceneChangeUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadLastExecutionDelayTimeConfig loadLastExecutionDelayTimeConfig() {
      // Reads from PreferenceStorage rather than a repository. The storage comes from singleton
      // provider id 4, which needs only the repository module, so this never builds the database
      // or the scene service.
      return new LoadLastExecutionDelayTimeConfig(singletonCImpl.providerPreferenceStorageProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    WriteExecutionDelayTimeConfig writeExecutionDelayTimeConfig() {
      return new WriteExecutionDelayTimeConfig(singletonCImpl.providerPreferenceStorageProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadConditionDeviceListUseCase loadConditionDeviceListUseCase() {
      return new LoadConditionDeviceListUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadStatusConditionDeviceListUseCase loadStatusConditionDeviceListUseCase() {
      return new LoadStatusConditionDeviceListUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadLockDeviceListUseCase loadLockDeviceListUseCase() {
      return new LoadLockDeviceListUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadFaceDeviceListUseCase loadFaceDeviceListUseCase() {
      return new LoadFaceDeviceListUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadActionDeviceListUseCase loadActionDeviceListUseCase() {
      return new LoadActionDeviceListUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadDevOptionalListUnderGroupUseCase loadDevOptionalListUnderGroupUseCase() {
      return new LoadDevOptionalListUnderGroupUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    AddAIGCDeviceRecommendUseCase addAIGCDeviceRecommendUseCase() {
      return new AddAIGCDeviceRecommendUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    BatchAddAIGCDeviceRecommendUseCase batchAddAIGCDeviceRecommendUseCase() {
      return new BatchAddAIGCDeviceRecommendUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    RefreshNormalListByTypeUseCase refreshNormalListByTypeUseCase() {
      return new RefreshNormalListByTypeUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LocateCityByCityIdUseCase locateCityByCityIdUseCase() {
      return new LocateCityByCityIdUseCase(singletonCImpl.provideConditionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    SceneLogDetailUseCase sceneLogDetailUseCase() {
      return new SceneLogDetailUseCase(singletonCImpl.provideLogRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    SceneLogDetailWithEventIdUseCase sceneLogDetailWithEventIdUseCase() {
      return new SceneLogDetailWithEventIdUseCase(singletonCImpl.provideLogRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadExecuteResultUseCase loadExecuteResultUseCase() {
      return new LoadExecuteResultUseCase(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSceneDetailFromNetOnlyUseCase loadSceneDetailFromNetOnlyUseCase() {
      return new LoadSceneDetailFromNetOnlyUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    ReleaseDeviceMonitorUseCase releaseDeviceMonitorUseCase() {
      return new ReleaseDeviceMonitorUseCase(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    GetRecommendDiscoverListUseCase getRecommendDiscoverListUseCase() {
      return new GetRecommendDiscoverListUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadIconStyleUseCase loadIconStyleUseCase() {
      return new LoadIconStyleUseCase(singletonCImpl.provideExtRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    GenerateIconStyleUseCase generateIconStyleUseCase() {
      return new GenerateIconStyleUseCase(singletonCImpl.provideExtRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadInvalidManualListUseCase loadInvalidManualListUseCase() {
      return new LoadInvalidManualListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    DeleteBatchSceneUseCase deleteBatchSceneUseCase() {
      return new DeleteBatchSceneUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadLinkLightSceneUseCase loadLinkLightSceneUseCase() {
      return new LoadLinkLightSceneUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadLockDeviceMemberListUseCase loadLockDeviceMemberListUseCase() {
      return new LoadLockDeviceMemberListUseCase(singletonCImpl.provideConditionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadDeviceCondListUseCase loadDeviceCondListUseCase() {
      return new LoadDeviceCondListUseCase(singletonCImpl.provideConditionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadEditDeviceDetailUseCase loadEditDeviceDetailUseCase() {
      return new LoadEditDeviceDetailUseCase(singletonCImpl.provideConditionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadNormalManualSelectListUseCase loadNormalManualSelectListUseCase() {
      return new LoadNormalManualSelectListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadNormalManualSelectV2ListUseCase loadNormalManualSelectV2ListUseCase() {
      return new LoadNormalManualSelectV2ListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadPushListUseCase loadPushListUseCase() {
      return new LoadPushListUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadMobilePushUseCase loadMobilePushUseCase() {
      return new LoadMobilePushUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSmsPushUseCase loadSmsPushUseCase() {
      return new LoadSmsPushUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadMobileStatusUseCase loadMobileStatusUseCase() {
      return new LoadMobileStatusUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSmsStatusUseCase loadSmsStatusUseCase() {
      return new LoadSmsStatusUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    GetRecommendDiscoverAllListUseCase getRecommendDiscoverAllListUseCase() {
      return new GetRecommendDiscoverAllListUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    ResetEditStatusConditionsUseCase resetEditStatusConditionsUseCase() {
      return new ResetEditStatusConditionsUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    NameUpdateEventUserCase nameUpdateEventUserCase() {
      return new NameUpdateEventUserCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * Takes SceneRepository, while the remove, sort and reset use cases around it take
     * EditSceneRepository. Changing which repository saving goes through means changing this line
     * as well as the use case's constructor.
     */
    SaveEditSceneUseCase saveEditSceneUseCase() {
      return new SaveEditSceneUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    DeleteSceneUseCase deleteSceneUseCase() {
      return new DeleteSceneUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    UpdateSceneEffectScopeUseCase updateSceneEffectScopeUseCase() {
      return new UpdateSceneEffectScopeUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    RemoveStatusConditionUseCase removeStatusConditionUseCase() {
      return new RemoveStatusConditionUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    RemoveConditionUseCase removeConditionUseCase() {
      return new RemoveConditionUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    RemoveActionUseCase removeActionUseCase() {
      return new RemoveActionUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    SortActionsUseCase sortActionsUseCase() {
      return new SortActionsUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSceneChangeUseCase loadSceneChangeUseCase() {
      return new LoadSceneChangeUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSupportAction loadSupportAction() {
      return new LoadSupportAction(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * One of two factory methods in this class that pass no dispatcher; the other is
     * loadIsSceneListEmpty. The use case gets only EditSceneRepository.
     */
    GetEditSceneUseCase getEditSceneUseCase() {
      return new GetEditSceneUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get());
    }

    LoadSecuritySwitchUseCase loadSecuritySwitchUseCase() {
      return new LoadSecuritySwitchUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSecuritySwitchFlowUseCase loadSecuritySwitchFlowUseCase() {
      return new LoadSecuritySwitchFlowUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    RefreshExtendActionsUseCase refreshExtendActionsUseCase() {
      return new RefreshExtendActionsUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadExtendActionItemUseCase loadExtendActionItemUseCase() {
      return new LoadExtendActionItemUseCase(singletonCImpl.provideActionRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSupportCondition loadSupportCondition() {
      return new LoadSupportCondition(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadEditPreConditionsUseCase loadEditPreConditionsUseCase() {
      return new LoadEditPreConditionsUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    ResetEditPreConditionsUseCase resetEditPreConditionsUseCase() {
      return new ResetEditPreConditionsUseCase(singletonCImpl.provideEditSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * Needs two repositories, fetched in argument order: SceneRepository first, then
     * ExtRepository. On a cold graph the first get builds the scene service, database and pedestal
     * repository, and the second get then reuses the cached scene service.
     */
    LoadOfflineDeviceUserCase loadOfflineDeviceUserCase() {
      return new LoadOfflineDeviceUserCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          singletonCImpl.provideExtRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * Saving a recommendation goes through SceneRepository, unlike the other recommendation use
     * cases nearby, which take RecommendRepository.
     */
    SaveRecommendUseCase saveRecommendUseCase() {
      return new SaveRecommendUseCase(singletonCImpl.provideSceneRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    UnifiedDislikeRecommendUseCase unifiedDislikeRecommendUseCase() {
      return new UnifiedDislikeRecommendUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadDeviceRecommendDetailUseCase loadDeviceRecommendDetailUseCase() {
      return new LoadDeviceRecommendDetailUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadOemProductUrlUseCase loadOemProductUrlUseCase() {
      return new LoadOemProductUrlUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadProductUrlUseCase loadProductUrlUseCase() {
      return new LoadProductUrlUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * SceneAppRepository comes from SceneAppModule (id 21), which first builds its data source (id
     * 22). These three scene-app use cases therefore never cause the scene service or the database
     * to be built.
     */
    LoadSceneAppListUseCase loadSceneAppListUseCase() {
      return new LoadSceneAppListUseCase(singletonCImpl.provideSceneAppRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadAppTemplateListUseCase loadAppTemplateListUseCase() {
      return new LoadAppTemplateListUseCase(singletonCImpl.provideSceneAppRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    DeleteSceneAppUseCase deleteSceneAppUseCase() {
      return new DeleteSceneAppUseCase(singletonCImpl.provideSceneAppRepositoryProvider.get(),
          AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadDashboardNormalManualListUseCase loadDashboardNormalManualListUseCase() {
      return new LoadDashboardNormalManualListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadDashboardRecommendUseCase loadDashboardRecommendUseCase() {
      return new LoadDashboardRecommendUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    UnlikeRecommendUseCase unlikeRecommendUseCase() {
      return new UnlikeRecommendUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadDashboardRecommendConfig loadDashboardRecommendConfig() {
      return new LoadDashboardRecommendConfig(singletonCImpl.providerPreferenceStorageProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    RefreshRecommendListUseCase refreshRecommendListUseCase() {
      return new RefreshRecommendListUseCase(singletonCImpl.provideRecommendRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    WriteDashboardRecommendConfig writeDashboardRecommendConfig() {
      return new WriteDashboardRecommendConfig(singletonCImpl.providerPreferenceStorageProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    DeleteDbSceneUseCase deleteDbSceneUseCase() {
      return new DeleteDbSceneUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSceneTabUseCase loadSceneTabUseCase() {
      return new LoadSceneTabUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadGuideShownConfig loadGuideShownConfig() {
      return new LoadGuideShownConfig(singletonCImpl.providerPreferenceStorageProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    WriteGuideShownConfig writeGuideShownConfig() {
      return new WriteGuideShownConfig(singletonCImpl.providerPreferenceStorageProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    /**
     * No dispatcher is passed here, unlike the neighbouring tab and guide use cases. The use case
     * receives SceneRepository only.
     */
    LoadIsSceneListEmpty loadIsSceneListEmpty() {
      return new LoadIsSceneListEmpty(singletonCImpl.provideSceneRepositoryProvider.get());
    }

    LoadSceneTabIconMore loadSceneTabIconMore() {
      return new LoadSceneTabIconMore(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    CheckHasNewSceneLogUseCase checkHasNewSceneLogUseCase() {
      return new CheckHasNewSceneLogUseCase(singletonCImpl.provideLogRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadGuideBannerSceneUseCase loadGuideBannerSceneUseCase() {
      return new LoadGuideBannerSceneUseCase(singletonCImpl.provideExtRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    SceneLogsIncludeLocalListUseCase sceneLogsIncludeLocalListUseCase() {
      return new SceneLogsIncludeLocalListUseCase(singletonCImpl.provideLogRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    SceneLogDetailListUseCase sceneLogDetailListUseCase() {
      return new SceneLogDetailListUseCase(singletonCImpl.provideLogRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    SortSceneListUseCase sortSceneListUseCase() {
      return new SortSceneListUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    ModifyRoomsBatchSceneUseCase modifyRoomsBatchSceneUseCase() {
      return new ModifyRoomsBatchSceneUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadWeatherDetailUseCase loadWeatherDetailUseCase() {
      return new LoadWeatherDetailUseCase(singletonCImpl.provideConditionRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadEditWeatherDetailUseCase loadEditWeatherDetailUseCase() {
      return new LoadEditWeatherDetailUseCase(singletonCImpl.provideConditionRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadWeatherListUseCase loadWeatherListUseCase() {
      return new LoadWeatherListUseCase(singletonCImpl.provideConditionRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    InitDevGroupBuilderUseCase initDevGroupBuilderUseCase() {
      return new InitDevGroupBuilderUseCase(singletonCImpl.provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSceneDetailFromNetUseCase loadSceneDetailFromNetUseCase() {
      return new LoadSceneDetailFromNetUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    // Registers the view model providers with ids 0 to 24.
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The last argument is the case number that SwitchingProvider.get switches on, and it must
      // equal the case that builds this field's type. Example: id 0 reaches case 0, which returns
      // an ActionDatapointListViewModel. Giving this field id 1 would hand out an
      // AutomationListViewModel where an ActionDatapointListViewModel is expected, since the cast
      // in get is unchecked.
      this.actionDatapointListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.automationListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.chooseCityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.chooseLinkageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.conditionDatapointListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.constructGuideViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.delayExecutionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.delayViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.deviceChooseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.deviceRecommendViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.deviceScenesVieModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.effectivePeriodViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.exceptionDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.executeResultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.geofencingModeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.homeRecommendDiscoverViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.iconStyleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.invalidSceneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.linkageTypeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.lockMemberViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.manualListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.messagePushViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.moreRecommendDiscoverViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.normalSceneDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      // Id 24 ends the first batch, and initialize2 continues at 25, so each id from 0 to 38 is
      // used exactly once.
      this.offlineDeviceListModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    // Registers the view model providers with ids 25 to 38.
    @SuppressWarnings("unchecked")
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Continues at 25 where initialize stopped. Fields, ids, map entries and switch cases all
      // follow the simple class names in sorted order, which keeps the four lists in step when one
      // is extended.
      this.recommendDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.recommendListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.sceneAppViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.sceneDashboardDPCViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.sceneDashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.sceneDashboardWholeHouseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.sceneExtensionInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.sceneHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.sceneLogsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.sceneSortViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.timerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.weatherDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.weatherListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.withoutGatewaySceneDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Builds a new map on each call, but every value is one of this component's provider fields,
      // so repeated calls hand out the same 39 provider objects. Java generics are invariant, so
      // Provider<SomeViewModel> cannot be used as Provider<ViewModel>; the raw (Provider) cast
      // works around that. Keys are the same class-name strings used by getViewModelKeys.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(
          39).put(ActionDatapointListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) actionDatapointListViewModelProvider)).put(AutomationListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) automationListViewModelProvider)).put(ChooseCityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) chooseCityViewModelProvider)).put(ChooseLinkageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) chooseLinkageViewModelProvider)).put(ConditionDatapointListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) conditionDatapointListViewModelProvider)).put(ConstructGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) constructGuideViewModelProvider)).put(DelayExecutionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) delayExecutionViewModelProvider)).put(DelayViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) delayViewModelProvider)).put(DeviceChooseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) deviceChooseViewModelProvider)).put(DeviceRecommendViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) deviceRecommendViewModelProvider)).put(DeviceScenesVieModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) deviceScenesVieModelProvider)).put(EffectivePeriodViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) effectivePeriodViewModelProvider)).put(ExceptionDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) exceptionDetailViewModelProvider)).put(ExecuteResultViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) executeResultViewModelProvider)).put(GeofencingModeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) geofencingModeViewModelProvider)).put(HomeRecommendDiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) homeRecommendDiscoverViewModelProvider)).put(IconStyleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) iconStyleViewModelProvider)).put(InvalidSceneViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) invalidSceneViewModelProvider)).put(LinkageTypeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) linkageTypeViewModelProvider)).put(LockMemberViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) lockMemberViewModelProvider)).put(ManualListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) manualListViewModelProvider)).put(MessagePushViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) messagePushViewModelProvider)).put(MoreRecommendDiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) moreRecommendDiscoverViewModelProvider)).put(NormalSceneDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) normalSceneDetailViewModelProvider)).put(OfflineDeviceListModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) offlineDeviceListModelProvider)).put(RecommendDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) recommendDetailViewModelProvider)).put(RecommendListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) recommendListViewModelProvider)).put(SceneAppViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneAppViewModelProvider)).put(SceneDashboardDPCViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneDashboardDPCViewModelProvider)).put(SceneDashboardViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneDashboardViewModelProvider)).put(SceneDashboardWholeHouseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneDashboardWholeHouseViewModelProvider)).put(SceneExtensionInfoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneExtensionInfoViewModelProvider)).put(SceneHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneHomeViewModelProvider)).put(SceneLogsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneLogsViewModelProvider)).put(SceneSortViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sceneSortViewModelProvider)).put(TimerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) timerViewModelProvider)).put(WeatherDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) weatherDetailViewModelProvider)).put(WeatherListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) weatherListViewModelProvider)).put(WithoutGatewaySceneDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) withoutGatewaySceneDetailViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No view model here takes assisted arguments, so this map is empty and stays empty on every
      // call.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Completes a SceneHomeViewModel after its constructor has run. The guide banner use case is
     * set as a member, not passed in, so it is absent during construction and present once this
     * method returns. The method returns the same instance it was given.
     */
    private SceneHomeViewModel injectSceneHomeViewModel(SceneHomeViewModel instance) {
      // Builds a new LoadGuideBannerSceneUseCase for each SceneHomeViewModel, backed by the cached
      // ExtRepository, and assigns it through the members injector.
      SceneHomeViewModel_MembersInjector.injectLoadGuideBannerSceneUseCase(instance, loadGuideBannerSceneUseCase());
      return instance;
    }

    /**
     * A single provider class that serves many bindings, told apart by `id`, instead of one
     * provider class per binding. Each instance carries all three component references so that any
     * binding it stands for can reach dependencies at any of these levels.
     */
    // Creates the view model selected by id.
    private static final class SwitchingProvider<T> implements Provider<T> {

      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects which binding this provider stands for. Two providers given the same `id` stand
       * for the same binding, so each binding needs its own distinct value.
       *
       * Selects the case in get(). It is valid only from 0 to 38.
       */
      private final int id;

      /**
       * Stores the three component references and the id. No view model is built until get is
       * called, and each get builds a new one because nothing wraps these providers in a cache.
       */
      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case constructs one view model from fresh use cases. Java evaluates arguments left
        // to right, so a singleton repository first needed by a request is built where its first
        // argument asks for it. Example for case 0: loadLightActionDeviceDpListUseCase asks for
        // DeviceRepository, which on a cold graph builds the scene service (id 6) and the device
        // data source (id 12) before the other three arguments are made.
        switch (id) {
          case 0: // com.calverex.smart.scene.device.datapoint.ActionDatapointListViewModel 
          return (T) new ActionDatapointListViewModel(viewModelCImpl.loadLightActionDeviceDpListUseCase(), viewModelCImpl.loadLightActionGroupDpListUseCase(), singletonCImpl.getUpdateEditActionUseCase(), viewModelCImpl.loadEditSceneUseCase());

          case 1: // com.calverex.smart.scene.home.automation.AutomationListViewModel 
          // Ten arguments, two of which come from the retained component.
          // sceneOperateViewModelDelegate and iRoomTagViewModelDelegate call their module factory
          // on every request and keep no result in the retained component.
          return (T) new AutomationListViewModel(viewModelCImpl.loadNormalAutomationListUseCase(), viewModelCImpl.loadNormalAutomationSelectListUseCase(), viewModelCImpl.loadNormalAutomationSelectV2ListUseCase(), viewModelCImpl.loadNormalAutomationListUseCaseFromRemote(), viewModelCImpl.loadNormalManualListUseCase(), viewModelCImpl.loadInvalidAutomationListUseCase(), viewModelCImpl.loadRecommendListUseCase(), activityRetainedCImpl.sceneOperateViewModelDelegate(), viewModelCImpl.writeSceneListIsEmpty(), activityRetainedCImpl.iRoomTagViewModelDelegate());

          case 2: // com.calverex.smart.scene.condition.position.ChooseCityViewModel 
          // Uses the application Context from the singleton's context module, not the activity.
          // That module is the one build requires, so it is present whenever this case runs.
          return (T) new ChooseCityViewModel(viewModelCImpl.locateCityByCoordinateUseCase(), viewModelCImpl.loadCityListUseCase(), viewModelCImpl.familySettingUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.calverex.smart.scene.action.linkage.ChooseLinkageViewModel 
          return (T) new ChooseLinkageViewModel(viewModelCImpl.loadNormalManualListUseCase(), viewModelCImpl.loadNormalAutomationListUseCase(), viewModelCImpl.loadNormalManualListUseCaseFromRemote(), viewModelCImpl.loadNormalAutomationListUseCaseFromRemote(), viewModelCImpl.updateEditActionListUseCase(), viewModelCImpl.loadEditSceneUseCase());

          case 4: // com.calverex.smart.scene.device.datapoint.ConditionDatapointListViewModel 
          return (T) new ConditionDatapointListViewModel(viewModelCImpl.loadConditionDeviceDpListByGenreUseCase(), viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadEditStatusConditionsUseCase(), singletonCImpl.getUpdateEditConditionUseCase(), singletonCImpl.getUpdateEditStatusConditionUseCase());

          case 5: // com.calverex.smart.scene.construct.guide.ConstructGuideViewModel 
          return (T) new ConstructGuideViewModel(viewModelCImpl.loadRecommendListUseCase(), viewModelCImpl.loadConditionItemUseCase(), viewModelCImpl.loadExtendConditionItemUseCase(), viewModelCImpl.loadConditionAllUseCase(), viewModelCImpl.refreshSecuritySwitchUseCase(), viewModelCImpl.loadSceneCreateLimitUseCase(), viewModelCImpl.loadEditSceneUseCase(), singletonCImpl.getUpdateEditConditionUseCase(), singletonCImpl.getClearEditSceneUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.loadSupportConditionType(), viewModelCImpl.initializeSceneChangeUseCase());

          case 6: // com.calverex.smart.scene.home.manual.DelayExecutionViewModel 
          // operateDelayExecutionUseCase comes from the retained component and the other two use
          // cases from this component. The two config use cases work through the cached
          // PreferenceStorage, and the delay use case works through the cached SceneRepository.
          return (T) new DelayExecutionViewModel(viewModelCImpl.loadLastExecutionDelayTimeConfig(), viewModelCImpl.writeExecutionDelayTimeConfig(), activityRetainedCImpl.operateDelayExecutionUseCase());

          case 7: // com.calverex.smart.scene.action.delay.DelayViewModel 
          return (T) new DelayViewModel(viewModelCImpl.loadEditSceneUseCase(), singletonCImpl.getUpdateEditActionUseCase());

          case 8: // com.calverex.smart.scene.device.choose.DeviceChooseViewModel 
          // Besides seven use cases it takes ISceneService itself from provider id 6. This is the
          // same instance the repositories were built with.
          return (T) new DeviceChooseViewModel(viewModelCImpl.loadConditionDeviceListUseCase(), viewModelCImpl.loadStatusConditionDeviceListUseCase(), viewModelCImpl.loadLockDeviceListUseCase(), viewModelCImpl.loadFaceDeviceListUseCase(), viewModelCImpl.loadActionDeviceListUseCase(), viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadDevOptionalListUnderGroupUseCase(), singletonCImpl.provideSceneServiceProvider.get());

          case 9: // com.calverex.smart.scene.recommend.aigc.DeviceRecommendViewModel 
          return (T) new DeviceRecommendViewModel(viewModelCImpl.addAIGCDeviceRecommendUseCase(), viewModelCImpl.batchAddAIGCDeviceRecommendUseCase());

          case 10: // com.calverex.smart.scene.home.device.DeviceScenesVieModel 
          // Mixes singleton-level use cases (getLoadSceneAllListUseCase, getRefreshNormalListUC)
          // with one from this component. All three are new objects, so the split only decides
          // which component's method builds them.
          return (T) new DeviceScenesVieModel(singletonCImpl.getLoadSceneAllListUseCase(), viewModelCImpl.refreshNormalListByTypeUseCase(), singletonCImpl.getRefreshNormalListUC(), activityRetainedCImpl.sceneOperateViewModelDelegate());

          case 11: // com.calverex.smart.scene.construct.extension.EffectivePeriodViewModel 
          return (T) new EffectivePeriodViewModel(viewModelCImpl.locateCityByCoordinateUseCase(), viewModelCImpl.locateCityByCityIdUseCase(), viewModelCImpl.familySettingUseCase());

          case 12: // com.calverex.smart.scene.record.exception.ExceptionDetailViewModel 
          return (T) new ExceptionDetailViewModel(viewModelCImpl.sceneLogDetailUseCase(), viewModelCImpl.sceneLogDetailWithEventIdUseCase());

          case 13: // com.calverex.smart.scene.home.execute.ExecuteResultViewModel 
          // Three of its seven arguments come from the retained component: executeManualUseCase,
          // loadSimpleSceneUseCase and the room-tag delegate. All three are built anew for this
          // request.
          return (T) new ExecuteResultViewModel(activityRetainedCImpl.executeManualUseCase(), viewModelCImpl.loadExecuteResultUseCase(), activityRetainedCImpl.loadSimpleSceneUseCase(), viewModelCImpl.loadSceneDetailFromNetOnlyUseCase(), viewModelCImpl.releaseDeviceMonitorUseCase(), viewModelCImpl.loadNormalManualListUseCase(), activityRetainedCImpl.iRoomTagViewModelDelegate());

          case 14: // com.calverex.smart.scene.condition.geofencing.GeofencingModeViewModel 
          return (T) new GeofencingModeViewModel(singletonCImpl.getUpdateEditConditionUseCase(), viewModelCImpl.loadEditSceneUseCase());

          case 15: // com.calverex.smart.scene.recommend.optimize.HomeRecommendDiscoverViewModel 
          // A single use case over RecommendRepository. Building this view model on a cold graph
          // builds the scene service first, because the recommend repository (id 14) needs it.
          return (T) new HomeRecommendDiscoverViewModel(viewModelCImpl.getRecommendDiscoverListUseCase());

          case 16: // com.calverex.smart.scene.construct.extension.IconStyleViewModel 
          return (T) new IconStyleViewModel(viewModelCImpl.loadIconStyleUseCase(), viewModelCImpl.generateIconStyleUseCase());

          case 17: // com.calverex.smart.scene.home.invalid.InvalidSceneViewModel 
          return (T) new InvalidSceneViewModel(viewModelCImpl.loadInvalidAutomationListUseCase(), viewModelCImpl.loadInvalidManualListUseCase(), viewModelCImpl.deleteBatchSceneUseCase());

          case 18: // com.calverex.smart.scene.action.linkage.LinkageTypeViewModel 
          return (T) new LinkageTypeViewModel(viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadLinkLightSceneUseCase());

          case 19: // com.calverex.smart.scene.condition.member.LockMemberViewModel 
          return (T) new LockMemberViewModel(viewModelCImpl.loadLockDeviceMemberListUseCase(), viewModelCImpl.loadDeviceCondListUseCase(), viewModelCImpl.loadEditDeviceDetailUseCase(), viewModelCImpl.loadEditSceneUseCase(), singletonCImpl.getUpdateEditConditionUseCase());

          case 20: // com.calverex.smart.scene.home.manual.ManualListViewModel 
          return (T) new ManualListViewModel(viewModelCImpl.loadNormalManualListUseCase(), viewModelCImpl.loadNormalManualSelectListUseCase(), viewModelCImpl.loadNormalManualSelectV2ListUseCase(), viewModelCImpl.loadNormalManualListUseCaseFromRemote(), viewModelCImpl.loadInvalidManualListUseCase(), activityRetainedCImpl.sceneOperateViewModelDelegate(), viewModelCImpl.loadRecommendListUseCase(), viewModelCImpl.writeSceneListIsEmpty(), activityRetainedCImpl.iRoomTagViewModelDelegate());

          case 21: // com.calverex.smart.scene.action.push.MessagePushViewModel 
          return (T) new MessagePushViewModel(viewModelCImpl.loadPushListUseCase(), singletonCImpl.getUpdateEditActionUseCase(), viewModelCImpl.loadMobilePushUseCase(), viewModelCImpl.loadSmsPushUseCase(), viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadMobileStatusUseCase(), viewModelCImpl.loadSmsStatusUseCase());

          case 22: // com.calverex.smart.scene.recommend.optimize.MoreRecommendDiscoverViewModel 
          return (T) new MoreRecommendDiscoverViewModel(viewModelCImpl.getRecommendDiscoverAllListUseCase());

          case 23: // com.calverex.smart.scene.construct.detail.NormalSceneDetailViewModel 
          // Takes 39 arguments, in the order the constructor declares them, so a parameter added
          // there needs a call inserted at the same position here. Each request builds 38 new use
          // cases plus the room-tag delegate, all drawing on the cached repositories.
          return (T) new NormalSceneDetailViewModel(viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadEditStatusConditionsUseCase(), singletonCImpl.getUpdateEditSceneUseCase(), singletonCImpl.getClearEditSceneUseCase(), viewModelCImpl.resetEditStatusConditionsUseCase(), singletonCImpl.getLoadSceneDetailUseCase(), viewModelCImpl.nameUpdateEventUserCase(), viewModelCImpl.loadConditionAllUseCase(), viewModelCImpl.loadExtendConditionItemUseCase(), viewModelCImpl.saveEditSceneUseCase(), viewModelCImpl.deleteSceneUseCase(), activityRetainedCImpl.loadSimpleSceneUseCase(), singletonCImpl.getUpdateEditConditionUseCase(), viewModelCImpl.loadConditionItemUseCase(), singletonCImpl.getUpdateSceneExtConditionUseCase(), viewModelCImpl.updateSceneEffectScopeUseCase(), viewModelCImpl.generateIconStyleUseCase(), activityRetainedCImpl.switchAutomationUseCase(), viewModelCImpl.removeStatusConditionUseCase(), viewModelCImpl.removeConditionUseCase(), viewModelCImpl.removeActionUseCase(), viewModelCImpl.sortActionsUseCase(), viewModelCImpl.loadSceneChangeUseCase(), viewModelCImpl.loadIconStyleUseCase(), singletonCImpl.getValidateUC(), viewModelCImpl.loadSupportAction(), viewModelCImpl.getEditSceneUseCase(), viewModelCImpl.refreshSecuritySwitchUseCase(), viewModelCImpl.loadSecuritySwitchUseCase(), viewModelCImpl.loadSecuritySwitchFlowUseCase(), viewModelCImpl.refreshExtendActionsUseCase(), viewModelCImpl.loadExtendActionItemUseCase(), viewModelCImpl.loadSupportCondition(), viewModelCImpl.loadSupportConditionType(), viewModelCImpl.loadEditPreConditionsUseCase(), viewModelCImpl.resetEditPreConditionsUseCase(), viewModelCImpl.initializeSceneChangeUseCase(), viewModelCImpl.loadNormalManualListUseCase(), activityRetainedCImpl.iRoomTagViewModelDelegate());

          case 24: // com.calverex.smart.scene.home.offline.OfflineDeviceListModel 
          // Only one use case, but that use case needs two repositories. Creating this view model
          // on a cold graph therefore builds both the scene and the ext repository.
          return (T) new OfflineDeviceListModel(viewModelCImpl.loadOfflineDeviceUserCase());

          case 25: // com.calverex.smart.scene.recommend.detail.RecommendDetailViewModel 
          return (T) new RecommendDetailViewModel(viewModelCImpl.saveRecommendUseCase(), viewModelCImpl.unifiedDislikeRecommendUseCase(), viewModelCImpl.loadDeviceRecommendDetailUseCase(), viewModelCImpl.loadPushListUseCase(), singletonCImpl.getUnifiedRefreshRecommendAllUC(), viewModelCImpl.loadOemProductUrlUseCase(), viewModelCImpl.loadProductUrlUseCase(), viewModelCImpl.loadMobileStatusUseCase(), viewModelCImpl.loadSmsStatusUseCase(), singletonCImpl.getUpdateEditSceneUseCase(), viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadConditionAllUseCase(), singletonCImpl.getClearEditSceneUseCase(), singletonCImpl.getUpdateEditActionUseCase(), viewModelCImpl.removeActionUseCase(), viewModelCImpl.getEditSceneUseCase());

          case 26: // com.calverex.smart.scene.recommend.list.RecommendListViewModel 
          return (T) new RecommendListViewModel(viewModelCImpl.loadRecommendListUseCase(), singletonCImpl.getUnifiedRefreshRecommendAllUC());

          case 27: // com.calverex.smart.scene.home.tab.app.SceneAppViewModel 
          // The only case that takes SceneAppCacheStore. Its provider (id 23) is cached, so every
          // SceneAppViewModel in the application gets the same store, while its three use cases
          // are new each time.
          return (T) new SceneAppViewModel(viewModelCImpl.loadSceneAppListUseCase(), viewModelCImpl.loadAppTemplateListUseCase(), viewModelCImpl.deleteSceneAppUseCase(), singletonCImpl.sceneAppCacheStoreProvider.get());

          case 28: // com.calverex.smart.scene.home.dashboard.SceneDashboardDPCViewModel 
          // The only view model case that also takes the AppModule IO dispatcher directly, as its
          // last argument, next to use cases that each received a dispatcher from the same factory
          // call.
          return (T) new SceneDashboardDPCViewModel(viewModelCImpl.loadDashboardNormalManualListUseCase(), viewModelCImpl.refreshNormalListByTypeUseCase(), viewModelCImpl.loadDashboardRecommendUseCase(), viewModelCImpl.unlikeRecommendUseCase(), viewModelCImpl.unifiedDislikeRecommendUseCase(), viewModelCImpl.loadDashboardRecommendConfig(), viewModelCImpl.refreshRecommendListUseCase(), singletonCImpl.getUnifiedRefreshRecommendAllUC(), activityRetainedCImpl.sceneOperateViewModelDelegate(), viewModelCImpl.writeDashboardRecommendConfig(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));

          case 29: // com.calverex.smart.scene.home.dashboard.SceneDashboardViewModel 
          return (T) new SceneDashboardViewModel(viewModelCImpl.loadNormalManualListUseCase(), viewModelCImpl.loadNormalManualListUseCaseFromRemote(), viewModelCImpl.loadDashboardRecommendUseCase(), viewModelCImpl.unlikeRecommendUseCase(), viewModelCImpl.loadDashboardRecommendConfig(), viewModelCImpl.refreshRecommendListUseCase(), activityRetainedCImpl.sceneOperateViewModelDelegate(), viewModelCImpl.writeDashboardRecommendConfig());

          case 30: // com.calverex.smart.scene.home.dashboard.SceneDashboardWholeHouseViewModel 
          return (T) new SceneDashboardWholeHouseViewModel(singletonCImpl.getRefreshNormalListUC(), activityRetainedCImpl.sceneOperateViewModelDelegate());

          case 31: // com.calverex.smart.scene.construct.extension.SceneExtensionInfoViewModel 
          return (T) new SceneExtensionInfoViewModel(viewModelCImpl.loadEditSceneUseCase(), singletonCImpl.getUpdateSceneExtConditionUseCase(), viewModelCImpl.generateIconStyleUseCase(), viewModelCImpl.loadIconStyleUseCase());

          case 32: // com.calverex.smart.scene.home.tab.SceneHomeViewModel 
          // Built in two steps. First SceneHomeViewModel_Factory.newInstance calls the constructor
          // with 13 arguments, then injectSceneHomeViewModel sets the guide banner use case.
          // Without the second step the view model would be returned with that member never set.
          return (T) viewModelCImpl.injectSceneHomeViewModel(SceneHomeViewModel_Factory.newInstance(singletonCImpl.getRefreshNormalListUC(), singletonCImpl.getUnifiedRefreshRecommendAllUC(), singletonCImpl.getSwitchDbAutomationUC(), viewModelCImpl.deleteDbSceneUseCase(), singletonCImpl.getLoadSceneDetailUseCase(), viewModelCImpl.loadSceneTabUseCase(), viewModelCImpl.loadGuideShownConfig(), viewModelCImpl.writeGuideShownConfig(), viewModelCImpl.loadIsSceneListEmpty(), viewModelCImpl.loadSceneTabIconMore(), singletonCImpl.provideSceneServiceProvider.get(), viewModelCImpl.checkHasNewSceneLogUseCase(), activityRetainedCImpl.iRoomTagViewModelDelegate()));

          case 33: // com.calverex.smart.scene.record.list.SceneLogsViewModel 
          return (T) new SceneLogsViewModel(viewModelCImpl.sceneLogsIncludeLocalListUseCase(), singletonCImpl.getLoadSceneDetailUseCase(), viewModelCImpl.sceneLogDetailListUseCase());

          case 34: // com.calverex.smart.scene.home.sort.SceneSortViewModel 
          return (T) new SceneSortViewModel(viewModelCImpl.loadNormalManualListUseCase(), viewModelCImpl.loadNormalAutomationListUseCase(), viewModelCImpl.loadNormalManualListUseCaseFromRemote(), viewModelCImpl.loadNormalAutomationListUseCaseFromRemote(), viewModelCImpl.sortSceneListUseCase(), singletonCImpl.getValidateUC(), viewModelCImpl.deleteSceneUseCase(), viewModelCImpl.deleteBatchSceneUseCase(), viewModelCImpl.modifyRoomsBatchSceneUseCase(), singletonCImpl.getRefreshNormalListUC());

          case 35: // com.calverex.smart.scene.condition.timer.TimerViewModel 
          return (T) new TimerViewModel(viewModelCImpl.loadEditSceneUseCase(), singletonCImpl.getUpdateEditConditionUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 36: // com.calverex.smart.scene.condition.weather.detail.WeatherDetailViewModel 
          return (T) new WeatherDetailViewModel(viewModelCImpl.locateCityByCoordinateUseCase(), viewModelCImpl.loadWeatherDetailUseCase(), viewModelCImpl.loadEditWeatherDetailUseCase(), singletonCImpl.getUpdateEditConditionUseCase(), singletonCImpl.getUpdateEditStatusConditionUseCase(), viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadEditStatusConditionsUseCase(), viewModelCImpl.familySettingUseCase());

          case 37: // com.calverex.smart.scene.condition.weather.WeatherListViewModel 
          return (T) new WeatherListViewModel(viewModelCImpl.loadWeatherListUseCase(), viewModelCImpl.loadEditSceneUseCase());

          case 38: // com.calverex.smart.scene.construct.detail.WithoutGatewaySceneDetailViewModel 
          // Takes 43 arguments. The first 25 match NormalSceneDetailViewModel (case 23) position
          // for position. After getValidateUC it adds initDevGroupBuilderUseCase and
          // getValidateSceneWithoutGatewayUseCase, then loadSupportAction, then
          // loadSceneDetailFromNetUseCase and deleteDbSceneUseCase, then the remaining shared
          // ones. The two tails differ in order as well as in length.
          return (T) new WithoutGatewaySceneDetailViewModel(viewModelCImpl.loadEditSceneUseCase(), viewModelCImpl.loadEditStatusConditionsUseCase(), singletonCImpl.getUpdateEditSceneUseCase(), singletonCImpl.getClearEditSceneUseCase(), viewModelCImpl.resetEditStatusConditionsUseCase(), singletonCImpl.getLoadSceneDetailUseCase(), viewModelCImpl.nameUpdateEventUserCase(), viewModelCImpl.loadConditionAllUseCase(), viewModelCImpl.loadExtendConditionItemUseCase(), viewModelCImpl.saveEditSceneUseCase(), viewModelCImpl.deleteSceneUseCase(), activityRetainedCImpl.loadSimpleSceneUseCase(), singletonCImpl.getUpdateEditConditionUseCase(), viewModelCImpl.loadConditionItemUseCase(), singletonCImpl.getUpdateSceneExtConditionUseCase(), viewModelCImpl.updateSceneEffectScopeUseCase(), viewModelCImpl.generateIconStyleUseCase(), activityRetainedCImpl.switchAutomationUseCase(), viewModelCImpl.removeStatusConditionUseCase(), viewModelCImpl.removeConditionUseCase(), viewModelCImpl.removeActionUseCase(), viewModelCImpl.sortActionsUseCase(), viewModelCImpl.loadSceneChangeUseCase(), viewModelCImpl.loadIconStyleUseCase(), singletonCImpl.getValidateUC(), viewModelCImpl.initDevGroupBuilderUseCase(), singletonCImpl.getValidateSceneWithoutGatewayUseCase(), viewModelCImpl.loadSupportAction(), viewModelCImpl.loadSceneDetailFromNetUseCase(), viewModelCImpl.deleteDbSceneUseCase(), viewModelCImpl.getEditSceneUseCase(), viewModelCImpl.refreshSecuritySwitchUseCase(), viewModelCImpl.loadSecuritySwitchUseCase(), viewModelCImpl.loadSecuritySwitchFlowUseCase(), viewModelCImpl.refreshExtendActionsUseCase(), viewModelCImpl.loadExtendActionItemUseCase(), viewModelCImpl.loadSupportCondition(), viewModelCImpl.loadSupportConditionType(), viewModelCImpl.loadEditPreConditionsUseCase(), viewModelCImpl.resetEditPreConditionsUseCase(), viewModelCImpl.initializeSceneChangeUseCase(), viewModelCImpl.loadNormalManualListUseCase(), activityRetainedCImpl.iRoomTagViewModelDelegate());

          // Reached only for an id outside 0 to 38. initialize and initialize2 assign exactly
          // those ids, so this AssertionError, which carries the bad id, marks a provider created
          // with a number that no case handles.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Lives across recreations of one activity and holds the two delegate modules its builder
  // created. Its use case and delegate methods build new objects on every call, as
  // ViewModelCImpl's methods do; only the lifecycle provider is cached.
  private static final class ActivityRetainedCImpl extends SmartPlugApp_HiltComponents.ActivityRetainedC {
    private final SceneOperateViewModelDelegateModule sceneOperateViewModelDelegateModule;

    private final DefaultRoomTagViewModelDelegateModule defaultRoomTagViewModelDelegateModule;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so every call to getActivityRetainedLifecycle on this component
     * returns the same object.
     */
    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        DefaultRoomTagViewModelDelegateModule defaultRoomTagViewModelDelegateModuleParam,
        SceneOperateViewModelDelegateModule sceneOperateViewModelDelegateModuleParam,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      this.sceneOperateViewModelDelegateModule = sceneOperateViewModelDelegateModuleParam;
      this.defaultRoomTagViewModelDelegateModule = defaultRoomTagViewModelDelegateModuleParam;

      // Runs after the module and singleton fields are set. The lifecycle provider it creates
      // captures singletonCImpl, which would be null if this ran earlier.
      initialize(defaultRoomTagViewModelDelegateModuleParam, sceneOperateViewModelDelegateModuleParam, savedStateHandleHolderParam);

    }

    ExecuteManualUseCase executeManualUseCase() {
      // Takes only the AppModule dispatcher, so building it never touches a repository.
      // PreExecuteManualUseCase below is built the same way.
      return new ExecuteManualUseCase(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    LoadSimpleSceneUseCase loadSimpleSceneUseCase() {
      return new LoadSimpleSceneUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    SwitchAutomationUseCase switchAutomationUseCase() {
      return new SwitchAutomationUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    PreExecuteManualUseCase preExecuteManualUseCase() {
      return new PreExecuteManualUseCase(AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    OperateDelayExecutionUseCase operateDelayExecutionUseCase() {
      return new OperateDelayExecutionUseCase(singletonCImpl.provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    SceneOperateViewModelDelegate sceneOperateViewModelDelegate() {
      // Calls the module factory with six use cases and the application CoroutineScope. Five use
      // cases are built right here (execute, simple scene, switch, pre-execute, delay), and
      // LoadSceneDetailUseCase is built by the singleton. The scope is the one cached object from
      // provider id 3. Six view model cases (1, 10, 20, 28, 29, 30) call this, and each call
      // builds that whole set again.
      return SceneOperateViewModelDelegateModule_ProvideSceneOperateViewModelDelegateFactory.provideSceneOperateViewModelDelegate(sceneOperateViewModelDelegateModule, singletonCImpl.getLoadSceneDetailUseCase(), executeManualUseCase(), loadSimpleSceneUseCase(), switchAutomationUseCase(), preExecuteManualUseCase(), operateDelayExecutionUseCase(), singletonCImpl.providesApplicationScopeProvider.get());
    }

    LoadFamilyAllRoomTags loadFamilyAllRoomTags() {
      return new LoadFamilyAllRoomTags(singletonCImpl.provideRoomRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    RefreshFamilyAllRoomTags refreshFamilyAllRoomTags() {
      return new RefreshFamilyAllRoomTags(singletonCImpl.provideRoomRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.appModule));
    }

    IRoomTagViewModelDelegate iRoomTagViewModelDelegate() {
      // Builds the two room-tag use cases over the cached RoomRepository and pairs them with the
      // application scope. On a cold graph the room repository first builds IRoomTagUseCase (id
      // 16). Cases 1, 13, 20, 23, 32 and 38 request this delegate.
      return DefaultRoomTagViewModelDelegateModule_ProvideRoomTagViewModelDelegateFactory.provideRoomTagViewModelDelegate(defaultRoomTagViewModelDelegateModule, loadFamilyAllRoomTags(), refreshFamilyAllRoomTags(), singletonCImpl.providesApplicationScopeProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(
        final DefaultRoomTagViewModelDelegateModule defaultRoomTagViewModelDelegateModuleParam,
        final SceneOperateViewModelDelegateModule sceneOperateViewModelDelegateModuleParam,
        final SavedStateHandleHolder savedStateHandleHolderParam) {
      // One binding with id 0, the lifecycle. DoubleCheck makes its static factory run once for
      // this component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // The activity component built here keeps this retained component as its parent. That is how
      // an activity and the view models it creates see the same retained parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same switching pattern as the other two components, reduced to a single binding.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Creates the lifecycle through the static factory. This case needs neither component
          // reference.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Not reached from this class, since the only provider created here uses id 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service component whose only parent is the singleton. It declares no bindings.
  private static final class ServiceCImpl extends SmartPlugApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }
  }

  // Owns every cached object of the application: 24 providers, each wrapped in DoubleCheck, plus
  // the seven modules they read. Its entry-point methods either return a cached object or build a
  // new use case around cached repositories on each call.
  private static final class SingletonCImpl extends SmartPlugApp_HiltComponents.SingletonC {
    /**
     * The module fields stay set after construction, because the switching provider cases and the
     * AppModule dispatcher calls read them through singletonCImpl whenever a binding is built.
     */
    private final DispatcherProvider dispatcherProvider;

    private final UsecaseProvider usecaseProvider;

    private final RepositoryProvider repositoryProvider;

    private final AppModule appModule;

    private final RepositoryModule repositoryModule;

    private final ApplicationContextModule applicationContextModule;

    private final SceneAppModule sceneAppModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Declaration order, assignment order and id numbers all differ here. get works from the id
     * alone, so the three need not agree. Each field is null until initialize runs in the
     * constructor.
     */
    Provider<IDevOfflineReminderUsecase> providerOfflineReminderUsecaseProvider;

    Provider<IOfflineReminderRepository> providerOfflineReminderRepositoryProvider;

    /**
     * Bound from DispatcherProvider, a different module from AppModule. The use cases in this file
     * take the AppModule dispatcher instead, and in this class only ioDispatcherPoint reads this
     * provider.
     */
    Provider<CoroutineDispatcher> providerIoDispatcherProvider;

    Provider<PreferenceStorage> providerPreferenceStorageProvider;

    /**
     * ISceneService (id 6) is the most widely shared dependency. The scene, pedestal, device, ext,
     * recommend, condition, action and log repositories all take it, and so do view model cases 8
     * and 32.
     */
    Provider<ISceneService> provideSceneServiceProvider;

    /**
     * The database object is built once (id 7) and shared by the scene, pedestal, condition,
     * family and log repositories.
     */
    Provider<SceneDataBase> provideSceneDbProvider;

    Provider<ScenePedestalRepository<NormalScene>> provideScenePedestalRepositoryProvider;

    Provider<SceneRepository> provideSceneRepositoryProvider;

    Provider<EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>> provideEditScenePedestalRepositoryProvider;

    Provider<EditSceneRepository> provideEditSceneRepositoryProvider;

    Provider<ActionRepository> provideActionRepositoryProvider;

    Provider<ConditionRepository> provideConditionRepositoryProvider;

    Provider<ExtRepository> provideExtRepositoryProvider;

    Provider<RecommendRepository> provideRecommendRepositoryProvider;

    Provider<RoomRepository> provideRoomRepositoryProvider;

    Provider<FamilySettingRepository> provideFamilyRepositoryProvider;

    Provider<DeviceRepository> provideDeviceRepositoryProvider;

    Provider<DeviceDataSource> provideDeviceDataSourceProvider;

    Provider<IRoomTagUseCase> provideRoomTagUsecaseProvider;

    Provider<LogRepository> provideLogRepositoryProvider;

    /**
     * Application CoroutineScope from AppModule (id 3). Both delegates in each retained component
     * receive this same object.
     */
    Provider<CoroutineScope> providesApplicationScopeProvider;

    Provider<ISceneAppDataSource> provideSceneAppDataSourceProvider;

    Provider<SceneAppRepository> provideSceneAppRepositoryProvider;

    Provider<SceneAppCacheStore> sceneAppCacheStoreProvider;

    SingletonCImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        DispatcherProvider dispatcherProviderParam, RepositoryModule repositoryModuleParam,
        RepositoryProvider repositoryProviderParam, SceneAppModule sceneAppModuleParam,
        UsecaseProvider usecaseProviderParam) {
      this.dispatcherProvider = dispatcherProviderParam;
      this.usecaseProvider = usecaseProviderParam;
      this.repositoryProvider = repositoryProviderParam;
      this.appModule = appModuleParam;
      this.repositoryModule = repositoryModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.sceneAppModule = sceneAppModuleParam;
      // Called last in the constructor, after all seven module fields are set, because the
      // providers it creates read those fields through singletonCImpl when they are first asked.
      initialize(appModuleParam, applicationContextModuleParam, dispatcherProviderParam, repositoryModuleParam, repositoryProviderParam, sceneAppModuleParam, usecaseProviderParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final DispatcherProvider dispatcherProviderParam, final RepositoryModule repositoryModuleParam,
        final RepositoryProvider repositoryProviderParam, final SceneAppModule sceneAppModuleParam,
        final UsecaseProvider usecaseProviderParam) {
      // Each assignment only wraps a SwitchingProvider, and nothing is built here. Dependencies
      // happen to be assigned before their users (id 2 before 1, ids 6 to 8 before 5, 12 before
      // 11, 16 before 15, 22 before 21). Since building waits for the first get, only the complete
      // set at the end of the constructor matters.
      this.providerIoDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, 0));
      this.providerOfflineReminderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<IOfflineReminderRepository>(singletonCImpl, 2));
      this.providerOfflineReminderUsecaseProvider = DoubleCheck.provider(new SwitchingProvider<IDevOfflineReminderUsecase>(singletonCImpl, 1));
      this.providesApplicationScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 3));
      this.providerPreferenceStorageProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceStorage>(singletonCImpl, 4));
      this.provideSceneServiceProvider = DoubleCheck.provider(new SwitchingProvider<ISceneService>(singletonCImpl, 6));
      this.provideSceneDbProvider = DoubleCheck.provider(new SwitchingProvider<SceneDataBase>(singletonCImpl, 7));
      this.provideScenePedestalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ScenePedestalRepository<NormalScene>>(singletonCImpl, 8));
      // The scene repository (id 5) is assigned after ids 6, 7 and 8, the three providers its case
      // reads.
      this.provideSceneRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SceneRepository>(singletonCImpl, 5));
      this.provideEditScenePedestalRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene>>(singletonCImpl, 9));
      this.provideEditSceneRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EditSceneRepository>(singletonCImpl, 10));
      this.provideDeviceDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<DeviceDataSource>(singletonCImpl, 12));
      this.provideDeviceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DeviceRepository>(singletonCImpl, 11));
      this.provideExtRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ExtRepository>(singletonCImpl, 13));
      this.provideRecommendRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RecommendRepository>(singletonCImpl, 14));
      this.provideRoomTagUsecaseProvider = DoubleCheck.provider(new SwitchingProvider<IRoomTagUseCase>(singletonCImpl, 16));
      this.provideRoomRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RoomRepository>(singletonCImpl, 15));
      this.provideConditionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConditionRepository>(singletonCImpl, 17));
      this.provideFamilyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FamilySettingRepository>(singletonCImpl, 18));
      this.provideActionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ActionRepository>(singletonCImpl, 19));
      this.provideLogRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LogRepository>(singletonCImpl, 20));
      this.provideSceneAppDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ISceneAppDataSource>(singletonCImpl, 22));
      this.provideSceneAppRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SceneAppRepository>(singletonCImpl, 21));
      this.sceneAppCacheStoreProvider = DoubleCheck.provider(new SwitchingProvider<SceneAppCacheStore>(singletonCImpl, 23));
    }

    @Override
    public CoroutineDispatcher ioDispatcherPoint() {
      // Returns the cached DispatcherProvider dispatcher. The first call builds it through case 0.
      return providerIoDispatcherProvider.get();
    }

    @Override
    public IDevOfflineReminderUsecase offlineReminderEntryPoint() {
      // The first call builds the repository (id 2) and then the use case (id 1) around it. Later
      // calls return that same use case.
      return providerOfflineReminderUsecaseProvider.get();
    }

    @Override
    public CoroutineScope getApplicationScope() {
      return providesApplicationScopeProvider.get();
    }

    @Override
    public WriteGeofenceExplainShownConfig getWriteGeoFenceConfigUseCase() {
      // Returns a new object per call. Writing takes the AppModule dispatcher, while the matching
      // reader below takes only the storage.
      return new WriteGeofenceExplainShownConfig(providerPreferenceStorageProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public LoadGeofenceExplainShownConfig getReadGeoFenceConfigUseCase() {
      return new LoadGeofenceExplainShownConfig(providerPreferenceStorageProvider.get());
    }

    @Override
    public SceneRepository getSceneRepository() {
      // Exposes the cached repository. On a cold graph the first call builds the scene service,
      // database and pedestal repository, and then the scene repository itself.
      return provideSceneRepositoryProvider.get();
    }

    @Override
    public EditScenePedestalRepository<SceneCondition, SceneAction, NormalScene> getEditScenePedestalRepository(
        ) {
      // Id 9 needs only the repository module, so this can be built without the database or the
      // service.
      return provideEditScenePedestalRepositoryProvider.get();
    }

    @Override
    public ScenePedestalRepository<NormalScene> getScenePedestalRepository() {
      return provideScenePedestalRepositoryProvider.get();
    }

    @Override
    public EditSceneRepository getEditSceneRepository() {
      return provideEditSceneRepositoryProvider.get();
    }

    @Override
    public UpdateEditActionUseCase getUpdateEditActionUseCase() {
      // The update, append and clear methods here share one shape: a new use case over the cached
      // EditSceneRepository. Every view model and every entry point therefore edits through that
      // one repository object.
      return new UpdateEditActionUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public UpdateEditConditionUseCase getUpdateEditConditionUseCase() {
      return new UpdateEditConditionUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public AppendEditConditionListUseCase getAppendEditConditionsUseCase() {
      return new AppendEditConditionListUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public UpdateEditStatusConditionUseCase getUpdateEditStatusConditionUseCase() {
      return new UpdateEditStatusConditionUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public AppendEditStatusConditionListUseCase getAppendEditStatusConditionsUseCase() {
      return new AppendEditStatusConditionListUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public UpdateSceneExtConditionUseCase getUpdateSceneExtConditionUseCase() {
      return new UpdateSceneExtConditionUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public UpdateEditPreConditionsUseCase getUpdateEditPreConditionsUseCase() {
      return new UpdateEditPreConditionsUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public UpdateEditSceneUseCase getUpdateEditSceneUseCase() {
      return new UpdateEditSceneUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public DeviceRepository getDeviceRepository() {
      return provideDeviceRepositoryProvider.get();
    }

    @Override
    public LoadSceneDetailUseCase getLoadSceneDetailUseCase() {
      // Built here for four view model cases (23, 32, 33, 38) and for the retained scene-operate
      // delegate. getLoadSceneDetailUC below returns the same kind of new object.
      return new LoadSceneDetailUseCase(provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public ValidateSceneWithoutGatewayUseCase getValidateSceneWithoutGatewayUseCase() {
      return new ValidateSceneWithoutGatewayUseCase(provideDeviceRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public ValidateSceneUseCase getValidateUC() {
      // Needs two repositories, fetched device first, then ext. On a cold graph the device
      // repository builds the scene service, and the ext repository then reuses it.
      return new ValidateSceneUseCase(provideDeviceRepositoryProvider.get(), provideExtRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public ISceneService getSceneService() {
      return provideSceneServiceProvider.get();
    }

    @Override
    public RefreshUnifiedRecommendListUseCase getUnifiedRefreshRecommendAllUC() {
      // Used by view model cases 25, 26, 28 and 32. Each of them gets a separate use case over the
      // one RecommendRepository.
      return new RefreshUnifiedRecommendListUseCase(provideRecommendRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public LoadSceneDetailUseCase getLoadSceneDetailUC() {
      // Delegates to getLoadSceneDetailUseCase, so the two entry points differ only in name. Each
      // call still returns a new instance.
      return getLoadSceneDetailUseCase();
    }

    @Override
    public LoadSimpleSceneFromLocalUseCase getLoadSimpleSceneUC() {
      // Builds LoadSimpleSceneFromLocalUseCase, which is a different class from the
      // LoadSimpleSceneUseCase that the retained component creates.
      return new LoadSimpleSceneFromLocalUseCase(provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public SwitchDbAutomationUseCase getSwitchDbAutomationUC() {
      return new SwitchDbAutomationUseCase(provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public RefreshNormalListUseCase getRefreshNormalListUC() {
      // Called by cases 10, 30, 32 and 34 and through getRefreshNormalSceneUsecase. Each call
      // returns a new instance.
      return new RefreshNormalListUseCase(provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public RefreshFamilySchedulesUseCase getRefreshFamilySchedulesUseCase() {
      return new RefreshFamilySchedulesUseCase(provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public LoadSceneAllFromLocalUseCase getLoadSceneAllFromLocalUseCase() {
      return new LoadSceneAllFromLocalUseCase(provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public LoadSceneAllFromRemoteUseCase getLoadSceneAllFromRemoteUseCase() {
      return new LoadSceneAllFromRemoteUseCase(provideSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public LoadSceneAllListUseCase getLoadSceneAllListUseCase() {
      return new LoadSceneAllListUseCase(provideSceneRepositoryProvider.get(), provideExtRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public ClearEditSceneUseCase getClearEditSceneUseCase() {
      return new ClearEditSceneUseCase(provideEditSceneRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public RefreshNormalListUseCase getRefreshNormalSceneUsecase() {
      // Alias of getRefreshNormalListUC. Both names return a new RefreshNormalListUseCase per
      // call.
      return getRefreshNormalListUC();
    }

    /**
     * Empty, so the application object receives no field injection from this component.
     */
    @Override
    public void injectSmartPlugApp(SmartPlugApp arg0) {
    }

    @Override
    public LoadDeviceRecommendListUseCase loadDeviceRecommendListUseCase() {
      return new LoadDeviceRecommendListUseCase(provideRecommendRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public LoadDeviceAIGCRecommendListUseCase loadDeviceAIGCRecommendListUseCase() {
      return new LoadDeviceAIGCRecommendListUseCase(provideRecommendRepositoryProvider.get(), AppModule_ProvidesIoDispatcherFactory.providesIoDispatcher(appModule));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no value is bound for this option.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a builder tied to this singleton. Every retained component built from it
      // gets its own pair of delegate modules.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * One switching class serves all 24 cached bindings. Each id's case normally runs once, the
     * first time its DoubleCheck wrapper is asked for a value.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.calverex.smart.device.offlinereminder.usecase.api.di.provider.DispatcherProvider.providerIoDispatcher 
          // Reads the DispatcherProvider module only and needs no other binding.
          return (T) DispatcherProvider_ProviderIoDispatcherFactory.providerIoDispatcher(singletonCImpl.dispatcherProvider);

          case 1: // com.calverex.smart.device.offlinereminder.usecase.provider.UsecaseProvider.providerOfflineReminderUsecase 
          // Reads the repository through its cached provider (id 2), so this use case and any
          // direct user of that provider see the same repository.
          return (T) UsecaseProvider_ProviderOfflineReminderUsecaseFactory.providerOfflineReminderUsecase(singletonCImpl.usecaseProvider, singletonCImpl.providerOfflineReminderRepositoryProvider.get());

          case 2: // com.calverex.smart.device.offlinereminder.data.provider.RepositoryProvider.providerOfflineReminderRepository 
          // A new OfflineBusiness is created here rather than taken from a provider. Because this
          // case runs once under DoubleCheck, the repository it feeds is built once per singleton
          // component.
          return (T) RepositoryProvider_ProviderOfflineReminderRepositoryFactory.providerOfflineReminderRepository(singletonCImpl.repositoryProvider, new OfflineBusiness());

          case 3: // com.calverex.smart.scene.core.di.AppModule.providesApplicationScope 
          return (T) AppModule_ProvidesApplicationScopeFactory.providesApplicationScope(singletonCImpl.appModule);

          case 4: // com.calverex.smart.scene.repository.di.RepositoryModule.providerPreferenceStorage 
          return (T) RepositoryModule_ProviderPreferenceStorageFactory.providerPreferenceStorage(singletonCImpl.repositoryModule);

          case 5:
          // Reads four inputs: the service (6), the database (7), the application Context and the
          // pedestal repository (8). Case 8 reads 6 and 7 itself, which are already cached by
          // then. The scene repository and the pedestal repository therefore share one service and
          // one database.
          return (T) RepositoryModule_ProvideSceneRepositoryFactory.provideSceneRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get(), singletonCImpl.provideSceneDbProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideScenePedestalRepositoryProvider.get());

          case 6:
          return (T) RepositoryModule_ProvideSceneServiceFactory.provideSceneService(singletonCImpl.repositoryModule);

          case 7:
          // Takes the application Context and is built once per singleton component. Every
          // repository that uses the database holds the same object.
          return (T) RepositoryModule_ProvideSceneDbFactory.provideSceneDb(singletonCImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8:
          return (T) RepositoryModule_ProvideScenePedestalRepositoryFactory.provideScenePedestalRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get(), singletonCImpl.provideSceneDbProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9:
          return (T) RepositoryModule_ProvideEditScenePedestalRepositoryFactory.provideEditScenePedestalRepository(singletonCImpl.repositoryModule);

          case 10:
          // Needs the edit pedestal repository (id 9) and nothing else beyond the module.
          return (T) RepositoryModule_ProvideEditSceneRepositoryFactory.provideEditSceneRepository(singletonCImpl.repositoryModule, singletonCImpl.provideEditScenePedestalRepositoryProvider.get());

          case 11:
          // Reads the service (6), then the device data source (12). The data source needs only
          // the repository module.
          return (T) RepositoryModule_ProvideDeviceRepositoryFactory.provideDeviceRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get(), singletonCImpl.provideDeviceDataSourceProvider.get());

          case 12:
          return (T) RepositoryModule_ProvideDeviceDataSourceFactory.provideDeviceDataSource(singletonCImpl.repositoryModule);

          case 13:
          return (T) RepositoryModule_ProvideExtRepositoryFactory.provideExtRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get());

          case 14: // com.calverex.smart.scene.repository.api.RecommendRepository 
          return (T) RepositoryModule_ProvideRecommendRepositoryFactory.provideRecommendRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get());

          case 15:
          // The room repository depends on IRoomTagUseCase (16), which the repository module
          // creates with no other input.
          return (T) RepositoryModule_ProvideRoomRepositoryFactory.provideRoomRepository(singletonCImpl.repositoryModule, singletonCImpl.provideRoomTagUsecaseProvider.get());

          case 16:
          return (T) RepositoryModule_ProvideRoomTagUsecaseFactory.provideRoomTagUsecase(singletonCImpl.repositoryModule);

          case 17:
          return (T) RepositoryModule_ProvideConditionRepositoryFactory.provideConditionRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get(), singletonCImpl.provideSceneDbProvider.get());

          case 18:
          return (T) RepositoryModule_ProvideFamilyRepositoryFactory.provideFamilyRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneDbProvider.get());

          case 19:
          return (T) RepositoryModule_ProvideActionRepositoryFactory.provideActionRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get());

          case 20:
          return (T) RepositoryModule_ProvideLogRepositoryFactory.provideLogRepository(singletonCImpl.repositoryModule, singletonCImpl.provideSceneServiceProvider.get(), singletonCImpl.provideSceneDbProvider.get());

          case 21:
          // The scene app repository reads its data source (22). Both come from SceneAppModule and
          // do not depend on RepositoryModule.
          return (T) SceneAppModule_ProvideSceneAppRepositoryFactory.provideSceneAppRepository(singletonCImpl.sceneAppModule, singletonCImpl.provideSceneAppDataSourceProvider.get());

          case 22:
          return (T) SceneAppModule_ProvideSceneAppDataSourceFactory.provideSceneAppDataSource(singletonCImpl.sceneAppModule);

          case 23: // com.calverex.smart.scene.home.tab.app.cache.SceneAppCacheStore 
          // Constructed directly, with no module. DoubleCheck keeps this one store for the whole
          // application, so each SceneAppViewModel receives the same store.
          return (T) new SceneAppCacheStore();

          // initialize creates only ids 0 to 23, so this throws an AssertionError carrying the id
          // only for a provider built with some other number.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
