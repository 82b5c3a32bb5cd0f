/*
 * Generates JavaScript text that the host evaluates in one script engine to set up and drive
 * script runs. bridgeBootstrap installs window.gzlJSBridge, timer functions and an RN module
 * registrar over the engine's gzlServiceNativeBridge. nativeKits and registerRNModules then add
 * proxies per kit and per module. activateKitBridge sets window.ty to a facade over the old
 * window.ty and the kits. runScript and invokeKitMethod report through
 * gzlServiceNativeBridge.onRunResult under a run id, and runScript shares the global
 * __THING_SCRIPT_DISPOSERS__ table with disposeScript. Kotlin strings go in through quote, while
 * JSON arguments are spliced in as raw expressions.
 */
package com.zenlanex.smart.gzlminiapp.script.runtime.engine

import com.alibaba.fastjson.JSONObject

/**
 * Builds JavaScript source strings for the script engine. They rely on the engine exposing
 * gzlServiceNativeBridge, and activateKitBridge and invokeKitMethod also rely on the getNativeKits
 * that nativeKits defines. bridgeBootstrap has to be evaluated before the others, which call into
 * window.gzlJSBridge and the registrar it installs.
 */
object ThingScriptBootstrap {
    /**
     * Guards with === undefined keep any earlier gzlJSBridge, responseCallbacks, callNativeSync,
     * callNativeAsync and call if this runs twice. The RN helpers, timers, __gzlHandlerCallback__
     * and the registrar are reassigned each time. call returns the parsed answer at once for a
     * method ending in Sync. For other methods its Promise resolves on both success and fail, so
     * only the callbacks tell the two apart. __thingParseResult__ turns '{"a":1}' into an object
     * and leaves 'ok' as it is. setTimeout with no callback returns -1 without a native call, and
     * parseInt turns a delay of '250ms' into 250. Module proxies return undefined for then, so
     * awaiting one does not treat it as a promise.
     */
    fun bridgeBootstrap(): String = """
        if (typeof window === 'undefined') {
          window = globalThis;
        }
        if (window.gzlJSBridge === undefined) {
          window.gzlJSBridge = {};
        }
        if (window.gzlConstant === undefined) {
          window.gzlConstant = {};
        }
        if (window.gzlConstant.deviceInfo === undefined || window.gzlConstant.deviceInfo === null) {
          window.gzlConstant.deviceInfo = {};
        }
        if (!window.gzlConstant.deviceInfo.platform) {
          window.gzlConstant.deviceInfo.platform = 'android';
        }
        function __thingParseResult__(res) {
          if (typeof res === 'string') {
            try {
              return JSON.parse(res);
            } catch (e) {
              return res;
            }
          }
          return res;
        }
        if (window.gzlJSBridge.responseCallbacks === undefined) {
          window.gzlJSBridge.responseCallbacks = {};
        }
        if (window.gzlJSBridge.callNativeSync === undefined) {
          window.gzlJSBridge.callNativeSync = function(module, method, params) {
            return gzlServiceNativeBridge.callNativeSync(module, method, params);
          };
        }
        if (window.gzlJSBridge.callNativeAsync === undefined) {
          window.gzlJSBridge.callNativeAsync = function(module, method, params, callback) {
            return gzlServiceNativeBridge.callNativeAsync(module, method, params, callback);
          };
        }
        window.__gzlHandlerCallback__ = function(pageId, callbackId, args) {
          return gzlServiceNativeBridge.serviceHandlerMethodCallback(pageId, callbackId, args);
        };
        if (window.gzlJSBridge.call === undefined) {
          window.gzlJSBridge.call = function(module, method, params, success, fail) {
            if (method && method.endsWith('Sync')) {
              return __thingParseResult__(gzlServiceNativeBridge.callNativeSync(module, method, params));
            }
            return new Promise((resolve) => {
              gzlServiceNativeBridge.callNativeAsync(module, method, params, {
                success: function(res) {
                  const parsed = __thingParseResult__(res);
                  if (typeof success === 'function') {
                    success(parsed);
                  }
                  resolve(parsed);
                },
                fail: function(res) {
                  const parsed = __thingParseResult__(res);
                  if (typeof fail === 'function') {
                    fail(parsed);
                  }
                  resolve(parsed);
                }
              });
            });
          };
        }
        window.gzlJSBridge.callRNApiReturnPromise = function(options, ...params) {
          return new Promise((resolve, reject) => {
            gzlServiceNativeBridge.callRNApi(options, {
              success: function(res) {
                resolve(__thingParseResult__(res));
              },
              fail: function(res) {
                reject(__thingParseResult__(res));
              }
            }, params);
          });
        };
        window.gzlJSBridge.callRNApi = function(options, ...params) {
          return __thingParseResult__(gzlServiceNativeBridge.callRNApi(options, {}, params));
        };
        window.gzlJSBridge.addRNListener = function(options, callback) {
          const callbackId = gzlServiceNativeBridge.addRNListener(options, callback);
          options.callbackId = callbackId;
          if (callback && (typeof callback === 'function' || typeof callback === 'object')) {
            try {
              callback.__gzlRnCallbackId = callbackId;
            } catch (_) {
            }
          }
          return {
            remove: function() {
              gzlServiceNativeBridge.removeRNListener(options);
            }
          };
        };
        window.gzlJSBridge.removeRNListener = function(options, callback) {
          if (callback && callback.__gzlRnCallbackId) {
            options.callbackId = callback.__gzlRnCallbackId;
          }
          gzlServiceNativeBridge.removeRNListener(options);
        };
        window.gzlJSBridge.eventChannel = function(callback) {
          gzlServiceNativeBridge.setEventChannel(callback);
        };
        window.setGlobalGZLEventHandler = function(callback) {
          gzlServiceNativeBridge.setGlobalGZLEventHandler(callback);
        };
        window.setTimeout = function(callback, delay) {
          if (callback === undefined || callback === null) {
            return -1;
          }
          if (delay === undefined || delay === null) {
            delay = 0;
          }
          const params = Array.prototype.slice.call(arguments, 2);
          return gzlServiceNativeBridge.setTimeout.apply(
            gzlServiceNativeBridge,
            [callback, parseInt(delay, 10)].concat(params)
          );
        };
        window.clearTimeout = function(id) {
          if (id === undefined || id === null) {
            gzlServiceNativeBridge.clearTimeout(-1);
            return;
          }
          gzlServiceNativeBridge.clearTimeout(id);
        };
        window.setInterval = function(callback, delay) {
          if (callback === undefined || callback === null) {
            return -1;
          }
          if (delay === undefined || delay === null) {
            delay = 0;
          }
          const params = Array.prototype.slice.call(arguments, 2);
          return gzlServiceNativeBridge.setInterval.apply(
            gzlServiceNativeBridge,
            [callback, parseInt(delay, 10)].concat(params)
          );
        };
        window.clearInterval = function(id) {
          if (id === undefined || id === null) {
            gzlServiceNativeBridge.clearInterval(-1);
            return;
          }
          gzlServiceNativeBridge.clearInterval(id);
        };
        globalThis.setTimeout = window.setTimeout;
        globalThis.clearTimeout = window.clearTimeout;
        globalThis.setInterval = window.setInterval;
        globalThis.clearInterval = window.clearInterval;
        window.__THING_SCRIPT_REGISTER_RN_MODULE__ = function(moduleName, className) {
          window[moduleName] = new Proxy({}, {
            get: function(_, methodName) {
              if (methodName === 'then') {
                return undefined;
              }
              return function(...params) {
                const callback = params.length > 0 && typeof params[params.length - 1] === 'function'
                  ? params.pop()
                  : null;
                const options = {
                  plugin: moduleName,
                  methodName: methodName,
                  extra: {
                    className: className
                  }
                };
                if (callback) {
                  return window.gzlJSBridge.callRNApiReturnPromise(options, ...params).then(function(result) {
                    callback(result);
                    return result;
                  });
                }
                return window.gzlJSBridge.callRNApiReturnPromise(options, ...params);
              };
            }
          });
        };
    """.trimIndent()

    /**
     * Defines the global getNativeKits: one object per kit name, whose every method (but then) calls
     * the kit's native method of that name through window.gzlJSBridge.call with its params. A
     * method ending in Sync returns the native answer; any other returns a Promise that resolves
     * with the native success and rejects with the native failure.
     */
    fun nativeKits(kitNames: Collection<String>): String = """
        window.getNativeKits = function() {
          const kits = {};
          ${JSONObject.toJSONString(kitNames)}.forEach(function(kitName) {
            kits[kitName] = new Proxy({}, {
              get: function(_, methodName) {
                if (typeof methodName !== 'string' || methodName === 'then') {
                  return undefined;
                }
                return function(params) {
                  if (methodName.endsWith('Sync')) {
                    return window.gzlJSBridge.call(kitName, methodName, params);
                  }
                  return new Promise(function(resolve, reject) {
                    window.gzlJSBridge.call(kitName, methodName, params, resolve, reject);
                  });
                };
              }
            });
          });
          return kits;
        };
    """.trimIndent()

    /**
     * Kit names are lowercased and, when longer than three characters, lose their last three:
     * 'BizKit' gives 'biz' and 'DeviceKit' gives 'device'. Kits that land on base, ty, biz, gzl or
     * mini are searched in key order after the old window.ty. Other kits become namespaces, and
     * the first kit wins a duplicate; a namespace name is matched before any root lookup. A
     * property is looked up first as a function, then as fooSync wrapped to return a Promise and
     * to fire success/complete or fail/complete, and last as any value. Functions are bound to
     * their owner. Without Proxy, a snapshot object is built instead.
     */
    fun activateKitBridge(): String = """
        (function() {
          if (typeof window === 'undefined') {
            window = globalThis;
          }
          const __thingExistingTy = window.ty;
          const __thingTyDebugPrefix = '[ThingScript][ty-map]';
          const __thingBaseNamespaceFlags__ = { base: 1, ty: 1, biz: 1, gzl: 1, mini: 1 };
          function __thingDescribeTyOwner__(nativeKits, existingTy, owner) {
            if (owner === existingTy) {
              return 'existingTy';
            }
            if (owner === nativeKits) {
              return 'nativeKits';
            }
            if (nativeKits && typeof nativeKits === 'object') {
              if (owner === nativeKits.ty) {
                return 'nativeKits.ty';
              }
              if (owner === nativeKits.BizKit) {
                return 'nativeKits.BizKit';
              }
              if (owner === nativeKits.TYKit) {
                return 'nativeKits.TYKit';
              }
              if (owner === nativeKits.default) {
                return 'nativeKits.default';
              }
              const keys = Object.keys(nativeKits);
              for (let i = 0; i < keys.length; i += 1) {
                const key = keys[i];
                if (owner === nativeKits[key]) {
                  return 'nativeKits.' + key;
                }
              }
            }
            return typeof owner;
          }
          function __thingNormalizeKitNamespace__(kitName) {
            if (typeof kitName !== 'string' || kitName.length === 0) {
              return '';
            }
            const lowerName = kitName.toLowerCase();
            return lowerName.length <= 3 ? lowerName : lowerName.slice(0, -3);
          }
          function __thingBuildTySources__(nativeKits, existingTy) {
            const rootCandidates = [];
            const namespaceTargets = {};
            function pushRoot(candidate) {
              if (candidate === undefined || candidate === null) {
                return;
              }
              if (typeof candidate !== 'object' && typeof candidate !== 'function') {
                return;
              }
              if (rootCandidates.indexOf(candidate) === -1) {
                rootCandidates.push(candidate);
              }
            }
            pushRoot(existingTy);
            if (nativeKits && typeof nativeKits === 'object') {
              Object.keys(nativeKits).forEach(function(key) {
                const target = nativeKits[key];
                const namespace = __thingNormalizeKitNamespace__(key);
                if (!target || (typeof target !== 'object' && typeof target !== 'function')) {
                  return;
                }
                if (__thingBaseNamespaceFlags__[namespace]) {
                  pushRoot(target);
                  return;
                }
                if (namespace && !Object.prototype.hasOwnProperty.call(namespaceTargets, namespace)) {
                  namespaceTargets[namespace] = target;
                }
              });
            }
            return {
              rootCandidates: rootCandidates,
              namespaceTargets: namespaceTargets
            };
          }
          function __thingShouldDebugTyProperty__(property) {
            return property === 'device'
              || property === 'home'
              || property === 'getDeviceInfo'
              || property === 'getDpsInfos'
              || property === 'apiRequestByAtop';
          }
          function __thingPreviewTyValue__(value) {
            if (value === undefined) {
              return 'undefined';
            }
            if (value === null) {
              return 'null';
            }
            if (typeof value === 'function') {
              return 'function';
            }
            if (typeof value === 'object') {
              try {
                return Object.keys(value).slice(0, 8);
              } catch (_) {
                return 'object';
              }
            }
            return String(value);
          }
          function __thingDebugTyResolution__(nativeKits, existingTy, property, resolved) {
            try {
              if (!__thingShouldDebugTyProperty__(property)) {
                return;
              }
              if (!resolved) {
                console.log(__thingTyDebugPrefix, 'resolve', String(property), 'owner=missing');
                return;
              }
              console.log(
                __thingTyDebugPrefix,
                'resolve',
                String(property),
                JSON.stringify({
                  owner: __thingDescribeTyOwner__(nativeKits, existingTy, resolved.owner),
                  valueType: typeof resolved.value,
                  preview: __thingPreviewTyValue__(resolved.value)
                })
              );
            } catch (_) {
            }
          }
          function __thingResolvePropertyFromCandidates__(candidates, property) {
            for (let i = 0; i < candidates.length; i += 1) {
              const candidate = candidates[i];
              if (!candidate) {
                continue;
              }
              try {
                if (property in candidate && candidate[property] !== undefined) {
                  return {
                    owner: candidate,
                    value: candidate[property],
                  };
                }
              } catch (_) {
                // ignore getter/proxy access errors and continue searching
              }
            }
            return null;
          }
          function __thingResolveTyProperty__(sources, property) {
            return __thingResolvePropertyFromCandidates__(sources.rootCandidates, property);
          }
          function __thingWrapSyncAsAsync__(owner, syncMethod) {
            return function() {
              const originalArgs = Array.prototype.slice.call(arguments);
              const firstArg = originalArgs.length > 0 ? originalArgs[0] : null;
              const hasCallbacks = firstArg && typeof firstArg === 'object' && !Array.isArray(firstArg)
                && (typeof firstArg.success === 'function'
                  || typeof firstArg.fail === 'function'
                  || typeof firstArg.complete === 'function');
              const normalizedArgs = originalArgs.slice();
              if (hasCallbacks) {
                const callbackOptions = firstArg;
                const pureOptions = {};
                Object.keys(callbackOptions).forEach(function(key) {
                  if (key !== 'success' && key !== 'fail' && key !== 'complete') {
                    pureOptions[key] = callbackOptions[key];
                  }
                });
                normalizedArgs[0] = pureOptions;
              }
              try {
                const result = syncMethod.apply(owner, normalizedArgs);
                if (hasCallbacks) {
                  if (typeof firstArg.success === 'function') {
                    firstArg.success(result);
                  }
                  if (typeof firstArg.complete === 'function') {
                    firstArg.complete(result);
                  }
                }
                return Promise.resolve(result);
              } catch (error) {
                const failure = error && typeof error === 'object'
                  ? error
                  : { errorCode: -1, errorMsg: String(error) };
                if (hasCallbacks) {
                  if (typeof firstArg.fail === 'function') {
                    firstArg.fail(failure);
                  }
                  if (typeof firstArg.complete === 'function') {
                    firstArg.complete(failure);
                  }
                }
                return Promise.reject(failure);
              }
            };
          }
          function __thingResolveTyFunction__(sources, property) {
            const direct = __thingResolveTyProperty__(sources, property);
            if (direct && typeof direct.value === 'function') {
              return direct;
            }
            if (typeof property !== 'string' || property.endsWith('Sync')) {
              return null;
            }
            const syncResolved = __thingResolveTyProperty__(sources, property + 'Sync');
            if (syncResolved && typeof syncResolved.value === 'function') {
              return {
                owner: syncResolved.owner,
                value: __thingWrapSyncAsAsync__(syncResolved.owner, syncResolved.value),
              };
            }
            return null;
          }
          function __thingResolveNamespaceProperty__(target, property) {
            return __thingResolvePropertyFromCandidates__([target], property);
          }
          function __thingResolveNamespaceFunction__(target, property) {
            const direct = __thingResolveNamespaceProperty__(target, property);
            if (direct && typeof direct.value === 'function') {
              return direct;
            }
            if (typeof property !== 'string' || property.endsWith('Sync')) {
              return null;
            }
            const syncResolved = __thingResolveNamespaceProperty__(target, property + 'Sync');
            if (syncResolved && typeof syncResolved.value === 'function') {
              return {
                owner: syncResolved.owner,
                value: __thingWrapSyncAsAsync__(syncResolved.owner, syncResolved.value),
              };
            }
            return null;
          }
          function __thingListCandidateKeys__(candidates) {
            const keys = [];
            candidates.forEach(function(candidate) {
              try {
                Object.keys(candidate).forEach(function(key) {
                  if (keys.indexOf(key) === -1) {
                    keys.push(key);
                  }
                  if (typeof key === 'string' && key.endsWith('Sync')) {
                    const asyncKey = key.substring(0, key.length - 4);
                    if (asyncKey && keys.indexOf(asyncKey) === -1) {
                      keys.push(asyncKey);
                    }
                  }
                });
              } catch (_) {
                // ignore non-enumerable or proxy enumeration errors
              }
            });
            return keys;
          }
          function __thingListTyKeys__(sources) {
            const keys = __thingListCandidateKeys__(sources.rootCandidates);
            Object.keys(sources.namespaceTargets).forEach(function(namespace) {
              if (keys.indexOf(namespace) === -1) {
                keys.push(namespace);
              }
            });
            return keys;
          }
          function __thingCreateTyNamespaceProxy__(nativeKits, existingTy, namespace, target) {
            if (!target || (typeof target !== 'object' && typeof target !== 'function')) {
              return target;
            }
            if (typeof Proxy !== 'function') {
              const fallback = {};
              __thingListCandidateKeys__([target]).forEach(function(key) {
                const resolved = __thingResolveNamespaceFunction__(target, key)
                  || __thingResolveNamespaceProperty__(target, key);
                if (!resolved) {
                  return;
                }
                fallback[key] = typeof resolved.value === 'function'
                  ? resolved.value.bind(resolved.owner)
                  : resolved.value;
              });
              return fallback;
            }
            return new Proxy({}, {
              get: function(_, nestedProperty) {
                if (nestedProperty === Symbol.toStringTag) {
                  return 'ThingTyNamespaceProxy';
                }
                const resolved = __thingResolveNamespaceFunction__(target, nestedProperty)
                  || __thingResolveNamespaceProperty__(target, nestedProperty);
                try {
                  console.log(
                    __thingTyDebugPrefix,
                    'namespace',
                    String(namespace) + '.' + String(nestedProperty),
                    JSON.stringify({
                      owner: resolved ? __thingDescribeTyOwner__(nativeKits, existingTy, resolved.owner) : 'missing',
                      valueType: resolved ? typeof resolved.value : 'undefined',
                      preview: resolved ? __thingPreviewTyValue__(resolved.value) : 'undefined'
                    })
                  );
                } catch (_) {
                }
                if (!resolved) {
                  return undefined;
                }
                return typeof resolved.value === 'function'
                  ? resolved.value.bind(resolved.owner)
                  : resolved.value;
              },
              has: function(_, nestedProperty) {
                return (__thingResolveNamespaceFunction__(target, nestedProperty)
                  || __thingResolveNamespaceProperty__(target, nestedProperty)) !== null;
              },
              ownKeys: function() {
                return __thingListCandidateKeys__([target]);
              },
              getOwnPropertyDescriptor: function(_, nestedProperty) {
                if ((__thingResolveNamespaceFunction__(target, nestedProperty)
                  || __thingResolveNamespaceProperty__(target, nestedProperty)) === null) {
                  return undefined;
                }
                return {
                  configurable: true,
                  enumerable: true,
                };
              }
            });
          }
          function __thingCreateTyFacade__(nativeKits, existingTy) {
            const sources = __thingBuildTySources__(nativeKits, existingTy);
            if (typeof Proxy !== 'function') {
              const fallback = {};
              __thingListTyKeys__(sources).forEach(function(key) {
                if (Object.prototype.hasOwnProperty.call(sources.namespaceTargets, key)) {
                  fallback[key] = __thingCreateTyNamespaceProxy__(nativeKits, existingTy, key, sources.namespaceTargets[key]);
                  return;
                }
                const resolved = __thingResolveTyFunction__(sources, key)
                  || __thingResolveTyProperty__(sources, key);
                if (!resolved) {
                  return;
                }
                fallback[key] = typeof resolved.value === 'function'
                  ? resolved.value.bind(resolved.owner)
                  : resolved.value;
              });
              return fallback;
            }
            return new Proxy({}, {
              get: function(_, property) {
                if (property === Symbol.toStringTag) {
                  return 'ThingTyProxy';
                }
                if (property === '__nativeKits__') {
                  return nativeKits;
                }
                if (typeof property === 'string' && Object.prototype.hasOwnProperty.call(sources.namespaceTargets, property)) {
                  const namespaceProxy = __thingCreateTyNamespaceProxy__(nativeKits, existingTy, property, sources.namespaceTargets[property]);
                  __thingDebugTyResolution__(
                    nativeKits,
                    existingTy,
                    property,
                    { owner: sources.namespaceTargets[property], value: namespaceProxy }
                  );
                  return namespaceProxy;
                }
                const resolved = __thingResolveTyFunction__(sources, property)
                  || __thingResolveTyProperty__(sources, property);
                __thingDebugTyResolution__(nativeKits, existingTy, property, resolved);
                if (!resolved) {
                  return undefined;
                }
                return typeof resolved.value === 'function'
                  ? resolved.value.bind(resolved.owner)
                  : resolved.value;
              },
              has: function(_, property) {
                if (typeof property === 'string' && Object.prototype.hasOwnProperty.call(sources.namespaceTargets, property)) {
                  return true;
                }
                return (__thingResolveTyFunction__(sources, property)
                  || __thingResolveTyProperty__(sources, property)) !== null;
              },
              ownKeys: function() {
                return __thingListTyKeys__(sources);
              },
              getOwnPropertyDescriptor: function(_, property) {
                if (typeof property === 'string' && Object.prototype.hasOwnProperty.call(sources.namespaceTargets, property)) {
                  return {
                    configurable: true,
                    enumerable: true,
                  };
                }
                if ((__thingResolveTyFunction__(sources, property)
                  || __thingResolveTyProperty__(sources, property)) === null) {
                  return undefined;
                }
                return {
                  configurable: true,
                  enumerable: true,
                };
              },
            });
          }
          const nativeKits = typeof getNativeKits === 'function' ? getNativeKits() : null;
          const __thingSourcesPreview = __thingBuildTySources__(nativeKits, __thingExistingTy);
          try {
            console.log(
              __thingTyDebugPrefix,
              'activate',
              JSON.stringify({
                existingTyType: typeof __thingExistingTy,
                nativeKitKeys: nativeKits && typeof nativeKits === 'object'
                  ? Object.keys(nativeKits).slice(0, 20)
                  : [],
                namespaceKeys: Object.keys(__thingSourcesPreview.namespaceTargets),
                rootCandidateCount: __thingSourcesPreview.rootCandidates.length
              })
            );
          } catch (_) {
          }
          const tyFacade = __thingCreateTyFacade__(nativeKits, __thingExistingTy);
          window.ty = tyFacade;
          globalThis.ty = tyFacade;
        })();
    """.trimIndent()

    /**
     * Logs the type of window.ty and at most its first 20 own enumerable keys, under the same
     * [ThingScript][ty-map] prefix that activateKitBridge uses. Evaluated before
     * activateKitBridge, this shows what the facade will take as its existing ty, since the facade
     * captures window.ty before it sets its own. An error thrown while reading the keys or
     * serializing them is logged as pre-existing-ty-error instead of propagating out of the engine
     * call. For example, if window.ty is undefined, the log holds type 'undefined' and an empty
     * keys array.
     */
    fun logExistingTyState(): String = """
        (function() {
          try {
            const existingTy = window.ty;
            console.log(
              '[ThingScript][ty-map]',
              'pre-existing-ty',
              JSON.stringify({
                type: typeof existingTy,
                keys: existingTy && (typeof existingTy === 'object' || typeof existingTy === 'function')
                  ? Object.keys(existingTy).slice(0, 20)
                  : []
              })
            );
          } catch (error) {
            console.log('[ThingScript][ty-map]', 'pre-existing-ty-error', String(error));
          }
        })();
    """.trimIndent()

    /**
     * paramsJson and envJson are spliced in as raw expressions, so each must be complete JSON text
     * such as "{}" or "null". The script must already have defined global main and, optionally,
     * dispose. Both are read and then deleted, or cleared when they cannot be deleted, so the next script's definitions cannot be confused
     * with this run's. The dispose entry is stored under the run id even when it is null, so
     * disposeScript finds nothing to call. Results go to onRunResult exactly once, as JSON. An
     * object that has its own errorCode is passed through as is. Anything else is wrapped:
     * returning 5 sends {"errorCode":0,"data":5}, and returning undefined sends data null. A
     * missing main reports errorCode -2, and a rejection reports -1 with the error's message.
     */
    fun runScript(runId: String, paramsJson: String, envJson: String): String = """
        (function() {
          const __thingRunId = ${quote(runId)};
          const __thingParams = $paramsJson;
          const __thingEnv = $envJson;
          const __thingMain = typeof main === 'function' ? main : null;
          const __thingDispose = typeof dispose === 'function' ? dispose : null;
          if (!delete globalThis.main) { globalThis.main = undefined; }
          if (!delete globalThis.dispose) { globalThis.dispose = undefined; }
          if (!globalThis.__THING_SCRIPT_DISPOSERS__) {
            globalThis.__THING_SCRIPT_DISPOSERS__ = {};
          }
          globalThis.__THING_SCRIPT_DISPOSERS__[__thingRunId] = __thingDispose;
          if (!__thingMain) {
            gzlServiceNativeBridge.onRunResult(__thingRunId, JSON.stringify({
              errorCode: -2,
              errorMsg: 'main is required'
            }));
            return;
          }
          new Promise(function(resolve) { resolve(__thingMain(__thingParams, __thingEnv)); })
            .then(function(result) {
              const normalizedResult = result && typeof result === 'object'
                && Object.prototype.hasOwnProperty.call(result, 'errorCode')
                ? result
                : {
                    errorCode: 0,
                    data: result === undefined ? null : result
                  };
              gzlServiceNativeBridge.onRunResult(__thingRunId, JSON.stringify(normalizedResult));
            })
            .catch(function(error) {
              gzlServiceNativeBridge.onRunResult(__thingRunId, JSON.stringify({
                errorCode: -1,
                errorMsg: error && error.message ? error.message : String(error)
              }));
            });
        })();
    """.trimIndent()

    /**
     * Calls one method of a getNativeKits() kit and reports the outcome through onRunResult under
     * runId, with the same success shape as runScript. The kit proxy returns a function for every
     * string name except then. So errorCode -7 'kit method not found' only appears when
     * getNativeKits is absent, the kit name is unknown, or the method is then. paramsJson must be
     * complete JSON text, and null becomes {}. A parsed native failure that has its own errorCode
     * is passed on unchanged; any other rejection becomes -7 with its message, e.g. new Error('x')
     * gives {"errorCode":-7,"errorMsg":"x"}.
     */
    fun invokeKitMethod(
        runId: String,
        kitName: String,
        methodName: String,
        paramsJson: String,
    ): String = """
        (function() {
          const __thingRunId = ${quote(runId)};
          const __thingKitName = ${quote(kitName)};
          const __thingMethodName = ${quote(methodName)};
          const __thingParams = $paramsJson;
          const __thingNativeKits = typeof getNativeKits === 'function' ? getNativeKits() : null;
          const __thingKit = __thingNativeKits && __thingNativeKits[__thingKitName];
          const __thingMethod = __thingKit && __thingKit[__thingMethodName];
          if (typeof __thingMethod !== 'function') {
            gzlServiceNativeBridge.onRunResult(__thingRunId, JSON.stringify({
              errorCode: -7,
              errorMsg: 'kit method not found: ' + __thingKitName + '.' + __thingMethodName
            }));
            return;
          }
          new Promise(function(resolve) { resolve(__thingMethod.call(__thingKit, __thingParams || {})); })
            .then(function(result) {
              const normalizedResult = result && typeof result === 'object'
                && Object.prototype.hasOwnProperty.call(result, 'errorCode')
                ? result
                : {
                    errorCode: 0,
                    data: result === undefined ? null : result
                  };
              gzlServiceNativeBridge.onRunResult(__thingRunId, JSON.stringify(normalizedResult));
            })
            .catch(function(error) {
              const normalizedError = error && typeof error === 'object'
                && Object.prototype.hasOwnProperty.call(error, 'errorCode')
                ? error
                : {
                    errorCode: -7,
                    errorMsg: error && error.message ? error.message : String(error)
                  };
              gzlServiceNativeBridge.onRunResult(__thingRunId, JSON.stringify(normalizedError));
            });
        })();
    """.trimIndent()

    /**
     * Looks up the dispose function that runScript stored for runId. When none was stored, or the
     * stored entry is null, it returns without calling anything and the entry stays. Otherwise the
     * entry is deleted before the call, so a second disposeScript for the same run finds nothing.
     * status is quoted as a string, while errorJson and envJson are spliced in raw, so both must
     * be complete JSON text such as "null". Promise.resolve lets the disposer be sync or async,
     * and the empty catch drops any rejection it returns.
     */
    fun disposeScript(runId: String, status: String, errorJson: String, envJson: String): String = """
        (function() {
          const disposer = globalThis.__THING_SCRIPT_DISPOSERS__ && globalThis.__THING_SCRIPT_DISPOSERS__[${quote(runId)}];
          if (!disposer) {
            return;
          }
          delete globalThis.__THING_SCRIPT_DISPOSERS__[${quote(runId)}];
          Promise.resolve(disposer(${quote(status)}, $errorJson, $envJson)).catch(function() {});
        })();
    """.trimIndent()

    /**
     * Emits one registrar statement per map entry, in the map's iteration order, and an empty map
     * yields an empty string. For example, "Foo" to "a.b.Foo" produces
     * window.__THING_SCRIPT_REGISTER_RN_MODULE__("Foo", "a.b.Foo"); followed by a newline. The
     * text only works after bridgeBootstrap has defined the registrar. Each statement assigns
     * window[moduleName], so evaluating it replaces any earlier global of that name, including one
     * from a previous registration.
     */
    fun registerRNModules(modules: Map<String, String>): String = buildString {
        // Each module becomes window[moduleName], a proxy whose method calls go through
        // callRNApiReturnPromise with plugin set to the module name and extra.className set to the
        // class name.
        modules.forEach { (moduleName, className) ->
            append("window.__THING_SCRIPT_REGISTER_RN_MODULE__(")
            // Both names pass through quote, so quotes or backslashes in them still form one valid
            // string literal instead of breaking the generated statement.
            append(ThingScriptBootstrap.quote(moduleName))
            append(", ")
            append(ThingScriptBootstrap.quote(className))
            // The semicolon and newline keep each registration a separate statement when the lines
            // are concatenated.
            append(");\n")
        }
    }

    /**
     * Encodes a single string as JSON with fastjson, which gives a double-quoted literal with
     * escapes: He said "hi" becomes "He said \"hi\"". JSON string syntax is also a JavaScript
     * string literal, so every run id, kit, method, status and module name above is embedded this
     * way rather than being concatenated raw.
     */
    private fun quote(value: String): String = JSONObject.toJSONString(value)
}
