// Stand-in for the vendor advertisement dialog.
package com.calverex.smart.advertisement.api.view;

public interface IADDialog {
    void showDialog();

    void hideDialog();
}
