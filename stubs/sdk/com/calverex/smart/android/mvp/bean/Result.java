// Stand-in for the vendor SDK's MVP result: the value a model hands its presenter.
package com.calverex.smart.android.mvp.bean;

public class Result {
    public Object obj;

    public Result(Object obj) {
        this.obj = obj;
    }
}
