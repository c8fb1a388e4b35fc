/*
 * Shows one contact's numbers as a single-choice list built from the MultiPhone and MultiType
 * extras, and sends item clicks to PhoneSelectItemListener.
 */
package com.valvitix.call;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MultiPhoneSelectList extends ListActivity {
	String [] phoneNumbers;
	String [] phoneTypes;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        phoneNumbers = extras.getStringArray("MultiPhone");
        phoneTypes = extras.getStringArray("MultiType");
        // The arrays pair by index and the row count comes from phoneTypes, so phoneNumbers needs
        // at least as many entries; each row reads type, then a newline, then the number.
        String [] items=new String[phoneTypes.length];
        for(int i=0;i<items.length;i++){
        	items[i]=phoneTypes[i]+"\n"+phoneNumbers[i];
        }
        ArrayAdapter<String> phoneAdapter=
        	new ArrayAdapter<String>(this,android.R.layout.simple_list_item_single_choice,items);
        setListAdapter(phoneAdapter);
        ListView lv=getListView();
        lv.setItemsCanFocus(false);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        PhoneSelectItemListener itemListener=new PhoneSelectItemListener(this);
        lv.setOnItemClickListener(itemListener);
    }
}
