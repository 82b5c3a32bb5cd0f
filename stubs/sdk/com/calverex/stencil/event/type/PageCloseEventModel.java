// Stand-in for the vendor UI kit's page-close event model.
package com.calverex.stencil.event.type;

public class PageCloseEventModel {
}
