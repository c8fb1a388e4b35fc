/*
 * Saves the widget's name, number and photo through the widget provider, then returns the widget
 * id as an OK result and closes the configuration screen.
 */
package com.valvitix.call;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.IOException;

public final class WidgetConfigSaveListener
    implements android.view.View.OnClickListener
{

    public WidgetConfigSaveListener(ConfigCallEasyWidgetPage configcalleasywidgetpage)
    {
    	page = configcalleasywidgetpage;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            CallEasyAppWidgetProvider.updateWidget(page, page.appWidgetId, page.nameInput.getText().toString(), page.phoneInput.getText().toString(), page.photo);
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        Intent intent = new Intent();
        // The id goes under "appWidgetId", the key the widget host reads from a configuration
        // result.
        intent.putExtra("appWidgetId", page.appWidgetId);
        page.setResult(Activity.RESULT_OK, intent);
        page.finish();
        return;
    }

    final ConfigCallEasyWidgetPage page;
}
