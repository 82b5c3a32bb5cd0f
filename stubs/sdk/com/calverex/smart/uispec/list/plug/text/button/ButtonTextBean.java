// Stand-in for the vendor UI-spec list's button-text item: its text.
package com.calverex.smart.uispec.list.plug.text.button;

public class ButtonTextBean {
    private CharSequence text;

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }
}
