// Stand-in for appcompat-v7's ContextThemeWrapper, which Glide 4.8.0 links to: a ContextWrapper that carries a theme.
package android.support.v7.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

public class ContextThemeWrapper extends ContextWrapper {
    private final Resources.Theme theme;

    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base);
        this.theme = theme;
    }

    @Override
    public Resources.Theme getTheme() {
        // A null theme falls back to the base's, whereas appcompat builds a default one.
        return theme != null ? theme : super.getTheme();
    }
}
