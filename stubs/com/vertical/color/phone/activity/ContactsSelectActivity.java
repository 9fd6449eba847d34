// Stand-in for the color-phone SDK's ContactsSelectActivity (com.vertical.color.phone.activity): an empty screen.
package com.vertical.color.phone.activity;

import android.app.Activity;

public class ContactsSelectActivity extends Activity {
}
