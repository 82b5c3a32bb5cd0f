// Stand-in for the vendor home theme's transformer type: what a themed part hands to the theme service.
package com.calverex.smart.home.theme.api.transformer;

public interface Transformer {
}
