// Stand-in for the vendor SDK's MVP presenter base.
package com.calverex.smart.android.mvp.presenter;

public class BasePresenter {
}
