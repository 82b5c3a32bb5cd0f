package com.calverex.smart.uibizcomponents.external;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The place of a UI-biz component in a layout: it holds the component's implementation (the
 * delegate, made by ApiFacade from the component's name) and shows the view it is given.
 */
public abstract class ComponentBaseRoot<T> extends FrameLayout {
    private final String componentName;
    private T delegate;
    private View delegateView;

    public ComponentBaseRoot(Context context, AttributeSet attrs, int defStyleAttr, String componentName) {
        super(context, attrs, defStyleAttr);
        this.componentName = componentName;
    }

    /** The component's name, by which its template and configuration are looked up. */
    public String getAttrComponentN() {
        return componentName;
    }

    public T getDelegate() {
        return delegate;
    }

    public void setDelegate(T delegate) {
        this.delegate = delegate;
    }

    public View getDelegateView() {
        return delegateView;
    }

    /** Shows the delegate's view in this place. */
    public void setDelegateView(View view) {
        if (delegateView == view) return;
        removeAllViews();
        delegateView = view;
        if (view != null) addView(view);
    }

    public abstract T makeNativeImplCreator(Context context, AttributeSet attrs, int defStyleAttr);

    /** The native view for the component's template number; by default the plain native view. */
    public T makeNativeImplCreatorV1(Context context, AttributeSet attrs, int defStyleAttr, Integer cmpSpecificNo) {
        return makeNativeImplCreator(context, attrs, defStyleAttr);
    }
}
