// Stand-in for the vendor scene service: in-memory scenes per home, run on the simulated plugs; weather catalogue and city lookup.
package com.calverex.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;
import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.model.NormalScene;
import com.calverex.smart.scene.model.action.SceneAction;
import com.calverex.smart.scene.model.condition.ConditionItemList;
import com.calverex.smart.scene.model.condition.LocationCity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Keeps each home's scenes in SimulatedCloud.scenes and hands every result to its callback through
 * SimulatedCloud.post; the three service getters return this object. Saving needs a known home,
 * numbers an id-less scene and replaces that home's scene with the same id. Running posts each
 * dpIssue action to the main looper, delayed by the summed delay actions before it, and reports
 * success without waiting. City ids come from coordinates rounded to tenths; the weather catalogue
 * is fixed.
 */
public final class SimulatedScenes {
    private static long lastSceneId;

    public SimulatedScenes baseService() { return this; }
    public SimulatedScenes executeService() { return this; }
    public SimulatedScenes conditionService() { return this; }

    private static List<NormalScene> scenesOf(long homeId) {
        return SimulatedCloud.scenes.computeIfAbsent(homeId, id -> new ArrayList<>());
    }

    private static NormalScene find(String sceneId) {
        for (List<NormalScene> list : SimulatedCloud.scenes.values()) {
            for (NormalScene scene : list) if (scene.getId().equals(sceneId)) return scene;
        }
        return null;
    }

    public void getSimpleSceneAll(long homeId, IResultCallback<List<NormalScene>> callback) {
        List<NormalScene> list = new ArrayList<>(scenesOf(homeId));
        SimulatedCloud.post(() -> callback.onSuccess(list));
    }

    public void saveScene(long homeId, NormalScene scene, IResultCallback<NormalScene> callback) {
        if (!SimulatedCloud.homes.containsKey(homeId)) {
            SimulatedCloud.post(() -> callback.onError("HOME_NOT_EXIST", "No home " + homeId));
            return;
        }
        if (scene.getId() == null) scene.setId("scene" + ++lastSceneId);
        List<NormalScene> list = scenesOf(homeId);
        list.removeIf(old -> old.getId().equals(scene.getId()));
        list.add(scene);
        SimulatedCloud.post(() -> callback.onSuccess(scene));
    }

    public void enableAutomation(String sceneId, IResultCallback<Boolean> callback) {
        setEnabled(sceneId, true, callback);
    }

    public void disableAutomation(String sceneId, IResultCallback<Boolean> callback) {
        setEnabled(sceneId, false, callback);
    }

    private void setEnabled(String sceneId, boolean enabled, IResultCallback<Boolean> callback) {
        NormalScene scene = find(sceneId);
        if (scene != null) scene.setEnabled(enabled);
        SimulatedCloud.post(() -> {
            if (scene == null) callback.onError("SCENE_NOT_EXIST", "No scene " + sceneId);
            else callback.onSuccess(true);
        });
    }

    /** Runs the scene's device actions in order; a delay action postpones the actions after it. */
    public void executeSceneOnCloud(String sceneId, com.calverex.smart.sdk.api.IResultCallback callback) {
        NormalScene scene = find(sceneId);
        if (scene == null) {
            SimulatedCloud.post(() -> callback.onError("SCENE_NOT_EXIST", "No scene " + sceneId));
            return;
        }
        long at = 0;
        Handler main = new Handler(Looper.getMainLooper());
        for (SceneAction action : scene.getActions() == null ? new ArrayList<SceneAction>() : scene.getActions()) {
            Map<String, Object> property = action.getExecutorProperty();
            if ("delay".equals(action.getActionExecutor())) {
                at += 1000L * (60L * ((Number) property.get("minutes")).longValue() + ((Number) property.get("seconds")).longValue());
            } else if ("dpIssue".equals(action.getActionExecutor())) {
                main.postDelayed(() -> SimulatedCloud.publishDps(action.getEntityId(), property), at);
            }
        }
        SimulatedCloud.post(callback::onSuccess);
    }

    /** Resolves coordinates to a city: one city per 0.1° grid cell. */
    public void getLocalByCoordinate(String lon, String lat, IResultCallback<LocationCity> callback) {
        double x;
        double y;
        try {
            x = Double.parseDouble(lon);
            y = Double.parseDouble(lat);
        } catch (RuntimeException e) {
            SimulatedCloud.post(() -> callback.onError("PARAM_ILLEGAL", "Bad coordinates " + lon + "," + lat));
            return;
        }
        LocationCity city = new LocationCity();
        city.setCityId(String.valueOf((Math.round(y * 10) + 900) * 10000 + Math.round(x * 10) + 1800));
        city.setCity(String.format(Locale.US, "%.1f, %.1f", y, x));
        SimulatedCloud.post(() -> callback.onSuccess(city));
    }

    public void getConditionAll(long homeId, boolean fahrenheit, String windSpeedUnit, IResultCallback<ConditionItemList> callback) {
        List<ConditionItemList.Item> items = new ArrayList<>();
        items.add(new ConditionItemList.Item("humidity", Arrays.asList(
            Arrays.asList("dry", "Dry"), Arrays.asList("comfort", "Comfortable"), Arrays.asList("wet", "Humid"))));
        items.add(new ConditionItemList.Item("condition", Arrays.asList(
            Arrays.asList("sunny", "Sunny"), Arrays.asList("cloudy", "Cloudy"), Arrays.asList("rainy", "Rainy"),
            Arrays.asList("snowy", "Snowy"), Arrays.asList("foggy", "Foggy"))));
        SimulatedCloud.post(() -> callback.onSuccess(new ConditionItemList(items)));
    }
}
