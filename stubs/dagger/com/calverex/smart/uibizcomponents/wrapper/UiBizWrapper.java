// Stand-in for the vendor UI components' wrapper base: a frame whose delegate is its component, made by name through the UI-biz service.
package com.calverex.smart.uibizcomponents.wrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.uibizcomponents.ComponentConfigLoader;
import com.calverex.smart.uibizcomponents.external.AbsUiBizCmpService;
import java.util.Collections;

public abstract class UiBizWrapper<T> extends FrameLayout {
    private final T delegate;

    /**
     * A component that no config names gets the native layout given here; where the service makes
     * no component (the native template), the wrapper makes the same class itself.
     */
    protected UiBizWrapper(Context context, AttributeSet attrs, String name, Class<? extends T> impl,
                           Class<T> api, String nativeLayout) {
        super(context, attrs);
        AbsUiBizCmpService service = MicroServiceManager.getInstance()
            .findServiceByInterface(AbsUiBizCmpService.class.getName());
        if (ComponentConfigLoader.getComponentConfig(name) == null) {
            service.getAllTemplateCustomConfig(Collections.singletonMap(name, nativeLayout));
        }
        T made = service.newUiBizComponent(context, name, api);
        try {
            delegate = made != null ? made : impl.getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Object getDelegate() {
        return delegate;
    }

    public void setDelegateView(View view) {
        if (view.getParent() == null) addView(view);
    }
}
