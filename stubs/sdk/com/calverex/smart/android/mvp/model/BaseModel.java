// Stand-in for the vendor SDK's MVP model base: hands results to its presenter's handler.
package com.calverex.smart.android.mvp.model;

import android.content.Context;
import android.os.Message;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.bean.Result;

public abstract class BaseModel {
    protected final Context mContext;
    protected final SafeHandler mHandler;

    public BaseModel(Context context, SafeHandler handler) {
        mContext = context;
        mHandler = handler;
    }

    /** Sends the result to the presenter as a message of this kind, its obj a Result holding the value. */
    protected void resultSuccess(int what, Object obj) {
        mHandler.sendMessage(Message.obtain(mHandler, what, new Result(obj)));
    }

    public abstract void onDestroy();
}
