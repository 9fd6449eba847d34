// Stand-in for the color-phone SDK's ContactsEditActivity (com.vertical.color.phone.activity): an empty screen.
package com.vertical.color.phone.activity;

import android.app.Activity;

public class ContactsEditActivity extends Activity {
}
