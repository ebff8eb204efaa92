// Stand-in for Material Dialogs 0.9 DialogAction (library is pre-AndroidX, not usable): which button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
