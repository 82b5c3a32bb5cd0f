/*
 * A typed channel for universal-API calls, where P is the parameter type and R the result type.
 * universalApiSync returns its result directly, while universalApi delivers it to an
 * IApiResultCallback together with a callbackId. The remaining methods receive the container's
 * activity results, permission results, resume, pause and destroy events, each with a TUNIContext.
 * Event-channel registration is done through a separate pair of methods.
 */
package com.zenlanex.smart.gzlminiapp.core.api

import android.content.Intent
import com.calverex.android.universal.base.TUNIContext
import com.zenlanex.smart.gzlminiapp.core.callback.IApiResultCallback

/** A channel that runs universal-API calls with parameters P and results R, and passes the container's lifecycle on. */
interface IApiChannel<P, R> {
    fun registerEventChannel()

    fun unregisterEventChannel()

    /**
     * params may be null.
     */
    fun universalApiSync(module: String, method: String, params: P?): R

    /**
     * callbackId is passed in alongside the callback.
     */
    fun universalApi(module: String, method: String, params: P?, callbackId: String, callback: IApiResultCallback<R>)

    fun onActivityResult(context: TUNIContext, requestCode: Int, resultCode: Int, data: Intent?)

    fun onRequestPermissionsResult(context: TUNIContext, requestCode: Int, permissions: Array<out String>, grantResults: IntArray)

    fun onContainerResume(context: TUNIContext)

    fun onContainerPause(context: TUNIContext)

    fun onContainerDestroy(context: TUNIContext)

    /**
     * Takes a TUNIContext, like the container lifecycle methods.
     */
    fun destroy(context: TUNIContext)
}
