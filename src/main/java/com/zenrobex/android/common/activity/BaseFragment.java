/*
 * Empty support-library Fragment subclass that serves as a common fragment base type.
 */
package com.zenrobex.android.common.activity;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

}
