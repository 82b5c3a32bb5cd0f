// Stand-in for the vendor scene business service (its implementation is absent): opens the stand-in scene editor.
package com.calverex.smart.scene.business;

import android.app.Activity;
import android.content.Intent;
import com.calverex.smart.scene.business.api.IThingSceneBusinessService;
import com.calverex.smart.scene.model.NormalScene;

public final class SceneBusinessService implements IThingSceneBusinessService {
    /** The scene handed to the editor that is open. */
    static NormalScene scene;
    private double[] location;

    @Override
    public void addSceneBean(Activity activity, long homeId, int requestCode) {
        editSceneBean(activity, homeId, new NormalScene(), requestCode);
    }

    @Override
    public void editSceneBean(Activity activity, long homeId, NormalScene scene, int requestCode) {
        SceneBusinessService.scene = scene;
        Intent intent = new Intent(activity, SceneEditorActivity.class).putExtra("homeId", homeId);
        if (location != null) intent.putExtra("location", location);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setAppLocation(double lon, double lat) {
        location = new double[] {lat, lon};
    }
}
