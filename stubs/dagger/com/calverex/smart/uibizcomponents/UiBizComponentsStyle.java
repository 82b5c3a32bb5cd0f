// Stand-in for the vendor UI components' template styles.
package com.calverex.smart.uibizcomponents;

public enum UiBizComponentsStyle {
    STYLE_1(1), STYLE_2(2), STYLE_3(3), STYLE_6(6);

    public final int no;

    UiBizComponentsStyle(int no) {
        this.no = no;
    }
}
