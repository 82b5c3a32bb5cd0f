// Stand-in for the vendor SDK's scene editor service contract.
package com.calverex.smart.scene.business.api;

import android.app.Activity;
import com.calverex.smart.scene.model.NormalScene;

public interface IThingSceneBusinessService {
    void addSceneBean(Activity activity, long homeId, int requestCode);

    void editSceneBean(Activity activity, long homeId, NormalScene scene, int requestCode);

    void setAppLocation(double lon, double lat);
}
