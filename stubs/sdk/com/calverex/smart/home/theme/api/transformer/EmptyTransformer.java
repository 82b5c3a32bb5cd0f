// Stand-in for the vendor home theme's transformer that changes nothing.
package com.calverex.smart.home.theme.api.transformer;

public class EmptyTransformer implements Transformer {
}
