// Stand-in for the vendor scene model's scene in the manage list: the scene with its cover icon and check mark.
package com.calverex.smart.scene.model.manage;

import com.calverex.smart.scene.model.NormalScene;

public class NormalSceneChooseItem extends NormalScene {
    private String coverIcon;
    private boolean checked;

    public String getCoverIcon() { return coverIcon; }
    public void setCoverIcon(String coverIcon) { this.coverIcon = coverIcon; }
    public boolean getChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
