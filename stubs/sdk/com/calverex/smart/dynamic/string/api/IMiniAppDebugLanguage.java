// Stand-in for the vendor's dynamic-string debug interface (com.calverex.smart.dynamic.string.api): the language codes a mini app page offers.
package com.calverex.smart.dynamic.string.api;

import java.util.List;

public interface IMiniAppDebugLanguage {
    List<String> getText();
}
