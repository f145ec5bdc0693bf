/*
 * Shows a dialog that cannot be cancelled, with its title and message taken from the launching
 * intent's TITLE and MESSAGE extras. The positive button gets a RateUsHelper, constructed with 0,
 * that carries this activity, the warning flag, the title and the message. That way the listener
 * has everything the dialog showed. The negative button gets a DialogButtonListener bound to this
 * activity.
 */
package com.jalrito.draw;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import unnamed.AppDialog;
import unnamed.DialogBuilder;
import unnamed.DialogButtonListener;
import unnamed.Logger;
import unnamed.Mipmaps;
import unnamed.RateUsHelper;
import unnamed.StringFormatter;
import unnamed.Strings;
import unnamed.ThemeHelper;

public class ErrorActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        new Handler();
        new Handler();
        Context applicationContext = getApplicationContext();
        applicationContext.getSharedPreferences(applicationContext.getPackageName() + "_preferences", 0);
        
       // A missing extra gives null for MESSAGE and TITLE and false for warning, and these values
       // pass straight to the dialog and the listener.
       final String message = getIntent().getStringExtra("MESSAGE");
        final String title = getIntent().getStringExtra("TITLE");
        final boolean warning = getIntent().getBooleanExtra("warning", false);
        Logger.tree.debug(StringFormatter.join("Title", title), new Object[0]);
        Logger.tree.debug("message" + message);
        DialogBuilder builder = new DialogBuilder(this);

        builder.icon = ResourcesCompat.getDrawable(this.getResources(), Mipmaps.ic_launcher, null);
        builder.title = title;
        builder.setMessage(message);
        // All four fields are set before the listener goes to the builder, so they are in place
        // when the button is pressed.
        RateUsHelper errorListener = new RateUsHelper(0);
        errorListener.activity = this;
        errorListener.warning = warning;
        errorListener.title = title;
        errorListener.message = message;
        builder.positiveCallback = errorListener;
        builder.setPositiveText(Strings.ok);
        builder.setNegativeText(Strings.cancel);
        builder.negativeCallback = new DialogButtonListener(10, this);
        builder.cancelable = (false);
        builder.canceledOnTouchOutside = false;

        new AppDialog(builder).show();
    }
}
