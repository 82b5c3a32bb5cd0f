// Stand-in for the vendor scene editor (absent): names the handed scene and saves it to the home.
package com.calverex.smart.scene.business;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.scene.api.IResultCallback;
import com.calverex.smart.scene.model.NormalScene;
import java.util.Locale;

public class SceneEditorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NormalScene scene = SceneBusinessService.scene;
        double[] location = getIntent().getDoubleArrayExtra("location");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(scene.getId() == null ? "New scene" : "Edit scene");
        TextView where = new TextView(this);
        if (location != null) where.setText(String.format(Locale.US, "Location %.4f, %.4f", location[0], location[1]));
        EditText name = new EditText(this);
        name.setHint("Scene name");
        name.setText(scene.getName());
        TextView error = new TextView(this);
        Button save = new Button(this);
        save.setText("Save");
        save.setOnClickListener(v -> {
            scene.setName(name.getText().toString().trim());
            ThingHomeSdk.getSceneServiceInstance().baseService().saveScene(getIntent().getLongExtra("homeId", 0), scene,
                new IResultCallback<NormalScene>() {
                    @Override
                    public void onSuccess(NormalScene result) {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String code, String message) {
                        error.setText(message);
                    }
                });
        });
        for (TextView view : new TextView[] {title, where, name, error, save}) layout.addView(view);
        setContentView(layout);
    }
}
