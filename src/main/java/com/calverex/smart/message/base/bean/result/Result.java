package com.calverex.smart.message.base.bean.result;

import androidx.lifecycle.MutableLiveData;

/** A request's result and its network state, each as live data. */
public class Result<T> {
    public final MutableLiveData<T> t;
    public final MutableLiveData<NetworkState> networkState;

    public Result(MutableLiveData<T> t, MutableLiveData<NetworkState> networkState) {
        this.t = t;
        this.networkState = networkState;
    }
}
