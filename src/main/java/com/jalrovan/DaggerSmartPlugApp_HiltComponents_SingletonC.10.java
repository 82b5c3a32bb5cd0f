package com.jalrovan;

import android.app.Activity;
import com.calverex.smart.scene.action.linkage.LinkageTypeListActivity;
import com.calverex.smart.scene.action.push.MessagePushActivity;
import com.calverex.smart.scene.condition.member.LockMemberActivity;
import com.calverex.smart.scene.condition.timer.TimerActivity;
import com.calverex.smart.scene.condition.timer.TimerOptionActivity;
import com.calverex.smart.scene.condition.weather.WeatherListActivity;
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailActivity;
import com.calverex.smart.scene.construct.detail.SceneDetailActivity;
import com.calverex.smart.scene.home.invalid.SceneInvalidDialogActivity;
import com.calverex.smart.scene.home.sort.SceneSortActivity;
import com.calverex.smart.scene.recommend.detail.RecommendDetailActivity;
import com.calverex.smart.scene.recommend.optimize.MoreRecommendV2ListActivity;
import com.calverex.smart.scene.record.detail.SceneLogDetailActivity;
import com.calverex.smart.scene.record.list.SceneLogsActivity;
import dagger.internal.Preconditions;

public final class DaggerSmartPlugApp_HiltComponents_SingletonC {
  /**
   * Activity-level component whose inject methods leave the activity untouched.
   */
  private static final class ActivityCImpl extends SmartPlugApp_HiltComponents.ActivityC {

    ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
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
   * Builds one activity-level component. The singleton and retained parents are fixed when the
   * builder is created, and the activity is supplied afterwards.
   */
  private static final class ActivityCBuilder implements SmartPlugApp_HiltComponents.ActivityC.Builder {
    private Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Both parent references come from the caller and are passed on unchanged to every component
     * this builder creates.
     */
    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails here with NullPointerException, not later in build. Calling this
      // again replaces the earlier activity.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public SmartPlugApp_HiltComponents.ActivityC build() {
      // build throws IllegalStateException if activity(...) was never called, so every builder
      // must be given its activity before build.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // Each build call creates a new component. Two calls give two separate instances that share
      // the same singleton and retained parents.
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }
}
